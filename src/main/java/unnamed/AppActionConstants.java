/*
 * String identifiers for actions, grouped by prefix: button names, app actions and Android key
 * code names.
 */
package unnamed;

public interface AppActionConstants {
    String STR_STB_ACTION_PREFIX = "BTN_";
    /**
     * Every APP_ACTION_ constant below starts with this prefix, so a prefix test separates app
     * actions from button and key code names.
     */
    String STR_APP_ACTION_PREFIX = "APP_ACTION_";
    String APP_ACTION_APP_EXIT = "APP_ACTION_APP_EXIT";
    /**
     * Matches the prefix of Android KeyEvent key code names such as KEYCODE_HOME.
     */
    String STR_ANDROID_KEY_CODE_PREFIX = "KEYCODE_";
    String APP_ACTION_AUDIO_LANG = "APP_ACTION_AUDIO_LANG";
    String APP_ACTION_PREV_AUDIO_LANG = "APP_ACTION_PREV_AUDIO_LANG";
    String APP_ACTION_NEXT_AUDIO_LANG = "APP_ACTION_NEXT_AUDIO_LANG";
    String APP_ACTION_NEXT_SUBTITLE = "APP_ACTION_NEXT_SUBTITLE";
    String APP_ACTION_PREV_SUBTITLE = "APP_ACTION_PREV_SUBTITLE";
    String APP_ACTION_OPEN_SETTINGS = "APP_ACTION_OPEN_SETTINGS";
    String APP_ACTION_SELECT_PROFILE = "APP_ACTION_SELECT_PROFILE";
    String APP_ACTION_OPEN_KEYBOARD = "APP_ACTION_OPEN_KEYBOARD";
    String APP_ACTION_MENU = "APP_ACTION_MENU";
    String APP_ACTION_SELECT_ASPECT_RATIO = "APP_ACTION_SELECT_ASPECT_RATIO";
}
