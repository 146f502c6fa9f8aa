package com.telvovia.stbemu.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import unnamed.DBProfile;

/**
 * Maps DBProfile entities to the "profiles" table.
 */
public class DBProfileDao extends AbstractDao<DBProfile, Long> {
    public static final String TABLENAME = "profiles";

    /**
     * There are 74 properties, with ordinals 0 to 73. Property n binds at index n + 1 and reads
     * from offset + n. A new column has to be appended here, to the CREATE TABLE text, to
     * bindValues and to readEntity, with the same position in all four.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uuid, Name, Display_resolution, Video_resolution, Language, Timezone, Ntp_server and
         * Weather_place go through getters and setters in bindValues and readEntity. Every other
         * column uses the field directly.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Stb_model = new Property(3, String.class, "stb_model", false, "STB_MODEL");
        public final static Property Portal_url = new Property(4, String.class, "portal_url", false, "PORTAL_URL");
        public final static Property Is_internal_portal = new Property(5, Boolean.class, "is_internal_portal", false, "IS_INTERNAL_PORTAL");
        public final static Property Internal_portal_url = new Property(6, String.class, "internal_portal_url", false, "INTERNAL_PORTAL_URL");
        public final static Property Display_resolution = new Property(7, String.class, "display_resolution", false, "DISPLAY_RESOLUTION");
        public final static Property Video_resolution = new Property(8, String.class, "video_resolution", false, "VIDEO_RESOLUTION");
        public final static Property Mac_address = new Property(9, String.class, "mac_address", false, "MAC_ADDRESS");
        public final static Property Serial_number = new Property(10, String.class, "serial_number", false, "SERIAL_NUMBER");
        public final static Property User_agent = new Property(11, String.class, "user_agent", false, "USER_AGENT");
        public final static Property Language = new Property(12, String.class, "language", false, "LANGUAGE");
        public final static Property Device_id = new Property(13, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Use_mac_based_device_id = new Property(14, Boolean.class, "use_mac_based_device_id", false, "USE_MAC_BASED_DEVICE_ID");
        public final static Property Device_id_seed = new Property(15, String.class, "device_id_seed", false, "DEVICE_ID_SEED");
        public final static Property Send_device_id = new Property(16, Boolean.class, "send_device_id", false, "SEND_DEVICE_ID");
        public final static Property Timezone = new Property(17, String.class, "timezone", false, "TIMEZONE");
        public final static Property Firmware_player_engine_ver = new Property(18, String.class, "firmware_player_engine_ver", false, "FIRMWARE_PLAYER_ENGINE_VER");
        public final static Property Firmware_js_api_ver = new Property(19, String.class, "firmware_js_api_ver", false, "FIRMWARE_JS_API_VER");
        public final static Property Firmware_stb_api_ver = new Property(20, String.class, "firmware_stb_api_ver", false, "FIRMWARE_STB_API_VER");
        public final static Property Image_version = new Property(21, String.class, "image_version", false, "IMAGE_VERSION");
        public final static Property Image_description = new Property(22, String.class, "image_description", false, "IMAGE_DESCRIPTION");
        public final static Property Image_date = new Property(23, String.class, "image_date", false, "IMAGE_DATE");
        public final static Property Hardware_vendor = new Property(24, String.class, "hardware_vendor", false, "HARDWARE_VENDOR");
        public final static Property Hardware_version = new Property(25, String.class, "hardware_version", false, "HARDWARE_VERSION");
        public final static Property Udpxy_enabled = new Property(26, Boolean.class, "udpxy_enabled", false, "UDPXY_ENABLED");
        public final static Property Udpxy_url = new Property(27, String.class, "udpxy_url", false, "UDPXY_URL");
        public final static Property Overwrite_stream_protocol = new Property(28, String.class, "overwrite_stream_protocol", false, "OVERWRITE_STREAM_PROTOCOL");
        public final static Property Use_http_proxy = new Property(29, Boolean.class, "use_http_proxy", false, "USE_HTTP_PROXY");
        public final static Property Proxy_host = new Property(30, String.class, "proxy_host", false, "PROXY_HOST");
        /**
         * Proxy_port and the two connection limits are nullable Integers stored in INTEGER
         * columns.
         */
        public final static Property Proxy_port = new Property(31, Integer.class, "proxy_port", false, "PROXY_PORT");
        public final static Property Web_proxy_enabled = new Property(32, Boolean.class, "web_proxy_enabled", false, "WEB_PROXY_ENABLED");
        public final static Property Web_proxy_conn_name = new Property(33, String.class, "web_proxy_conn_name", false, "WEB_PROXY_CONN_NAME");
        public final static Property Limit_max_connections = new Property(34, Boolean.class, "limit_max_connections", false, "LIMIT_MAX_CONNECTIONS");
        public final static Property Generic_connections_limit = new Property(35, Integer.class, "generic_connections_limit", false, "GENERIC_CONNECTIONS_LIMIT");
        public final static Property Ajax_connections_limit = new Property(36, Integer.class, "ajax_connections_limit", false, "AJAX_CONNECTIONS_LIMIT");
        public final static Property Use_alternative_web_view_scale_method = new Property(37, Boolean.class, "use_alternative_web_view_scale_method", false, "USE_ALTERNATIVE_WEB_VIEW_SCALE_METHOD");
        public final static Property Allow_emulator_ua_detection = new Property(38, Boolean.class, "allow_emulator_ua_detection", false, "ALLOW_EMULATOR_UA_DETECTION");
        public final static Property Fix_background_color = new Property(39, Boolean.class, "fix_background_color", false, "FIX_BACKGROUND_COLOR");
        public final static Property Fix_local_file_scheme = new Property(40, Boolean.class, "fix_local_file_scheme", false, "FIX_LOCAL_FILE_SCHEME");
        public final static Property Fix_ajax = new Property(41, Boolean.class, "fix_ajax", false, "FIX_AJAX");
        public final static Property Use_custom_user_agent = new Property(42, Boolean.class, "use_custom_user_agent", false, "USE_CUSTOM_USER_AGENT");
        public final static Property Custom_user_agent = new Property(43, String.class, "custom_user_agent", false, "CUSTOM_USER_AGENT");
        public final static Property External_player_send_key_event = new Property(44, Boolean.class, "external_player_send_key_event", false, "EXTERNAL_PLAYER_SEND_KEY_EVENT");
        public final static Property External_player_send_back_key_event = new Property(45, Boolean.class, "external_player_send_back_key_event", false, "EXTERNAL_PLAYER_SEND_BACK_KEY_EVENT");
        public final static Property External_player_send_exit_key_event = new Property(46, Boolean.class, "external_player_send_exit_key_event", false, "EXTERNAL_PLAYER_SEND_EXIT_KEY_EVENT");
        public final static Property External_player_send_ok_key_event = new Property(47, Boolean.class, "external_player_send_ok_key_event", false, "EXTERNAL_PLAYER_SEND_OK_KEY_EVENT");
        public final static Property Ntp_server = new Property(48, String.class, "ntp_server", false, "NTP_SERVER");
        public final static Property Lang_subtitles = new Property(49, Integer.class, "lang_subtitles", false, "LANG_SUBTITLES");
        public final static Property Subtitles_on = new Property(50, Boolean.class, "subtitles_on", false, "SUBTITLES_ON");
        public final static Property Lang_audiotracks = new Property(51, Integer.class, "lang_audiotracks", false, "LANG_AUDIOTRACKS");
        public final static Property Playlist_charset = new Property(52, String.class, "playlist_charset", false, "PLAYLIST_CHARSET");
        public final static Property Front_panel = new Property(53, Boolean.class, "front_panel", false, "FRONT_PANEL");
        public final static Property Timeshift_enabled = new Property(54, Boolean.class, "timeshift_enabled", false, "TIMESHIFT_ENABLED");
        public final static Property Timeshift_path = new Property(55, String.class, "timeshift_path", false, "TIMESHIFT_PATH");
        public final static Property Weather_place = new Property(56, String.class, "weather_place", false, "WEATHER_PLACE");
        public final static Property Stb_internal_config = new Property(57, String.class, "stb_internal_config", false, "STB_INTERNAL_CONFIG");
        /**
         * Video_resume_time is the only data column mapped to Long. It is bound and read as a
         * 64-bit value without narrowing.
         */
        public final static Property Video_resume_time = new Property(58, Long.class, "video_resume_time", false, "VIDEO_RESUME_TIME");
        public final static Property Mac_seed_net_interface = new Property(59, String.class, "mac_seed_net_interface", false, "MAC_SEED_NET_INTERFACE");
        public final static Property Tasks_data = new Property(60, String.class, "tasks_data", false, "TASKS_DATA");
        public final static Property Screenshot = new Property(61, String.class, "screenshot", false, "SCREENSHOT");
        public final static Property Use_extended_mag_api = new Property(62, Boolean.class, "use_extended_mag_api", false, "USE_EXTENDED_MAG_API");
        public final static Property Firmware = new Property(63, String.class, "firmware", false, "FIRMWARE");
        public final static Property Media_player = new Property(64, String.class, "media_player", false, "MEDIA_PLAYER");
        public final static Property Media_player_per_channel = new Property(65, Boolean.class, "media_player_per_channel", false, "MEDIA_PLAYER_PER_CHANNEL");
        public final static Property Show_player_name = new Property(66, Boolean.class, "show_player_name", false, "SHOW_PLAYER_NAME");
        public final static Property Device_id2 = new Property(67, String.class, "device_id2", false, "DEVICE_ID2");
        public final static Property Device_signature = new Property(68, String.class, "device_signature", false, "DEVICE_SIGNATURE");
        public final static Property Device_custom_dev_id2 = new Property(69, Boolean.class, "device_custom_dev_id2", false, "DEVICE_CUSTOM_DEV_ID2");
        public final static Property Use_alt_stalker_auth_dialog = new Property(70, Boolean.class, "use_alt_stalker_auth_dialog", false, "USE_ALT_STALKER_AUTH_DIALOG");
        public final static Property Apply_css_patches = new Property(71, String.class, "apply_css_patches", false, "APPLY_CSS_PATCHES");
        /**
         * This is the only primitive property. It maps to the only NOT NULL column, and it is
         * bound and read without a null check.
         */
        public final static Property Created_by_user = new Property(72, boolean.class, "created_by_user", false, "CREATED_BY_USER");
        public final static Property Enable_ministra_compatibility = new Property(73, Boolean.class, "enable_ministra_compatibility", false, "ENABLE_MINISTRA_COMPATIBILITY");
    }

    private DaoSession daoSession;

    public DBProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Boolean properties become INTEGER columns holding 1 or 0, and Integer and Long
        // properties become INTEGER as well. All columns accept NULL except CREATED_BY_USER. The
        // column order here must match the ordinals in Properties.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"profiles\" (\"_id\" INTEGER PRIMARY KEY ,\"UUID\" TEXT ,\"NAME\" TEXT ,\"STB_MODEL\" TEXT ,\"PORTAL_URL\" TEXT ,\"IS_INTERNAL_PORTAL\" INTEGER ,\"INTERNAL_PORTAL_URL\" TEXT ,\"DISPLAY_RESOLUTION\" TEXT ,\"VIDEO_RESOLUTION\" TEXT ,\"MAC_ADDRESS\" TEXT ,\"SERIAL_NUMBER\" TEXT ,\"USER_AGENT\" TEXT ,\"LANGUAGE\" TEXT ,\"DEVICE_ID\" TEXT ,\"USE_MAC_BASED_DEVICE_ID\" INTEGER ,\"DEVICE_ID_SEED\" TEXT ,\"SEND_DEVICE_ID\" INTEGER ,\"TIMEZONE\" TEXT ,\"FIRMWARE_PLAYER_ENGINE_VER\" TEXT ,\"FIRMWARE_JS_API_VER\" TEXT ,\"FIRMWARE_STB_API_VER\" TEXT ,\"IMAGE_VERSION\" TEXT ,\"IMAGE_DESCRIPTION\" TEXT ,\"IMAGE_DATE\" TEXT ,\"HARDWARE_VENDOR\" TEXT ,\"HARDWARE_VERSION\" TEXT ,\"UDPXY_ENABLED\" INTEGER ,\"UDPXY_URL\" TEXT ,\"OVERWRITE_STREAM_PROTOCOL\" TEXT ,\"USE_HTTP_PROXY\" INTEGER ,\"PROXY_HOST\" TEXT ,\"PROXY_PORT\" INTEGER ,\"WEB_PROXY_ENABLED\" INTEGER ,\"WEB_PROXY_CONN_NAME\" TEXT ,\"LIMIT_MAX_CONNECTIONS\" INTEGER ,\"GENERIC_CONNECTIONS_LIMIT\" INTEGER ,\"AJAX_CONNECTIONS_LIMIT\" INTEGER ,\"USE_ALTERNATIVE_WEB_VIEW_SCALE_METHOD\" INTEGER ,\"ALLOW_EMULATOR_UA_DETECTION\" INTEGER ,\"FIX_BACKGROUND_COLOR\" INTEGER ,\"FIX_LOCAL_FILE_SCHEME\" INTEGER ,\"FIX_AJAX\" INTEGER ,\"USE_CUSTOM_USER_AGENT\" INTEGER ,\"CUSTOM_USER_AGENT\" TEXT ,\"EXTERNAL_PLAYER_SEND_KEY_EVENT\" INTEGER ,\"EXTERNAL_PLAYER_SEND_BACK_KEY_EVENT\" INTEGER ,\"EXTERNAL_PLAYER_SEND_EXIT_KEY_EVENT\" INTEGER ,\"EXTERNAL_PLAYER_SEND_OK_KEY_EVENT\" INTEGER ,\"NTP_SERVER\" TEXT ,\"LANG_SUBTITLES\" INTEGER ,\"SUBTITLES_ON\" INTEGER ,\"LANG_AUDIOTRACKS\" INTEGER ,\"PLAYLIST_CHARSET\" TEXT ,\"FRONT_PANEL\" INTEGER ,\"TIMESHIFT_ENABLED\" INTEGER ,\"TIMESHIFT_PATH\" TEXT ,\"WEATHER_PLACE\" TEXT ,\"STB_INTERNAL_CONFIG\" TEXT ,\"VIDEO_RESUME_TIME\" INTEGER ,\"MAC_SEED_NET_INTERFACE\" TEXT ,\"TASKS_DATA\" TEXT ,\"SCREENSHOT\" TEXT ,\"USE_EXTENDED_MAG_API\" INTEGER ,\"FIRMWARE\" TEXT ,\"MEDIA_PLAYER\" TEXT ,\"MEDIA_PLAYER_PER_CHANNEL\" INTEGER ,\"SHOW_PLAYER_NAME\" INTEGER ,\"DEVICE_ID2\" TEXT ,\"DEVICE_SIGNATURE\" TEXT ,\"DEVICE_CUSTOM_DEV_ID2\" INTEGER ,\"USE_ALT_STALKER_AUTH_DIALOG\" INTEGER ,\"APPLY_CSS_PATCHES\" TEXT ,\"CREATED_BY_USER\" INTEGER NOT NULL ,\"ENABLE_MINISTRA_COMPATIBILITY\" INTEGER);");
    }

    public static void dropTable(Database db) {
        // IF EXISTS makes this a no-op when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS \"profiles\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBProfile entity) {
        // Clearing first makes every null field skipped below an SQL NULL. Without it, a reused
        // insert statement would keep the previous profile's value at that index.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Taken from getUuid() rather than the field, so the stored text is whatever that getter
        // returns.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        // Also read through a getter; readEntity restores it through setName.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String stb_model = entity.stb_model;
        if (stb_model != null) {
            stmt.bindString(4, stb_model);
        }
        String portal_url = entity.portal_url;
        if (portal_url != null) {
            stmt.bindString(5, portal_url);
        }
        // Ordinal 5 binds at index 6. true is stored as 1 and false as 0, and a null Boolean is
        // left unbound, so the column stays NULL.
        Boolean is_internal_portal = entity.is_internal_portal;
        if (is_internal_portal != null) {
            stmt.bindLong(6, is_internal_portal ? 1L : 0L);
        }
        String internal_portal_url = entity.internal_portal_url;
        if (internal_portal_url != null) {
            stmt.bindString(7, internal_portal_url);
        }
        // Both resolutions go through accessors on save and load, unlike the neighbouring fields.
        String display_resolution = entity.getDisplayResolution();
        if (display_resolution != null) {
            stmt.bindString(8, display_resolution);
        }
        String video_resolution = entity.getVideoResolution();
        if (video_resolution != null) {
            stmt.bindString(9, video_resolution);
        }
        String mac_address = entity.mac_address;
        if (mac_address != null) {
            stmt.bindString(10, mac_address);
        }
        String serial_number = entity.serial_number;
        if (serial_number != null) {
            stmt.bindString(11, serial_number);
        }
        String user_agent = entity.user_agent;
        if (user_agent != null) {
            stmt.bindString(12, user_agent);
        }
        // Saved from getLanguage() and restored with setLanguage().
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(13, language);
        }
        String device_id = entity.device_id;
        if (device_id != null) {
            stmt.bindString(14, device_id);
        }
        Boolean use_mac_based_device_id = entity.use_mac_based_device_id;
        if (use_mac_based_device_id != null) {
            stmt.bindLong(15, use_mac_based_device_id ? 1L : 0L);
        }
        String device_id_seed = entity.device_id_seed;
        if (device_id_seed != null) {
            stmt.bindString(16, device_id_seed);
        }
        Boolean send_device_id = entity.send_device_id;
        if (send_device_id != null) {
            stmt.bindLong(17, send_device_id ? 1L : 0L);
        }
        // Saved from getTimezone() and restored with setTimezone().
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(18, timezone);
        }
        String firmware_player_engine_ver = entity.firmware_player_engine_ver;
        if (firmware_player_engine_ver != null) {
            stmt.bindString(19, firmware_player_engine_ver);
        }
        String firmware_js_api_ver = entity.firmware_js_api_ver;
        if (firmware_js_api_ver != null) {
            stmt.bindString(20, firmware_js_api_ver);
        }
        String firmware_stb_api_ver = entity.firmware_stb_api_ver;
        if (firmware_stb_api_ver != null) {
            stmt.bindString(21, firmware_stb_api_ver);
        }
        String image_version = entity.image_version;
        if (image_version != null) {
            stmt.bindString(22, image_version);
        }
        String image_description = entity.image_description;
        if (image_description != null) {
            stmt.bindString(23, image_description);
        }
        String image_date = entity.image_date;
        if (image_date != null) {
            stmt.bindString(24, image_date);
        }
        String hardware_vendor = entity.hardware_vendor;
        if (hardware_vendor != null) {
            stmt.bindString(25, hardware_vendor);
        }
        String hardware_version = entity.hardware_version;
        if (hardware_version != null) {
            stmt.bindString(26, hardware_version);
        }
        Boolean udpxy_enabled = entity.udpxy_enabled;
        if (udpxy_enabled != null) {
            stmt.bindLong(27, udpxy_enabled ? 1L : 0L);
        }
        String udpxy_url = entity.udpxy_url;
        if (udpxy_url != null) {
            stmt.bindString(28, udpxy_url);
        }
        String overwrite_stream_protocol = entity.overwrite_stream_protocol;
        if (overwrite_stream_protocol != null) {
            stmt.bindString(29, overwrite_stream_protocol);
        }
        Boolean use_http_proxy = entity.use_http_proxy;
        if (use_http_proxy != null) {
            stmt.bindLong(30, use_http_proxy ? 1L : 0L);
        }
        String proxy_host = entity.proxy_host;
        if (proxy_host != null) {
            stmt.bindString(31, proxy_host);
        }
        // The Integer is widened to long for binding and read back with getInt.
        Integer proxy_port = entity.proxy_port;
        if (proxy_port != null) {
            stmt.bindLong(32, proxy_port);
        }
        Boolean web_proxy_enabled = entity.web_proxy_enabled;
        if (web_proxy_enabled != null) {
            stmt.bindLong(33, web_proxy_enabled ? 1L : 0L);
        }
        String web_proxy_conn_name = entity.web_proxy_conn_name;
        if (web_proxy_conn_name != null) {
            stmt.bindString(34, web_proxy_conn_name);
        }
        Boolean limit_max_connections = entity.limit_max_connections;
        if (limit_max_connections != null) {
            stmt.bindLong(35, limit_max_connections ? 1L : 0L);
        }
        Integer generic_connections_limit = entity.generic_connections_limit;
        if (generic_connections_limit != null) {
            stmt.bindLong(36, generic_connections_limit);
        }
        Integer ajax_connections_limit = entity.ajax_connections_limit;
        if (ajax_connections_limit != null) {
            stmt.bindLong(37, ajax_connections_limit);
        }
        Boolean use_alternative_web_view_scale_method = entity.use_alternative_web_view_scale_method;
        if (use_alternative_web_view_scale_method != null) {
            stmt.bindLong(38, use_alternative_web_view_scale_method ? 1L : 0L);
        }
        Boolean allow_emulator_ua_detection = entity.allow_emulator_ua_detection;
        if (allow_emulator_ua_detection != null) {
            stmt.bindLong(39, allow_emulator_ua_detection ? 1L : 0L);
        }
        Boolean fix_background_color = entity.fix_background_color;
        if (fix_background_color != null) {
            stmt.bindLong(40, fix_background_color ? 1L : 0L);
        }
        Boolean fix_local_file_scheme = entity.fix_local_file_scheme;
        if (fix_local_file_scheme != null) {
            stmt.bindLong(41, fix_local_file_scheme ? 1L : 0L);
        }
        Boolean fix_ajax = entity.fix_ajax;
        if (fix_ajax != null) {
            stmt.bindLong(42, fix_ajax ? 1L : 0L);
        }
        Boolean use_custom_user_agent = entity.use_custom_user_agent;
        if (use_custom_user_agent != null) {
            stmt.bindLong(43, use_custom_user_agent ? 1L : 0L);
        }
        String custom_user_agent = entity.custom_user_agent;
        if (custom_user_agent != null) {
            stmt.bindString(44, custom_user_agent);
        }
        Boolean external_player_send_key_event = entity.external_player_send_key_event;
        if (external_player_send_key_event != null) {
            // Ordinal 44 binds at index 45. The four key-event flags that follow occupy indexes 45
            // to 48.
            stmt.bindLong(45, external_player_send_key_event ? 1L : 0L);
        }
        Boolean external_player_send_back_key_event = entity.external_player_send_back_key_event;
        if (external_player_send_back_key_event != null) {
            stmt.bindLong(46, external_player_send_back_key_event ? 1L : 0L);
        }
        Boolean external_player_send_exit_key_event = entity.external_player_send_exit_key_event;
        if (external_player_send_exit_key_event != null) {
            stmt.bindLong(47, external_player_send_exit_key_event ? 1L : 0L);
        }
        Boolean external_player_send_ok_key_event = entity.external_player_send_ok_key_event;
        if (external_player_send_ok_key_event != null) {
            stmt.bindLong(48, external_player_send_ok_key_event ? 1L : 0L);
        }
        // Saved from getNtpServer() and restored with setNtpServer().
        String ntp_server = entity.getNtpServer();
        if (ntp_server != null) {
            stmt.bindString(49, ntp_server);
        }
        Integer lang_subtitles = entity.lang_subtitles;
        if (lang_subtitles != null) {
            stmt.bindLong(50, lang_subtitles);
        }
        Boolean subtitles_on = entity.subtitles_on;
        if (subtitles_on != null) {
            stmt.bindLong(51, subtitles_on ? 1L : 0L);
        }
        Integer lang_audiotracks = entity.lang_audiotracks;
        if (lang_audiotracks != null) {
            stmt.bindLong(52, lang_audiotracks);
        }
        String playlist_charset = entity.playlist_charset;
        if (playlist_charset != null) {
            stmt.bindString(53, playlist_charset);
        }
        Boolean front_panel = entity.front_panel;
        if (front_panel != null) {
            stmt.bindLong(54, front_panel ? 1L : 0L);
        }
        Boolean timeshift_enabled = entity.timeshift_enabled;
        if (timeshift_enabled != null) {
            stmt.bindLong(55, timeshift_enabled ? 1L : 0L);
        }
        String timeshift_path = entity.timeshift_path;
        if (timeshift_path != null) {
            stmt.bindString(56, timeshift_path);
        }
        // Saved from getWeatherPlace() and restored with setWeatherPlace().
        String weather_place = entity.getWeatherPlace();
        if (weather_place != null) {
            stmt.bindString(57, weather_place);
        }
        String stb_internal_config = entity.stb_internal_config;
        if (stb_internal_config != null) {
            stmt.bindString(58, stb_internal_config);
        }
        Long video_resume_time = entity.video_resume_time;
        if (video_resume_time != null) {
            // Bound as a full long, matching the getLong read of offset + 58.
            stmt.bindLong(59, video_resume_time);
        }
        String mac_seed_net_interface = entity.mac_seed_net_interface;
        if (mac_seed_net_interface != null) {
            stmt.bindString(60, mac_seed_net_interface);
        }
        String tasks_data = entity.tasks_data;
        if (tasks_data != null) {
            stmt.bindString(61, tasks_data);
        }
        String screenshot = entity.screenshot;
        if (screenshot != null) {
            stmt.bindString(62, screenshot);
        }
        Boolean use_extended_mag_api = entity.use_extended_mag_api;
        if (use_extended_mag_api != null) {
            stmt.bindLong(63, use_extended_mag_api ? 1L : 0L);
        }
        String firmware = entity.firmware;
        if (firmware != null) {
            stmt.bindString(64, firmware);
        }
        String media_player = entity.media_player;
        if (media_player != null) {
            stmt.bindString(65, media_player);
        }
        Boolean media_player_per_channel = entity.media_player_per_channel;
        if (media_player_per_channel != null) {
            stmt.bindLong(66, media_player_per_channel ? 1L : 0L);
        }
        Boolean show_player_name = entity.show_player_name;
        if (show_player_name != null) {
            stmt.bindLong(67, show_player_name ? 1L : 0L);
        }
        String device_id2 = entity.device_id2;
        if (device_id2 != null) {
            stmt.bindString(68, device_id2);
        }
        String device_signature = entity.device_signature;
        if (device_signature != null) {
            stmt.bindString(69, device_signature);
        }
        Boolean device_custom_dev_id2 = entity.device_custom_dev_id2;
        if (device_custom_dev_id2 != null) {
            stmt.bindLong(70, device_custom_dev_id2 ? 1L : 0L);
        }
        Boolean use_alt_stalker_auth_dialog = entity.use_alt_stalker_auth_dialog;
        if (use_alt_stalker_auth_dialog != null) {
            stmt.bindLong(71, use_alt_stalker_auth_dialog ? 1L : 0L);
        }
        String apply_css_patches = entity.apply_css_patches;
        if (apply_css_patches != null) {
            stmt.bindString(72, apply_css_patches);
        }
        // Always bound, because the column is NOT NULL. Ordinal 72 gives index 73, and false is
        // stored as 0.
        stmt.bindLong(73, entity.created_by_user ? 1L : 0L);
        Boolean enable_ministra_compatibility = entity.enable_ministra_compatibility;
        if (enable_ministra_compatibility != null) {
            // Ordinal 73 binds at index 74, the last parameter. It must stay last while it is last
            // in the CREATE TABLE order.
            stmt.bindLong(74, enable_ministra_compatibility ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBProfile entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(DBProfile entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // With no session, myDao stays null and the entity cannot reach its DAO.
        entity.myDao = daoSession != null ? daoSession.profileDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final DBProfile readEntity(Cursor cursor, int offset) {
        DBProfile entity = new DBProfile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, DBProfile entity, int offset) {
        // Column positions are relative to offset, so the same code reads a profile that starts
        // mid-row in a joined cursor.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // Values pass through the setters, matching the getters used in bindValues, so the entity
        // sees them as the accessors handle them.
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.stb_model = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.portal_url = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // Any nonzero value reads as true. NULL stays null rather than becoming false, so an unset
        // flag survives a round trip.
        entity.is_internal_portal = cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0;
        entity.internal_portal_url = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.setDisplayResolution(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoResolution(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.mac_address = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.serial_number = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.user_agent = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.setLanguage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.device_id = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.use_mac_based_device_id = cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0;
        entity.device_id_seed = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.send_device_id = cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0;
        entity.setTimezone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.firmware_player_engine_ver = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.firmware_js_api_ver = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.firmware_stb_api_ver = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.image_version = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.image_description = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.image_date = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.hardware_vendor = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.hardware_version = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.udpxy_enabled = cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0;
        entity.udpxy_url = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.overwrite_stream_protocol = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.use_http_proxy = cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0;
        entity.proxy_host = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        // A NULL port reads back as null, not 0.
        entity.proxy_port = cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31);
        entity.web_proxy_enabled = cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0;
        entity.web_proxy_conn_name = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        entity.limit_max_connections = cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0;
        entity.generic_connections_limit = cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35);
        entity.ajax_connections_limit = cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36);
        entity.use_alternative_web_view_scale_method = cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0;
        entity.allow_emulator_ua_detection = cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0;
        entity.fix_background_color = cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0;
        entity.fix_local_file_scheme = cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0;
        entity.fix_ajax = cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0;
        entity.use_custom_user_agent = cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0;
        entity.custom_user_agent = cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43);
        entity.external_player_send_key_event = cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0;
        entity.external_player_send_back_key_event = cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0;
        entity.external_player_send_exit_key_event = cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0;
        entity.external_player_send_ok_key_event = cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0;
        entity.setNtpServer(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.lang_subtitles = cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49);
        entity.subtitles_on = cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0;
        entity.lang_audiotracks = cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51);
        entity.playlist_charset = cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52);
        entity.front_panel = cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0;
        entity.timeshift_enabled = cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0;
        entity.timeshift_path = cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55);
        entity.setWeatherPlace(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.stb_internal_config = cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57);
        // Read with getLong to match the Long property. getInt here would narrow the stored value.
        entity.video_resume_time = cursor.isNull(offset + 58) ? null : cursor.getLong(offset + 58);
        entity.mac_seed_net_interface = cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59);
        entity.tasks_data = cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60);
        entity.screenshot = cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61);
        entity.use_extended_mag_api = cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0;
        entity.firmware = cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63);
        entity.media_player = cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64);
        entity.media_player_per_channel = cursor.isNull(offset + 65) ? null : cursor.getShort(offset + 65) != 0;
        entity.show_player_name = cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0;
        entity.device_id2 = cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67);
        entity.device_signature = cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68);
        entity.device_custom_dev_id2 = cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0;
        entity.use_alt_stalker_auth_dialog = cursor.isNull(offset + 70) ? null : cursor.getShort(offset + 70) != 0;
        entity.apply_css_patches = cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71);
        // Read without an isNull check, since the NOT NULL column always has a value.
        entity.created_by_user = cursor.getShort(offset + 72) != 0;
        // offset + 73 is the last column, matching bind index 74.
        entity.enable_ministra_compatibility = cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(DBProfile entity, long rowId) {
        // Stores the new rowid so later updates and deletes target this row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(DBProfile entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(DBProfile entity) {
        // Dereferences entity, so unlike getKey it requires a non-null argument.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
