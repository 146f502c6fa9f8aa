package unnamed;

/**
 * The names of the remote's buttons, as the page's key events carry them.
 */
public interface ButtonNames {
    /**
     * Each value is its constant's own name, so a key event's name can be compared with these
     * directly. Changing a value stops that button from matching the name the page sends.
     * Interface fields are implicitly public, static and final.
     */
    String BTN_APP = "BTN_APP";
    String BTN_BACK = "BTN_BACK";
    String BTN_BLUE = "BTN_BLUE";
    String BTN_CHANNEL_MINUS = "BTN_CHANNEL_MINUS";
    String BTN_CHANNEL_PLUS = "BTN_CHANNEL_PLUS";
    String BTN_DOWN = "BTN_DOWN";
    String BTN_EXIT = "BTN_EXIT";
    String BTN_FRAME = "BTN_FRAME";
    String BTN_GREEN = "BTN_GREEN";
    String BTN_INFO = "BTN_INFO";
    String BTN_KEYPAD_0 = "BTN_KEYPAD_0";
    String BTN_KEYPAD_1 = "BTN_KEYPAD_1";
    String BTN_KEYPAD_2 = "BTN_KEYPAD_2";
    String BTN_KEYPAD_3 = "BTN_KEYPAD_3";
    String BTN_KEYPAD_4 = "BTN_KEYPAD_4";
    String BTN_KEYPAD_5 = "BTN_KEYPAD_5";
    String BTN_KEYPAD_6 = "BTN_KEYPAD_6";
    String BTN_KEYPAD_7 = "BTN_KEYPAD_7";
    String BTN_KEYPAD_8 = "BTN_KEYPAD_8";
    String BTN_KEYPAD_9 = "BTN_KEYPAD_9";
    String BTN_LEFT = "BTN_LEFT";
    String BTN_MENU = "BTN_MENU";
    String BTN_MUTE = "BTN_MUTE";
    String BTN_OK = "BTN_OK";
    String BTN_PG_DOWN = "BTN_PG_DOWN";
    String BTN_PG_UP = "BTN_PG_UP";
    String BTN_RED = "BTN_RED";
    String BTN_REFRESH = "BTN_REFRESH";
    String BTN_RIGHT = "BTN_RIGHT";
    String BTN_SERVICE = "BTN_SERVICE";
    String BTN_TV = "BTN_TV";
    String BTN_UP = "BTN_UP";
    String BTN_VIDEO_FORWARD = "BTN_VIDEO_FORWARD";
    String BTN_VIDEO_PLAY_PAUSE = "BTN_VIDEO_PLAY_PAUSE";
    String BTN_VIDEO_REWIND = "BTN_VIDEO_REWIND";
    String BTN_VIDEO_STOP = "BTN_VIDEO_STOP";
    String BTN_VOLUME_DOWN = "BTN_VOLUME_DOWN";
    String BTN_VOLUME_UP = "BTN_VOLUME_UP";
    String BTN_YELLOW = "BTN_YELLOW";
}
