/*
 * Translates an integer key code into a button string through nested switches that are reached
 * only through their default branches. Codes with no case come back as their decimal text.
 */
package unnamed;

public final class KeyMapper {
    /**
     * keyToButton has no case for 122 or 123, so these codes map to "122" and "123".
     */
    public static final Integer F11_KEY = 122;
    public static final Integer F12_KEY = 123;

    /**
     * Takes a key code and an action value; only one key code consults the action, and the result
     * depends on nothing else.
     */
    static String keyToButton(int key, int action) {
        switch(key) {
            // Codes 48 to 57 map in order to keypad digits 0 to 9, e.g. 52 gives keypad 4.
            case 48:
                return StbModel.BTN_KEYPAD_0;
            case 49:
                return StbModel.BTN_KEYPAD_1;
            case 50:
                return StbModel.BTN_KEYPAD_2;
            case 51:
                return StbModel.BTN_KEYPAD_3;
            case 52:
                return StbModel.BTN_KEYPAD_4;
            case 53:
                return StbModel.BTN_KEYPAD_5;
            case 54:
                return StbModel.BTN_KEYPAD_6;
            case 55:
                return StbModel.BTN_KEYPAD_7;
            case 56:
                return StbModel.BTN_KEYPAD_8;
            case 57:
                return StbModel.BTN_KEYPAD_9;
            case 66:
                return StbModel.BTN_VIDEO_REWIND;
            case 70:
                return StbModel.BTN_VIDEO_FORWARD;
            case 82:
                return StbModel.BTN_VIDEO_PLAY_PAUSE;
            case 83:
                return StbModel.BTN_VIDEO_STOP;
            case 89:
                return StbModel.BTN_INFO;
            case 96:
                return StbModel.BTN_MUTE;
            case 45:
                return StbModel.BTN_VOLUME_DOWN;
            case 43:
                return StbModel.BTN_VOLUME_UP;
            default:
                // Each nested switch runs only when every outer case missed; no case value repeats
                // across levels, so the nesting order changes no result.
                switch(key) {
                    case 16777236:
                        return StbModel.BTN_RIGHT;
                    case 16777237:
                        return StbModel.BTN_DOWN;
                    case 16777238:
                        return StbModel.BTN_PG_UP;
                    case 16777239:
                        return StbModel.BTN_PG_DOWN;
                    default:
                        switch(key) {
                            case 16777234:
                                return StbModel.BTN_LEFT;
                            case 16777235:
                                return StbModel.BTN_UP;
                            default:
                                switch(key) {
                                    // Two codes lead to each colour button, e.g. both 16777264 and
                                    // 16777492 give red.
                                    case 16777264:
                                    case 16777492:
                                        return StbModel.BTN_RED;
                                    case 16777265:
                                    case 16777493:
                                        return StbModel.BTN_GREEN;
                                    case 16777266:
                                    case 16777494:
                                        return StbModel.BTN_YELLOW;
                                    case 16777267:
                                    case 16777495:
                                        return StbModel.BTN_BLUE;
                                    case 16777220:
                                    case 16777221:
                                        return StbModel.BTN_OK;
                                    default:
                                        switch(key) {
                                            case 16777216:
                                                return StbModel.BTN_EXIT;
                                            case 16777217:
                                                // The same key gives two buttons: action 0 yields
                                                // channel plus, any other action value channel
                                                // minus.
                                                if (action == 0) {
                                                    return StbModel.BTN_CHANNEL_PLUS;
                                                }
                                                return StbModel.BTN_CHANNEL_MINUS;
                                            case 16777268:
                                                return StbModel.BTN_REFRESH;
                                            case 16777269:
                                                // A literal string here, where the other cases use
                                                // StbModel constants.
                                                return "BTN_ASPECT_RATIO";
                                            // These three codes are listed but join the default,
                                            // so 16777271 returns "16777271".
                                            case 16777270:
                                            case 16777271:
                                            case 16777272:
                                            default:
                                                // Integer.toString gives plain decimal text, so a
                                                // code such as -1 returns "-1".
                                                return Integer.toString(key);
                                            case 16777273:
                                                return StbModel.BTN_TV;
                                            case 16777274:
                                                return StbModel.BTN_MENU;
                                            case 16777313:
                                            case 16777219:
                                                return StbModel.BTN_BACK;
                                        }
                                }
                        }
                }
        }
    }
}
