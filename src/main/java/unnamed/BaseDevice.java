package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * A set-top box model as the portal page sees it: its screen, its browser's user agent, the script
 * objects it offers the page, its stores of values, and the page's file system.
 */
public abstract class BaseDevice implements NavigationHost {
    /**
     * The size stays 1280x720 until a profile resolution parses.
     */
    public int width = 1280;
    public int height = 720;
    protected SystemSettings systemSettings;
    private final List<LabeledValue> protocols = new ArrayList<>();
    private StreamStore fileStorage;
    private PageStores stores;

    /** The family the model belongs to, with the model's browser options. */
    public abstract Class<? extends DeviceProfileBase> getProfileClass();

    /** Adds a protocol that the page's file system serves. */
    public void configure(LabeledValue protocol) {
        protocols.add(protocol);
    }

    /** Builds the page's file system over the protocols, the web root and the storages. */
    public StreamStore createDevice(Context context) {
        // With no settings, an empty string stands in for the profile's uuid.
        String profile = systemSettings == null ? "" : systemSettings.device.getUuid();
        fileStorage = new StorageVfsProvider(context, profile, protocols);
        fileStorage.build();
        return fileStorage;
    }

    public boolean hasFileStorage() {
        return fileStorage != null;
    }

    public StreamStore getFileStorage(Context context) {
        return fileStorage != null ? fileStorage : createDevice(context);
    }

    @Override
    public void setSystemSettings(SystemSettings settings) {
        this.systemSettings = settings;
        // The stores are rebuilt on every settings change. A Navigator taken earlier keeps the old
        // stores.
        this.stores = new PageStores(settings);
        // Runs after the settings are set, so the size follows the new profile.
        refresh();
    }

