/*
 * Maps remote-control and keyboard keys to portal button names or app actions and sends them to
 * the portal web view. reset reads every stored remote control and its key rows into per-device
 * press, key-up and long-press tables. The device named "-predefined-" is the fallback table for
 * all devices. The key callbacks look a key up by the input device's name, then in the fallback
 * table, then in the fixed KEY_NAMES table, and then run an app action, resolve a button name
 * through the web host's firmware object and load it, or fire a raw key event. The static methods
 * create and upgrade the default remote rows in the database, and the player switcher, entity
 * store and web view manager fields must be assigned before reset or an app action runs.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.database.DBRemoteControlDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * deviceMappings stays empty until reset fills it, so keys arriving before that fall through to
 * KEY_NAMES or to raw character events.
 */
public class RemoteKeyHandler implements KeyHandler {

    /**
     * Fixed table from key code to portal button name, consulted only after the stored mappings
     * give nothing. Several codes share one name, for example ESCAPE and BACK both give BTN_EXIT,
     * and PROG_RED and F1 both give BTN_RED. onKeyDown claims any code listed here whatever the
     * stored mappings say.
     */
    private static HashMap<Integer, String> KEY_NAMES = new HashMap<>();

    static {
        KEY_NAMES.put(KeyEvent.KEYCODE_CHANNEL_UP, "BTN_CHANNEL_PLUS");
        KEY_NAMES.put(KeyEvent.KEYCODE_CHANNEL_DOWN, "BTN_CHANNEL_MINUS");
        KEY_NAMES.put(KeyEvent.KEYCODE_PAGE_UP, "BTN_PG_UP");
        KEY_NAMES.put(KeyEvent.KEYCODE_PAGE_DOWN, "BTN_PG_DOWN");
        // HOME yields BTN_BACK, while BACK itself yields BTN_EXIT.
        KEY_NAMES.put(KeyEvent.KEYCODE_HOME, "BTN_BACK");
        KEY_NAMES.put(KeyEvent.KEYCODE_ESCAPE, "BTN_EXIT");
        KEY_NAMES.put(KeyEvent.KEYCODE_BACK, "BTN_EXIT");
        // handleSystemKey consumes MENU in modes 0 and 1 before any table is read, so in
        // handleKeyEvent this entry is only reached in mode 2; setMode also reads it.
        KEY_NAMES.put(KeyEvent.KEYCODE_MENU, "APP_ACTION_MENU");

        KEY_NAMES.put(KeyEvent.KEYCODE_VOLUME_UP, "BTN_VOLUME_UP");
        KEY_NAMES.put(KeyEvent.KEYCODE_VOLUME_DOWN, "BTN_VOLUME_DOWN");

        // "Immediate" actions
        KEY_NAMES.put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "BTN_VIDEO_PLAY_PAUSE");
        KEY_NAMES.put(KeyEvent.KEYCODE_MEDIA_PLAY, "BTN_VIDEO_PLAY_PAUSE");
        KEY_NAMES.put(KeyEvent.KEYCODE_SPACE, "BTN_VIDEO_PLAY_PAUSE");
        KEY_NAMES.put(KeyEvent.KEYCODE_MEDIA_STOP, "BTN_VIDEO_STOP");
        KEY_NAMES.put(KeyEvent.KEYCODE_MEDIA_REWIND, "BTN_VIDEO_REWIND");
        KEY_NAMES.put(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "BTN_VIDEO_FORWARD");
        KEY_NAMES.put(KeyEvent.KEYCODE_MEDIA_NEXT, "BTN_VIDEO_NEXT");
        KEY_NAMES.put(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "BTN_VIDEO_PREVIOUS");



        // Arrow keys = navigation
        KEY_NAMES.put(KeyEvent.KEYCODE_DPAD_UP, "BTN_UP");
        KEY_NAMES.put(KeyEvent.KEYCODE_DPAD_DOWN, "BTN_DOWN");
        KEY_NAMES.put(KeyEvent.KEYCODE_DPAD_LEFT, "BTN_LEFT");
        KEY_NAMES.put(KeyEvent.KEYCODE_DPAD_RIGHT, "BTN_RIGHT");
        KEY_NAMES.put(KeyEvent.KEYCODE_ENTER, "BTN_OK");
        KEY_NAMES.put(KeyEvent.KEYCODE_DPAD_CENTER, "BTN_OK");

        // Coloured buttons (RGBY)
        KEY_NAMES.put(KeyEvent.KEYCODE_PROG_RED, "BTN_RED");
        KEY_NAMES.put(KeyEvent.KEYCODE_F1, "BTN_RED");
        KEY_NAMES.put(KeyEvent.KEYCODE_PROG_GREEN, "BTN_GREEN");
        KEY_NAMES.put(KeyEvent.KEYCODE_F2, "BTN_GREEN");
        KEY_NAMES.put(KeyEvent.KEYCODE_PROG_YELLOW, "BTN_YELLOW");
        KEY_NAMES.put(KeyEvent.KEYCODE_F3, "BTN_YELLOW");
        KEY_NAMES.put(KeyEvent.KEYCODE_PROG_BLUE, "BTN_BLUE");
        KEY_NAMES.put(KeyEvent.KEYCODE_F4, "BTN_BLUE");


        // Others

        KEY_NAMES.put(KeyEvent.KEYCODE_MUTE, "BTN_MUTE");
        // F5 to F9 and F12 carry buttons that have no dedicated key code; F6 and F7 repeat the
        // rewind and forward names already given to the media keys.
        KEY_NAMES.put(KeyEvent.KEYCODE_F5, "BTN_REFRESH");
        KEY_NAMES.put(KeyEvent.KEYCODE_F6, "BTN_VIDEO_REWIND");
        KEY_NAMES.put(KeyEvent.KEYCODE_F7, "BTN_VIDEO_FORWARD");
        KEY_NAMES.put(KeyEvent.KEYCODE_F8, "BTN_EPG");
        KEY_NAMES.put(KeyEvent.KEYCODE_F9, "BTN_TV");
        KEY_NAMES.put(KeyEvent.KEYCODE_F12, "BTN_APP");
        KEY_NAMES.put(KeyEvent.KEYCODE_CTRL_RIGHT, "BTN_INFO");

        KEY_NAMES.put(KeyEvent.KEYCODE_CTRL_LEFT, "BTN_INFO");
        KEY_NAMES.put(KeyEvent.KEYCODE_INFO, "BTN_INFO");