    /** Reads the screen size from the profile's display resolution, such as "1280x720". */
    @Override
    public void refresh() {
        String resolution = systemSettings == null ? null : systemSettings.device.getDisplayResolution();
        // Without a resolution the last size stays.
        if (resolution == null) {
            return;
        }
        // Splits on lowercase x only, so "1280X720" is one part and is ignored. Spaces around the
        // numbers are trimmed: "1920 x 1080" gives 1920 and 1080.
        String[] parts = resolution.split("x");
        try {
            if (parts.length == 2) {
                width = Integer.parseInt(parts[0].trim());
                height = Integer.parseInt(parts[1].trim());
            }
        } catch (NumberFormatException e) {
            Timber.w("Display resolution %s is not WIDTHxHEIGHT", resolution);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * The user agent: the profile's own when it sets one, else the one of the model's browser
     * option that the profile chose (the model's first option when it names none of them).
     */
    @Override
    public String getName() {
        ProfileSettings profile = systemSettings == null ? null : systemSettings.device;
        // A null flag counts as false.
        if (profile != null && Boolean.TRUE.equals(profile.getUseCustomUserAgent())) {
            return profile.getCustomUserAgent();
        }
        // A null or unknown key matches no option and falls to the first one. A model with no
        // options gives an empty string.
        String key = profile == null ? null : profile.getUserAgent();
        List<OptionEntry> options = family().getOptionsForModel(getClass());
        for (OptionEntry option : options) {
            if (option.getKey().equals(key)) {
                return option.getUserAgent();
            }
        }
        return options.isEmpty() ? "" : options.get(0).getUserAgent();
    }

    /**
     * Made anew on every call. The family class needs a public constructor with no arguments, or
     * this throws IllegalStateException.
     */
    private DeviceProfileBase family() {
        try {
            return getProfileClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The family of " + getClass().getName() + " can't be made", e);
        }
    }

    @Override
    public Navigator getNavigator() {
        // Null until setSystemSettings has run.
        return stores;
    }

    /** The page's script objects, by the names that the page uses. */
    @Override
    public Map<String, Class<?>> getRoutes() {
        // A new map on every call, so callers may change it.
        Map<String, Class<?>> routes = new HashMap<>();
        routes.put("gSTB", StandbyBridge.class);
        routes.put("stbStorage", LocalStorageBridge.class);
        routes.put("stbDownloadManager", DownloadBridge.class);
        routes.put("timeShift", TimeShiftBridge.class);
        routes.put("dvbManager", ChannelScanBridge.class);
        routes.put("stbUpdate", AutoUpdateBridge.class);
        routes.put("stbWebWindow", WindowMessageBridge.class);
        routes.put("stbWindowMgr", WindowManagerBridge.class);
        routes.put("stbPlayerManager", ListBridge.class);
        routes.put("stbPlayer", PlayerBridge.class);
        routes.put("stbAudioManager", AudioBridge.class);
        routes.put("stbScreen", WindowBridge.class);
        routes.put("stbVideoLayer", LayerOrderBridge.class);
        routes.put("stbBrowserLayer", StubWindowBridge.class);
        // The page's cookies are the HTTP client's jar, which the web view gives its client only here.
        if (Build.VERSION.SDK_INT == 19) {
            routes.put("stbCookies", CookieBridge.class);
        }
        routes.put("pvrManager", PvrTaskBridge.class);
        routes.put("stbUPnP", UpnpBridge.class);
        // Objects the page probes for that add nothing to the base object.
        routes.put("stbMisc", MiscBridge.class);
        routes.put("stbModules", ModuleBridge.class);
        routes.put("stbPlain", PlainBridge.class);
        routes.put("stbSecondaryA", SecondaryBridgeA.class);
        routes.put("stbSecondaryB", SecondaryBridgeB.class);
        routes.put("stbSecondaryC", SecondaryBridgeC.class);
        routes.put("stbSecondaryD", SecondaryBridgeD.class);
        return routes;
    }

    /**
     * The box's key codes of the remote buttons: code, and 1 with shift or 2 with alt held, as
     * the portal pages of the box read them.
     */
    private static final Map<String, int[]> BUTTON_CODES = new HashMap<>();

    static {
        // Each row is name, key code, modifier. BTN_CHANNEL_MINUS is 9 with shift, and BTN_RED is
        // 112 with alt.
        Object[][] codes = {
                {"BTN_OK", 13, 0}, {"BTN_BACK", 8, 0}, {"BTN_EXIT", 27, 0}, {"BTN_UP", 38, 0}, {"BTN_DOWN", 40, 0},
                {"BTN_LEFT", 37, 0}, {"BTN_RIGHT", 39, 0}, {"BTN_PG_UP", 33, 0}, {"BTN_PG_DOWN", 34, 0},
                {"BTN_CHANNEL_PLUS", 9, 0}, {"BTN_CHANNEL_MINUS", 9, 1}, {"BTN_MENU", 122, 2}, {"BTN_INFO", 89, 2},
                {"BTN_RED", 112, 2}, {"BTN_GREEN", 113, 2}, {"BTN_YELLOW", 114, 2}, {"BTN_BLUE", 115, 2},
                {"BTN_REFRESH", 116, 2}, {"BTN_FRAME", 117, 2}, {"BTN_SERVICE", 120, 2}, {"BTN_TV", 121, 2},
                {"BTN_APP", 123, 2}, {"BTN_VIDEO_PLAY_PAUSE", 82, 2}, {"BTN_VIDEO_STOP", 83, 2},
                {"BTN_VIDEO_REWIND", 66, 2}, {"BTN_VIDEO_FORWARD", 70, 2}, {"BTN_VOLUME_UP", 107, 0},
                {"BTN_VOLUME_DOWN", 109, 0}, {"BTN_MUTE", 192, 2}};
        for (Object[] code : codes) {
            BUTTON_CODES.put((String) code[0], new int[]{(Integer) code[1], (Integer) code[2]});
        }
        for (int digit = 0; digit <= 9; digit++) {
            // Digits get 48 to 57: BTN_KEYPAD_5 is 53.
            BUTTON_CODES.put("BTN_KEYPAD_" + digit, new int[]{48 + digit, 0});
        }
    }

    /** A remote button as the page's key event (JSON); any other expression as it is. */
    @Override
    public String resolve(String expression) {
        // Names match exactly, so a lowercase name passes through unchanged.
        int[] code = BUTTON_CODES.get(expression);
        if (code == null) {
            return expression;
        }
        return new KeyEventInfo(code[0], code[0], code[1] == 2, false, code[1] == 1).toString();
    }

    /** The page's stores of values, each under its own tag of the profile's portal data. */
    static final class PageStores implements Navigator, CapabilityHost {
        /**
         * Index order matches the tags below and the index each accessor reads; change them
         * together.
         */
        private final Capability[] stores = new Capability[7];

        PageStores(SystemSettings settings) {
            String[] tags = {"system", "settings", "environment", "portal", "local_storage", "firmware", "windows"};
            for (int i = 0; i < tags.length; i++) {
                stores[i] = new ProfileDataStore(settings, tags[i]);
            }
        }

        @Override
        public Capability systemStore() {
            return stores[0];
        }

        @Override
        public Capability settingsStore() {
            return stores[1];
        }

        @Override
        public Capability environmentStore() {
            return stores[2];
        }

        @Override
        public Capability portalStore() {
            return stores[3];
        }

        @Override
        public Capability localStorage() {
            return stores[4];
        }

        @Override
        public Capability firmwareStore() {
            return stores[5];
        }

        @Override
        public Capability windowsStore() {
            return stores[6];
        }
    }
}