        KEY_NAMES.put(KeyEvent.KEYCODE_SETTINGS, "APP_ACTION_OPEN_SETTINGS");

    }

    /**
     * Supplies the current Player for the audio and subtitle track actions; assigned through
     * RemoteKeyHandlerInjector, not by the constructor.
     */
    protected PlayerSwitcher mediaController;
    /**
     * Read by reset to load the remote control and key rows; assigned through
     * RemoteKeyHandlerInjector.
     */
    protected EntityStore entityStore;
    /**
     * Used only for APP_ACTION_OPEN_KEYBOARD; assigned through RemoteKeyHandlerInjector.
     */
    protected WebViewManager webViewManager;
    /**
     * Supplies the context, which is cast to MainActivity, the firmware object that resolves
     * names, and the two outputs loadString and fireEventSafely.
     */
    private PortalWebView webHost;
    /**
     * Maps device name to its key tables and is rebuilt by reset; the "-predefined-" entry is
     * searched after the device's own entry.
     */
    private HashMap<String, DeviceKeyMaps> deviceMappings = new HashMap<>();

    /**
     * Only the web host is set here; the three protected fields are filled by
     * RemoteKeyHandlerInjector's setters.
     */
    public RemoteKeyHandler(final PortalWebView webhost) {
        this.webHost = webhost;
        EventBus.instance.inject(this);
    }

    /**
     * Only decides whether the key is claimed; nothing is dispatched here. A code in KEY_NAMES is
     * claimed at once. Otherwise the device's own table and then "-predefined-" are checked, where
     * ACTION_DOWN matches a press or long-press entry and ACTION_UP matches a key-up entry. Any
     * other action returns false as soon as a table exists for the name being checked, without
     * trying the fallback.
     */
    @Override
    public final boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Without an InputDevice the name is empty, which normally matches no stored remote, so in
        // practice only the fallback table applies.
        final String deviceName = (event.getDevice() != null)
                ? event.getDevice().getName()
                : "";

        if (KEY_NAMES.containsKey(keyCode)) {
            return true;
        }

        for (String name : new String[]{deviceName, "-predefined-"}) {
            DeviceKeyMaps lookup = deviceMappings.get(name);
            if (lookup != null) {
                boolean hasMapping;
                switch (event.getAction()) {
                    default:
                        return false;
                    case KeyEvent.ACTION_DOWN:
                        hasMapping = lookup.longPressCodes.containsKey(keyCode)
                                || lookup.pressCodes.containsKey(keyCode);
                        break;
                    case KeyEvent.ACTION_UP:
                        hasMapping = lookup.keyUpCodes.containsKey(keyCode);
                        break;
                }


                if (hasMapping) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rebuilds deviceMappings from the database. Control rows are read synchronously and each gets
     * an empty table under its name. Two controls with the same name share one table, because the
     * later put replaces the earlier one and key rows are later placed by name. Key rows are
     * applied asynchronously on the main thread, so the tables may still be empty when reset
     * returns.
     */
    @Override
    public final void reset() {
        List<RemoteControl> remoteControls;

        // An absent query builder counts as no controls, which leaves deviceMappings empty after
        // the clear below.
        Optional<QueryBuilder<RemoteControl>> dbContextOpt = entityStore.observeAll(RemoteControl.class);
        if (dbContextOpt.isPresent()) {
            QueryBuilder<RemoteControl> dbContext = dbContextOpt.get();
            remoteControls = dbContext.list();
        } else {
            remoteControls = new ArrayList<>();
        }

        // Cleared only after the control query has run, so a query that throws leaves the previous
        // tables in place.
        deviceMappings.clear();

        // Every listed control gets a table before any key row is applied, so addKeyMapping always
        // finds one for a matching control.
        Stream.of(remoteControls).forEach(this::addDevice);

        Optional<QueryBuilder<RemoteKey>> keysQuery = entityStore.observeAll(RemoteKey.class);
        // The same control list is passed on so each key's remoteControlId can be matched to a
        // control and its table found by name; with no key query, no keys are loaded.
        keysQuery.ifPresent(remoteKeyPortalContext -> loadDeviceKeys(remoteControls, remoteKeyPortalContext));
    }

    private void addDevice(final RemoteControl remoteControl) {
        deviceMappings.put(remoteControl.name, new DeviceKeyMaps());
    }

    /**
     * The key list is fetched on the calling thread. Emission moves to the io scheduler, and
     * addKeyMapping runs on the Android main thread one row at a time in list order, so every
     * table write happens on that one thread.
     */
    private void loadDeviceKeys(final List<RemoteControl> remoteControls, final QueryBuilder<RemoteKey> dbContext) {
        Flowable<RemoteKey> f = Flowable.fromIterable(dbContext.list())
                .share()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        f.doOnNext(RemoteKeyHandler::logKeyAdded)
                .subscribe((rk) -> addKeyMapping(remoteControls, rk));
    }

    private static void logKeyAdded(RemoteKey rk) throws Exception {
        final StringBuilder sb = new StringBuilder();
        sb.append("key: ")
                .append(rk.key)
                .append(" (")
                .append(rk.action)
                .append(") added to remote control list");
    }

    /**
     * Places one key row into its control's tables so that a key with both kinds of row ends the
     * same way in either order: long action in longPressCodes, short action in keyUpCodes and
     * "-ignore-" in pressCodes. Example for BACK, a short BTN_EXIT row then a long
     * APP_ACTION_APP_EXIT row: the first sets pressCodes[BACK]=BTN_EXIT; the second sets
     * longPressCodes[BACK], moves BTN_EXIT to keyUpCodes and sets pressCodes[BACK] to "-ignore-".
     * A row whose control id matches no listed control is dropped.
     */
    private void addKeyMapping(final List<RemoteControl> remoteControls, final RemoteKey remoteKey) throws Exception {
        for (RemoteControl aRemoteControl : remoteControls) {
            if (aRemoteControl.getId().equals(remoteKey.remoteControlId)) {
                DeviceKeyMaps deviceKeys = deviceMappings.get(aRemoteControl.name);

                final int keyIndex = remoteKey.key;
                final String keyAction = remoteKey.action;

                // A long-press row always marks the press entry "-ignore-", even when there is no
                // short row, so the press lookup never yields an action for that key.
                if (remoteKey.is_long_press) {
                    deviceKeys.longPressCodes.put(keyIndex, keyAction);

                    // When two long-press rows exist for one key, the press entry is already
                    // "-ignore-", and that marker is what moves into keyUpCodes.
                    if (deviceKeys.pressCodes.containsKey(keyIndex)) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("Moving key ")
                                .append(keyIndex)
                                .append("(")
                                .append(deviceKeys.pressCodes.get(keyIndex))
                                .append(") to onKeyUpList");

                        deviceKeys.keyUpCodes.put(keyIndex, deviceKeys.pressCodes.get(keyIndex));
                        deviceKeys.pressCodes.put(keyIndex, "-ignore-");
                    } else {
                        deviceKeys.pressCodes.put(keyIndex, "-ignore-");
                    }
                } else {
                    // A short row that arrives after a long one goes straight to keyUpCodes, and
                    // the press marker is set again so the rule above still holds.
                    if (deviceKeys.longPressCodes.containsKey(keyIndex)) {
                        deviceKeys.keyUpCodes.put(keyIndex, keyAction);
                        deviceKeys.pressCodes.put(keyIndex, "-ignore-");
                    } else {
                        deviceKeys.pressCodes.put(keyIndex, keyAction);
                    }
                }

                final StringBuilder sb = new StringBuilder();
                sb.append("    -> ")
                        .append(aRemoteControl.name)
                        .append(", long press: ")
                        .append(remoteKey.is_long_press.toString());

                break;
            }
        }
    }

    /**
     * Treats the argument as a key code in KEY_NAMES, for example KEYCODE_DPAD_UP gives BTN_UP,
     * and dispatches that name; the stored per-device mappings are not consulted.
     */
    @Override
    public final void setMode(int panelMode) {
        final String s = KEY_NAMES.get(panelMode);
        dispatchAction(s);
    }

    /**
     * Every button name, whether from the stored tables, KEY_NAMES or setMode, passes through the
     * firmware object here before anything reaches the web view.
     */
    private String resolveFirmwareValue(String expression) {
        NavigationHost firmwareObject = webHost.getFirmwareObject();
        return firmwareObject.resolve(expression);
    }

    /**
     * loadString receives the resolved string, not the raw button name.
     */
    private void dispatchAction(String action) {
        String expression = resolveFirmwareValue(action);
        webHost.loadString(expression);
    }

    /**
     * Mode 0: the stored lookup reads pressCodes.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return handleKeyEvent(keyCode, event, 0);
    }

    /**
     * Mode 1: the stored lookup reads keyUpCodes, MENU resets the controls, and an unmapped key is
     * consumed without any event being fired.
     */
    @Override
    public final boolean onKeyLong(final int keyCode, final KeyEvent event) {
        return handleKeyEvent(keyCode, event, 1);
    }

    /**
     * Mode 2: the stored lookup reads longPressCodes.
     */
    @Override
    public final boolean onKeyMulti(final int keyCode, final KeyEvent event) {
        return handleKeyEvent(keyCode, event, 2);
    }

    /**
     * Mode 0 is key down and mode 1 is key up (the web view hands them on so). MENU on key down is
     * swallowed, and MENU on key up resets the controls.
     */
    private boolean handleSystemKey(int keyCode, int inputMode) {
        // webHost's context must be a MainActivity, or the cast in mode 1 throws
        // ClassCastException. Mode 2 and every other key return false, so the tables are searched
        // next.
        switch (inputMode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    return true;
                }
                break;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    ((MainActivity) webHost.getContext()).resetControls();
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Runs the action names handled inside the app and returns true. Any other name, or null,
     * returns false, and handleKeyEvent then treats it as a firmware button name. The track cases
     * step the current player by -1 or +1.
     */
    private boolean performAppAction(String action) {

        if (action == null) {
            return false;
        }

        // Fetched before the switch, so the player is read for every action, not only the track
        // ones.
        final Player player = mediaController.getCurrentPlayer();

        switch (action) {
            case "APP_ACTION_SELECT_ASPECT_RATIO": {
                final MainActivity theApp = (MainActivity) webHost.getContext();
                final MainMenuItemListener mmil = theApp.touchControls.getMenuItemListener();
                final MenuItem aspectMenuItem = mmil.menu.findItem(R.id.menu_aspect);
                final SubMenu aspectMenu = aspectMenuItem.getSubMenu();
                // SubMenu.getItem() returns the item that stands for this submenu in its parent
                // menu, so that entry's id is performed rather than a choice inside the submenu.
                final int aspectSubItemId = aspectMenu.getItem().getItemId();
                mmil.menu.performIdentifierAction(aspectSubItemId, 0);
                break;
            }
            case "APP_ACTION_APP_EXIT":
                ActionRouter.exitApp(webHost.getContext());
                break;
            // Has the same effect as MENU in mode 1 of handleSystemKey.
            case "APP_ACTION_MENU":
                ((MainActivity) webHost.getContext()).resetControls();
                break;
            case "APP_ACTION_SELECT_PROFILE": {
                final MainActivity theApp = (MainActivity) webHost.getContext();
                final MainMenuItemListener mmil = theApp.touchControls.getMenuItemListener();
                final MenuItem profileMenuItem = mmil.menu.findItem(R.id.menu_profile);
                final SubMenu profileMenu = profileMenuItem.getSubMenu();
                final int profileSubItemId = profileMenu.getItem().getItemId();
                mmil.menu.performIdentifierAction(profileSubItemId, 0);
                break;
            }
            case "APP_ACTION_OPEN_SETTINGS":
                ActionRouter.openSettings(webHost.getContext());
                break;
            case "APP_ACTION_OPEN_KEYBOARD":
                webViewManager.openKeyboard();
                break;
            case "APP_ACTION_PREV_AUDIO_LANG":
                player.selectNextAudioTrack(-1);
                break;
            case "APP_ACTION_NEXT_AUDIO_LANG":
                player.selectNextAudioTrack(1);
                break;
            case "APP_ACTION_PREV_SUBTITLE":
                player.selectNextSubtitleTrack(-1);
                break;
            case "APP_ACTION_NEXT_SUBTITLE":
                player.selectNextSubtitleTrack(1);
                break;
            default:

                return false;
        }

        return true;
    }

    /**
     * Searches the named device's table for the mode (0 press, 1 key up, 2 long press), then
     * searches "-predefined-" if that gave nothing. A null or unknown device name skips the first
     * step, and a mode outside 0 to 2 yields null. Example: a code with an entry only in
     * "-predefined-" is found there for any device name.
     */
    private String lookupMapping(int keyCode, String deviceName, int inputMode) {
        String action = null;

        // we try to resolve keyCode from remoteName first
        if (deviceName != null && deviceMappings.containsKey(deviceName)) {
            switch (inputMode) {
                case 0:
                    action = deviceMappings.get(deviceName).pressCodes.get(keyCode);
                    break;
                case 1:
                    action = deviceMappings.get(deviceName).keyUpCodes.get(keyCode);
                    break;
                case 2:
                    action = deviceMappings.get(deviceName).longPressCodes.get(keyCode);
                    break;
            }
        }


        // overall predefined list
        if (action == null) {
            // Before reset has created a "-predefined-" entry, the map lookup returns null, and
            // this catch turns the resulting NullPointerException into a null action.
            try {
                switch (inputMode) {
                    case 0:
                        action = deviceMappings.get("-predefined-").pressCodes.get(keyCode);
                        break;
                    case 1:
                        action = deviceMappings.get("-predefined-").keyUpCodes.get(keyCode);
                        break;
                    case 2:
                        action = deviceMappings.get("-predefined-").longPressCodes.get(keyCode);
                        break;
                }
            } catch (Exception ex) {
            }
        }

        return action;
    }

    /**
     * Handling order is system keys, then mapped actions ("-ignore-" is consumed), then app
     * actions, then firmware actions, then raw key or character events. Mode 0 is key down, 1 is
     * key up and 2 is long press, as the web view hands them on.
     */
    private boolean handleKeyEvent(int keyCode, KeyEvent event, int inputMode) {

        // no key code given, try to read it from the event
        if (keyCode == 0 && event != null) {
            // A zero key code is replaced by the event's code, or by its scan code when that code
            // is not positive, so keys without an Android code are looked up by scan code.
            keyCode = (event.getKeyCode() > 0)
                    ? event.getKeyCode()
                    : event.getScanCode();
        }

        // System keys are handled first, ahead of any stored mapping for the same code.
        if (handleSystemKey(keyCode, inputMode)) {
            return true;
        }

        // A null device name sends lookupMapping straight to the fallback table.
        final String remoteName = (event != null && event.getDevice() != null)
                ? event.getDevice().getName()
                : null;


        String action = lookupMapping(keyCode, remoteName, inputMode);

        // "-ignore-" marks a press that is held back for key-up or long-press handling; the key is
        // consumed and nothing is sent.
        if ("-ignore-".equals(action)) {

            return true;
        }

        if (performAppAction(action)) {
            return true;
        }

        // Any other mapped name is taken as a firmware button name and dispatched.
        if (action != null) {
            Object[] paramString2 = {action, webHost.getWebViewId()};

            dispatchAction(action);

            return true;
        }

        // From here on the key has no stored mapping; without an event there is nothing more to
        // read, so false is returned.
        if (event != null) {

            // An unmapped key up is consumed without sending anything.
            if (inputMode == 1) {
                return true;
            }

            // KEY_NAMES is reached only for keys without a stored mapping, and its resolved value
            // is fired only if it passes the brace check below.
            if (KEY_NAMES.containsKey(keyCode)) {
                String name = KEY_NAMES.get(keyCode);
                action = resolveFirmwareValue(name);
            } else {
                // Uses the event's own key code, not a scan code substituted above, together with
                // the event's meta state, so Shift gives the shifted character.
                int unicodeChar = KeyCharacterMap
                        .load(event.getDeviceId())
                        .get(event.getKeyCode(), event.getMetaState());


                // only handle regular characters
                if (unicodeChar > 0) {
                    final int baseChar;
                    baseChar = unicodeChar;
                    KeyEventInfo keyEventInfo = new KeyEventInfo(baseChar, unicodeChar,
                            event.isAltPressed(),
                            event.isCtrlPressed(),
                            event.isShiftPressed());
                    action = keyEventInfo.toString();
                }
            }


            // Only a value that starts with "{" and ends with "}" is fired; anything else is
            // dropped, but the key is still consumed.
            if (action != null && action.startsWith("{") && action.endsWith("}")) {
                webHost.fireEventSafely(action);
            }

            return true;
        }

        return false;
    }

    /**
     * Saves default key rows introduced after an older install, given the version code the app had
     * before. The loop walks each version from prevVersionCode to 1011070, and only case 1007120
     * adds rows, so they are saved only when prevVersionCode is at most 1007120. From 1007000 the
     * six rows are saved; from 1008000 nothing is. Without a "-predefined-" control, a warning is
     * logged instead. The handler's tables change only when reset runs again.
     */
    public static void populateDefaults(final EntityStore entityStore, final int prevVersionCode) {

        PendingBindings pendingBindings = new PendingBindings();
        RemoteControl predefined = entityStore.findFirst(RemoteControl.class, DBRemoteControlDao.Properties.Name.eq("-predefined-"));

        if (predefined != null) {
            // A version code at or past 1011070 skips the loop entirely.
            if (prevVersionCode < 1011070) {
                for (int i = prevVersionCode; i <= 1011070; i++) {
                    switch (i) {
                        case 1007120:
                            pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_ENTER, "APP_ACTION_MENU", true, true, predefined.getId()));
                            pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_DPAD_CENTER, "APP_ACTION_MENU", true, true, predefined.getId()));
                            pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_ENTER, "BTN_OK", false, true, predefined.getId()));
                            pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_DPAD_CENTER, "BTN_OK", false, true, predefined.getId()));
                            pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "BTN_VIDEO_PLAY_PAUSE", false, true, predefined.getId()));
                            pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_MEDIA_PLAY, "BTN_VIDEO_PLAY_PAUSE", false, true, predefined.getId()));
                            // The save sits inside the case, so the collected rows are saved once,
                            // when the loop reaches 1007120.
                            Stream.of(pendingBindings.bindings).forEach(entityStore::save);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            Timber.w("Default remote control DB entry not found! Is app initialized correctly?");
        }
    }

    /**
     * Runs createDefaultRemotes through callInTx on the session from beginTransaction; any
     * exception is logged through Timber and not rethrown.
     */
    public static void initDefaultRemotes(final EntityStore entityStore) {
        final PendingBindings pendingBindings = new PendingBindings();
        try {
            entityStore.beginTransaction().callInTx(() -> createDefaultRemotes(entityStore, pendingBindings));
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * Deletes all key rows and then all controls, then writes the default controls with their key
     * rows. Each control is saved before its getId() is read, so its bindings carry whatever id
     * the save left on it. Control names must equal InputDevice names, because lookups compare
     * against event.getDevice().getName(); the exception is "-predefined-", which serves every
     * device. Returns true as the callInTx result.
     */
    private static Boolean createDefaultRemotes(final EntityStore entityStore, final PendingBindings pendingBindings) throws Exception {
        entityStore.deleteAll(RemoteKey.class);
        entityStore.deleteAll(RemoteControl.class);

        RemoteControl predefined = new RemoteControl();
        predefined.name = "-predefined-";
        entityStore.save(predefined);

        RemoteControl aml_keypad = new RemoteControl();
        aml_keypad.name = "aml_keypad";
        entityStore.save(aml_keypad);
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_F7, "APP_ACTION_OPEN_SETTINGS", false, true, aml_keypad.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_NOTIFICATION, "BTN_INFO", false, true, aml_keypad.getId()));

        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_BACK, "BTN_EXIT", false, true, predefined.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_BACK, "APP_ACTION_APP_EXIT", true, true, predefined.getId()));

        RemoteControl sun7i = new RemoteControl();
        sun7i.name = "sun7i-ir";
        entityStore.save(sun7i);
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_BACK, "BTN_EXIT", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_BACK, "APP_ACTION_APP_EXIT", true, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_C, "BTN_VIDEO_PLAY_PAUSE", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_S, "BTN_VIDEO_STOP", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_SYM, "BTN_VIDEO_FORWARD", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_AT, "APP_ACTION_APP_EXIT", true, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "BTN_EPG", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "BTN_MENU", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_MEDIA_EJECT, "BTN_TV", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_NUMPAD_EQUALS, "BTN_APP", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_NUMPAD_LEFT_PAREN, "BTN_VIDEO_NEXT", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_NUMPAD_RIGHT_PAREN, "BTN_VIDEO_PREVIOUS", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_VOLUME_MUTE, "BTN_FAV", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_INFO, "BTN_EXIT", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_TV_INPUT, "BTN_SETUP", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_STB_POWER, "BTN_INFO", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_STB_INPUT, "BTN_FRAME", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_BUTTON_6, "BTN_ASPECT_RATIO", false, true, sun7i.getId()));

        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_BUTTON_8, "BTN_EXIT", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_BUTTON_9, "BTN_VIDEO_REWIND", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_MUSIC, "BTN_RED", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_CALCULATOR, "BTN_GREEN", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_ZENKAKU_HANKAKU, "BTN_YELLOW", false, true, sun7i.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_EISU, "BTN_BLUE", false, true, sun7i.getId()));


        RemoteControl memsArt = new RemoteControl();
        memsArt.name = "MemsArt MA164 rf Controller";
        entityStore.save(memsArt);
        pendingBindings.add(new RemoteKey(null, 384, "BTN_RED", false, true, memsArt.getId()));
        pendingBindings.add(new RemoteKey(null, 378, "BTN_GREEN", false, true, memsArt.getId()));
        pendingBindings.add(new RemoteKey(null, 381, "BTN_YELLOW", false, true, memsArt.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_DVR, "BTN_BLUE", false, true, memsArt.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_MENU, "BTN_MENU", false, true, memsArt.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_F4, "BTN_MENU", false, true, memsArt.getId()));
        pendingBindings.add(new RemoteKey(null, KeyEvent.KEYCODE_INFO, "BTN_INFO", false, true, memsArt.getId()));

        RemoteControl xiaocong = new RemoteControl();
        xiaocong.name = "xiaocong keymouse";
        entityStore.save(xiaocong);
        pendingBindings.add(new RemoteKey(null, 351, "APP_ACTION_OPEN_SETTINGS", false, true, xiaocong.getId()));

        // All collected bindings are saved only here, after every control has been saved.
        Stream.of(pendingBindings.bindings).forEach(entityStore::save);

        return true;
    }

    /**
     * Collects key rows so they can be saved together later.
     */
    static final class PendingBindings {
        List<RemoteKey> bindings;

        PendingBindings(RemoteKey... pendingBindings) {
            // The varargs are copied into an ArrayList because the list from Arrays.asList is
            // fixed-size, and add would throw UnsupportedOperationException.
            bindings = new ArrayList<>(Arrays.asList(pendingBindings));
        }

        final void add(RemoteKey remoteKey) {
            bindings.add(remoteKey);
        }

    }

    /**
     * Holds one device's three tables from key code to action name. pressCodes is read in mode 0
     * and on ACTION_DOWN, keyUpCodes in mode 1 and on ACTION_UP, and longPressCodes in mode 2 and
     * on ACTION_DOWN. A code may appear in all three, and "-ignore-" is a marker, not an action.
     */
    static final class DeviceKeyMaps {
        HashMap<Integer, String> keyUpCodes;
        HashMap<Integer, String> pressCodes;
        HashMap<Integer, String> longPressCodes;

        /**
         * All three maps start empty; the constructor is private, but the enclosing class still
         * creates instances in addDevice.
         */
        private DeviceKeyMaps() {
            keyUpCodes = new HashMap<>();
            pressCodes = new HashMap<>();
            longPressCodes = new HashMap<>();
        }
    }
}
