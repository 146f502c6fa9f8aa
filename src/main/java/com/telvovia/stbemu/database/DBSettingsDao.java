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
import unnamed.NetworkSettings;

/**
 * Maps NetworkSettings entities to the "settings" table.
 */
public class DBSettingsDao extends AbstractDao<NetworkSettings, Long> {
    public static final String TABLENAME = "settings";

    /**
     * Each Property's ordinal, 0 to 50, is its column position. It must match the CREATE TABLE
     * order, equal the bind index minus one in bindValues, and equal the offset added in
     * readEntity. For example, Rc_password is ordinal 16, binds at index 17 and is read at offset
     * + 16.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Profile_id = new Property(1, Long.class, "profile_id", false, "PROFILE_ID");
        public final static Property Debug_threads = new Property(2, Boolean.class, "debug_threads", false, "DEBUG_THREADS");
        public final static Property Debug_resources = new Property(3, Boolean.class, "debug_resources", false, "DEBUG_RESOURCES");
        public final static Property Debug_stub = new Property(4, Boolean.class, "debug_stub", false, "DEBUG_STUB");
        public final static Property Debug_injections = new Property(5, Boolean.class, "debug_injections", false, "DEBUG_INJECTIONS");
        public final static Property App_prev_version_code = new Property(6, Integer.class, "app_prev_version_code", false, "APP_PREV_VERSION_CODE");
        public final static Property App_version_code = new Property(7, Integer.class, "app_version_code", false, "APP_VERSION_CODE");
        public final static Property App_mod_version = new Property(8, String.class, "app_mod_version", false, "APP_MOD_VERSION");
        public final static Property App_language = new Property(9, String.class, "app_language", false, "APP_LANGUAGE");
        public final static Property Settings_password_protection = new Property(10, Boolean.class, "settings_password_protection", false, "SETTINGS_PASSWORD_PROTECTION");
        public final static Property Settings_password = new Property(11, String.class, "settings_password", false, "SETTINGS_PASSWORD");
        public final static Property Controls_display_timeout = new Property(12, Integer.class, "controls_display_timeout", false, "CONTROLS_DISPLAY_TIMEOUT");
        public final static Property Autostart_on_boot = new Property(13, Boolean.class, "autostart_on_boot", false, "AUTOSTART_ON_BOOT");
        public final static Property Rc_enabled = new Property(14, Boolean.class, "rc_enabled", false, "RC_ENABLED");
        public final static Property Rc_device_name = new Property(15, String.class, "rc_device_name", false, "RC_DEVICE_NAME");
        public final static Property Rc_password = new Property(16, String.class, "rc_password", false, "RC_PASSWORD");
        public final static Property Video_aspect_ratio = new Property(17, Integer.class, "video_aspect_ratio", false, "VIDEO_ASPECT_RATIO");
        public final static Property Hide_navigation_bar = new Property(18, Boolean.class, "hide_navigation_bar", false, "HIDE_NAVIGATION_BAR");
        public final static Property Always_show_overlay_buttons = new Property(19, Boolean.class, "always_show_overlay_buttons", false, "ALWAYS_SHOW_OVERLAY_BUTTONS");
        public final static Property Screen_orientation = new Property(20, String.class, "screen_orientation", false, "SCREEN_ORIENTATION");
        public final static Property Pause_media_in_background = new Property(21, Boolean.class, "pause_media_in_background", false, "PAUSE_MEDIA_IN_BACKGROUND");
        public final static Property Activity_hardware_acceleration = new Property(22, Integer.class, "activity_hardware_acceleration", false, "ACTIVITY_HARDWARE_ACCELERATION");
        public final static Property Network_enable_cache = new Property(23, Boolean.class, "network_enable_cache", false, "NETWORK_ENABLE_CACHE");
        public final static Property Network_cache_size = new Property(24, Integer.class, "network_cache_size", false, "NETWORK_CACHE_SIZE");
        public final static Property Javascript_show_alert = new Property(25, Boolean.class, "javascript_show_alert", false, "JAVASCRIPT_SHOW_ALERT");
        public final static Property Soft_keyboard_im = new Property(26, Integer.class, "soft_keyboard_im", false, "SOFT_KEYBOARD_IM");
        public final static Property Keyboard_type = new Property(27, Integer.class, "keyboard_type", false, "KEYBOARD_TYPE");
        public final static Property Keyboard_pos = new Property(28, String.class, "keyboard_pos", false, "KEYBOARD_POS");
        public final static Property Keyboard_languages = new Property(29, String.class, "keyboard_languages", false, "KEYBOARD_LANGUAGES");
        public final static Property Keyboard_active_language = new Property(30, String.class, "keyboard_active_language", false, "KEYBOARD_ACTIVE_LANGUAGE");
        public final static Property Keyboard_show_focus = new Property(31, Boolean.class, "keyboard_show_focus", false, "KEYBOARD_SHOW_FOCUS");
        public final static Property Keyboard_size = new Property(32, Integer.class, "keyboard_size", false, "KEYBOARD_SIZE");
        public final static Property Ijk_use_mediacodec = new Property(33, Boolean.class, "ijk_use_mediacodec", false, "IJK_USE_MEDIACODEC");
        public final static Property Ijk_mediacodec_auto_rotate = new Property(34, Boolean.class, "ijk_mediacodec_auto_rotate", false, "IJK_MEDIACODEC_AUTO_ROTATE");
        public final static Property Ijk_frame_drop = new Property(35, Boolean.class, "ijk_frame_drop", false, "IJK_FRAME_DROP");
        public final static Property Ijk_opensles_enabled = new Property(36, Boolean.class, "ijk_opensles_enabled", false, "IJK_OPENSLES_ENABLED");
        public final static Property Ijk_pixel_format = new Property(37, String.class, "ijk_pixel_format", false, "IJK_PIXEL_FORMAT");
        public final static Property Ijk_max_fps = new Property(38, Integer.class, "ijk_max_fps", false, "IJK_MAX_FPS");
        public final static Property Ijk_safe_mode = new Property(39, Integer.class, "ijk_safe_mode", false, "IJK_SAFE_MODE");
        public final static Property Ijk_analyze_duration = new Property(40, Integer.class, "ijk_analyze_duration", false, "IJK_ANALYZE_DURATION");
        public final static Property Ijk_probe_size = new Property(41, Integer.class, "ijk_probe_size", false, "IJK_PROBE_SIZE");
        public final static Property Ijk_fflags = new Property(42, String.class, "ijk_fflags", false, "IJK_FFLAGS");
        public final static Property Ijk_user_agent = new Property(43, String.class, "ijk_user_agent", false, "IJK_USER_AGENT");
        public final static Property Ijk_inf_buffer = new Property(44, Boolean.class, "ijk_inf_buffer", false, "IJK_INF_BUFFER");
        public final static Property Browser_scaling_method = new Property(45, Integer.class, "browser_scaling_method", false, "BROWSER_SCALING_METHOD");
        public final static Property Recommendations_service_enabled = new Property(46, Boolean.class, "recommendations_service_enabled", false, "RECOMMENDATIONS_SERVICE_ENABLED");
        public final static Property Upnp_enabled = new Property(47, Boolean.class, "upnp_enabled", false, "UPNP_ENABLED");
        /**
         * The property name is camel case, but the column is FIRST_START. Raw SQL must use the
         * column name.
         */
        public final static Property FirstStart = new Property(48, Boolean.class, "firstStart", false, "FIRST_START");
        public final static Property Pip_mode_on_pause = new Property(49, Boolean.class, "pip_mode_on_pause", false, "PIP_MODE_ON_PAUSE");
        public final static Property Temp_dir_for_updates = new Property(50, String.class, "temp_dir_for_updates", false, "TEMP_DIR_FOR_UPDATES");
    }

    private DaoSession daoSession;

    public DBSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left as it is. A column added to this list
        // therefore reaches only tables created afterwards. The column order here must match the
        // Properties ordinals.
        db.execSQL((ifNotExists ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ") + "\"settings\" (\"_id\" INTEGER PRIMARY KEY ,\"PROFILE_ID\" INTEGER ,\"DEBUG_THREADS\" INTEGER ,\"DEBUG_RESOURCES\" INTEGER ,\"DEBUG_STUB\" INTEGER ,\"DEBUG_INJECTIONS\" INTEGER ,\"APP_PREV_VERSION_CODE\" INTEGER ,\"APP_VERSION_CODE\" INTEGER ,\"APP_MOD_VERSION\" TEXT ,\"APP_LANGUAGE\" TEXT ,\"SETTINGS_PASSWORD_PROTECTION\" INTEGER ,\"SETTINGS_PASSWORD\" TEXT ,\"CONTROLS_DISPLAY_TIMEOUT\" INTEGER ,\"AUTOSTART_ON_BOOT\" INTEGER ,\"RC_ENABLED\" INTEGER ,\"RC_DEVICE_NAME\" TEXT ,\"RC_PASSWORD\" TEXT ,\"VIDEO_ASPECT_RATIO\" INTEGER ,\"HIDE_NAVIGATION_BAR\" INTEGER ,\"ALWAYS_SHOW_OVERLAY_BUTTONS\" INTEGER ,\"SCREEN_ORIENTATION\" TEXT ,\"PAUSE_MEDIA_IN_BACKGROUND\" INTEGER ,\"ACTIVITY_HARDWARE_ACCELERATION\" INTEGER ,\"NETWORK_ENABLE_CACHE\" INTEGER ,\"NETWORK_CACHE_SIZE\" INTEGER ,\"JAVASCRIPT_SHOW_ALERT\" INTEGER ,\"SOFT_KEYBOARD_IM\" INTEGER ,\"KEYBOARD_TYPE\" INTEGER ,\"KEYBOARD_POS\" TEXT ,\"KEYBOARD_LANGUAGES\" TEXT ,\"KEYBOARD_ACTIVE_LANGUAGE\" TEXT ,\"KEYBOARD_SHOW_FOCUS\" INTEGER ,\"KEYBOARD_SIZE\" INTEGER ,\"IJK_USE_MEDIACODEC\" INTEGER ,\"IJK_MEDIACODEC_AUTO_ROTATE\" INTEGER ,\"IJK_FRAME_DROP\" INTEGER ,\"IJK_OPENSLES_ENABLED\" INTEGER ,\"IJK_PIXEL_FORMAT\" TEXT ,\"IJK_MAX_FPS\" INTEGER ,\"IJK_SAFE_MODE\" INTEGER ,\"IJK_ANALYZE_DURATION\" INTEGER ,\"IJK_PROBE_SIZE\" INTEGER ,\"IJK_FFLAGS\" TEXT ,\"IJK_USER_AGENT\" TEXT ,\"IJK_INF_BUFFER\" INTEGER ,\"BROWSER_SCALING_METHOD\" INTEGER ,\"RECOMMENDATIONS_SERVICE_ENABLED\" INTEGER ,\"UPNP_ENABLED\" INTEGER ,\"FIRST_START\" INTEGER ,\"PIP_MODE_ON_PAUSE\" INTEGER ,\"TEMP_DIR_FOR_UPDATES\" TEXT);");
    }

    public static void dropTable(Database db) {
        // IF EXISTS keeps this from failing when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS \"settings\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NetworkSettings entity) {
        // The statement can be reused for many rows, so earlier bindings are cleared first. Every
        // null field below is then left unbound and stored as SQL NULL, not as a previous row's
        // value.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id leaves _id unbound, so SQLite assigns the next rowid on insert.
        // updateKeyAfterInsert copies that rowid back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long profile_id = entity.profile_id;
        if (profile_id != null) {
            stmt.bindLong(2, profile_id);
        }
        Boolean debug_threads = entity.debug_threads;
        // Booleans are stored as INTEGER 1 or 0. A null Boolean stays NULL and reads back as null,
        // a third state apart from false.
        if (debug_threads != null) {
            stmt.bindLong(3, debug_threads ? 1L : 0L);
        }
        Boolean debug_resources = entity.debug_resources;
        if (debug_resources != null) {
            stmt.bindLong(4, debug_resources ? 1L : 0L);
        }
        Boolean debug_stub = entity.debug_stub;
        if (debug_stub != null) {
            stmt.bindLong(5, debug_stub ? 1L : 0L);
        }
        Boolean debug_injections = entity.debug_injections;
        if (debug_injections != null) {
            stmt.bindLong(6, debug_injections ? 1L : 0L);
        }
        Integer app_prev_version_code = entity.app_prev_version_code;
        // Integer fields are widened to long for bindLong and read back with getInt in readEntity.
        if (app_prev_version_code != null) {
            stmt.bindLong(7, app_prev_version_code);
        }
        Integer app_version_code = entity.app_version_code;
        if (app_version_code != null) {
            stmt.bindLong(8, app_version_code);
        }
        String app_mod_version = entity.app_mod_version;
        if (app_mod_version != null) {
            stmt.bindString(9, app_mod_version);
        }
        String app_language = entity.app_language;
        if (app_language != null) {
            stmt.bindString(10, app_language);
        }
        Boolean settings_password_protection = entity.settings_password_protection;
        if (settings_password_protection != null) {
            stmt.bindLong(11, settings_password_protection ? 1L : 0L);
        }
        String settings_password = entity.settings_password;
        if (settings_password != null) {
            stmt.bindString(12, settings_password);
        }
        Integer controls_display_timeout = entity.controls_display_timeout;
        if (controls_display_timeout != null) {
            stmt.bindLong(13, controls_display_timeout);
        }
        Boolean autostart_on_boot = entity.autostart_on_boot;
        if (autostart_on_boot != null) {
            stmt.bindLong(14, autostart_on_boot ? 1L : 0L);
        }
        Boolean rc_enabled = entity.rc_enabled;
        if (rc_enabled != null) {
            stmt.bindLong(15, rc_enabled ? 1L : 0L);
        }
        String rc_device_name = entity.rc_device_name;
        if (rc_device_name != null) {
            stmt.bindString(16, rc_device_name);
        }
        String rc_password = entity.rc_password;
        if (rc_password != null) {
            stmt.bindString(17, rc_password);
        }
        Integer video_aspect_ratio = entity.video_aspect_ratio;
        if (video_aspect_ratio != null) {
            stmt.bindLong(18, video_aspect_ratio);
        }
        Boolean hide_navigation_bar = entity.hide_navigation_bar;
        if (hide_navigation_bar != null) {
            stmt.bindLong(19, hide_navigation_bar ? 1L : 0L);
        }
        Boolean always_show_overlay_buttons = entity.always_show_overlay_buttons;
        if (always_show_overlay_buttons != null) {
            stmt.bindLong(20, always_show_overlay_buttons ? 1L : 0L);
        }
        String screen_orientation = entity.screen_orientation;
        if (screen_orientation != null) {
            stmt.bindString(21, screen_orientation);
        }
        Boolean pause_media_in_background = entity.pause_media_in_background;
        if (pause_media_in_background != null) {
            stmt.bindLong(22, pause_media_in_background ? 1L : 0L);
        }
        Integer activity_hardware_acceleration = entity.activity_hardware_acceleration;
        if (activity_hardware_acceleration != null) {
            stmt.bindLong(23, activity_hardware_acceleration);
        }
        Boolean network_enable_cache = entity.network_enable_cache;
        if (network_enable_cache != null) {
            stmt.bindLong(24, network_enable_cache ? 1L : 0L);
        }
        Integer network_cache_size = entity.network_cache_size;
        if (network_cache_size != null) {
            stmt.bindLong(25, network_cache_size);
        }
        Boolean javascript_show_alert = entity.javascript_show_alert;
        if (javascript_show_alert != null) {
            stmt.bindLong(26, javascript_show_alert ? 1L : 0L);
        }
        Integer soft_keyboard_im = entity.soft_keyboard_im;
        if (soft_keyboard_im != null) {
            stmt.bindLong(27, soft_keyboard_im);
        }
        Integer keyboard_type = entity.keyboard_type;
        if (keyboard_type != null) {
            stmt.bindLong(28, keyboard_type);
        }
        String keyboard_pos = entity.keyboard_pos;
        if (keyboard_pos != null) {
            stmt.bindString(29, keyboard_pos);
        }
        String keyboard_languages = entity.keyboard_languages;
        if (keyboard_languages != null) {
            stmt.bindString(30, keyboard_languages);
        }
        String keyboard_active_language = entity.keyboard_active_language;
        if (keyboard_active_language != null) {
            stmt.bindString(31, keyboard_active_language);
        }
        Boolean keyboard_show_focus = entity.keyboard_show_focus;
        if (keyboard_show_focus != null) {
            stmt.bindLong(32, keyboard_show_focus ? 1L : 0L);
        }
        Integer keyboard_size = entity.keyboard_size;
        if (keyboard_size != null) {
            stmt.bindLong(33, keyboard_size);
        }
        // The bind index keeps running one past the ordinal. For example, ijk_use_mediacodec is
        // ordinal 33 and binds at index 34.
        Boolean ijk_use_mediacodec = entity.ijk_use_mediacodec;
        if (ijk_use_mediacodec != null) {
            stmt.bindLong(34, ijk_use_mediacodec ? 1L : 0L);
        }
        Boolean ijk_mediacodec_auto_rotate = entity.ijk_mediacodec_auto_rotate;
        if (ijk_mediacodec_auto_rotate != null) {
            stmt.bindLong(35, ijk_mediacodec_auto_rotate ? 1L : 0L);
        }
        Boolean ijk_frame_drop = entity.ijk_frame_drop;
        if (ijk_frame_drop != null) {
            stmt.bindLong(36, ijk_frame_drop ? 1L : 0L);
        }
        Boolean ijk_opensles_enabled = entity.ijk_opensles_enabled;
        if (ijk_opensles_enabled != null) {
            stmt.bindLong(37, ijk_opensles_enabled ? 1L : 0L);
        }
        String ijk_pixel_format = entity.ijk_pixel_format;
        if (ijk_pixel_format != null) {
            stmt.bindString(38, ijk_pixel_format);
        }
        Integer ijk_max_fps = entity.ijk_max_fps;
        if (ijk_max_fps != null) {
            stmt.bindLong(39, ijk_max_fps);
        }
        Integer ijk_safe_mode = entity.ijk_safe_mode;
        if (ijk_safe_mode != null) {
            stmt.bindLong(40, ijk_safe_mode);
        }
        Integer ijk_analyze_duration = entity.ijk_analyze_duration;
        if (ijk_analyze_duration != null) {
            stmt.bindLong(41, ijk_analyze_duration);
        }
        Integer ijk_probe_size = entity.ijk_probe_size;
        if (ijk_probe_size != null) {
            stmt.bindLong(42, ijk_probe_size);
        }
        String ijk_fflags = entity.ijk_fflags;
        if (ijk_fflags != null) {
            stmt.bindString(43, ijk_fflags);
        }
        String ijk_user_agent = entity.ijk_user_agent;
        if (ijk_user_agent != null) {
            stmt.bindString(44, ijk_user_agent);
        }
        Boolean ijk_inf_buffer = entity.ijk_inf_buffer;
        if (ijk_inf_buffer != null) {
            stmt.bindLong(45, ijk_inf_buffer ? 1L : 0L);
        }
        Integer browser_scaling_method = entity.browser_scaling_method;
        if (browser_scaling_method != null) {
            stmt.bindLong(46, browser_scaling_method);
        }
        Boolean recommendations_service_enabled = entity.recommendations_service_enabled;
        if (recommendations_service_enabled != null) {
            stmt.bindLong(47, recommendations_service_enabled ? 1L : 0L);
        }
        Boolean upnp_enabled = entity.upnp_enabled;
        if (upnp_enabled != null) {
            stmt.bindLong(48, upnp_enabled ? 1L : 0L);
        }
        Boolean firstStart = entity.firstStart;
        if (firstStart != null) {
            stmt.bindLong(49, firstStart ? 1L : 0L);
        }
        Boolean pip_mode_on_pause = entity.pip_mode_on_pause;
        if (pip_mode_on_pause != null) {
            stmt.bindLong(50, pip_mode_on_pause ? 1L : 0L);
        }
        // This last column is ordinal 50 and binds at index 51. A new field needs ordinal 51, bind
        // index 52, offset + 51 in readEntity, and the matching place at the end of the CREATE
        // TABLE list. All four must agree, or values land in the wrong column.
        String temp_dir_for_updates = entity.temp_dir_for_updates;
        if (temp_dir_for_updates != null) {
            stmt.bindString(51, temp_dir_for_updates);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NetworkSettings entity) {
        // Wrapping the platform statement sends both overloads through one binding path, so their
        // column order cannot drift apart.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(NetworkSettings entity) {
        super.attachEntity(entity);
        entity.daoSession = daoSession;
        // Without a session the entity gets no DAO to act through.
        entity.myDao = daoSession != null ? daoSession.settingsDao : null;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The offset points at the _id column. A NULL key comes back as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final NetworkSettings readEntity(Cursor cursor, int offset) {
        // Builds a fresh instance and lets the three-argument overload fill it. The offset is the
        // cursor position of _id, so the row's columns may start later in a wider cursor.
        NetworkSettings entity = new NetworkSettings();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, NetworkSettings entity, int offset) {
        // Each field is read at offset plus its Property ordinal. A NULL column sets the field to
        // null, never to a default value such as 0 or false.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // profile_id is a Long and is read with getLong, the same 64-bit width that bindLong
        // wrote.
        entity.profile_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        // Booleans are read with getShort and compared with 0. Any nonzero stored value, such as
        // 2, reads as true, and only 0 reads as false.
        entity.debug_threads = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0;
        entity.debug_resources = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0;
        entity.debug_stub = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
        entity.debug_injections = cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0;
        // Integer fields are read with getInt, matching how bindValues wrote them from an Integer.
        entity.app_prev_version_code = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
        entity.app_version_code = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7);
        entity.app_mod_version = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.app_language = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.settings_password_protection = cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0;
        entity.settings_password = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.controls_display_timeout = cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12);
        entity.autostart_on_boot = cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0;
        entity.rc_enabled = cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0;
        entity.rc_device_name = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.rc_password = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.video_aspect_ratio = cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17);
        entity.hide_navigation_bar = cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0;
        entity.always_show_overlay_buttons = cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0;
        entity.screen_orientation = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.pause_media_in_background = cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0;
        entity.activity_hardware_acceleration = cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22);
        entity.network_enable_cache = cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0;
        entity.network_cache_size = cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24);
        entity.javascript_show_alert = cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0;
        entity.soft_keyboard_im = cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26);
        entity.keyboard_type = cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27);
        entity.keyboard_pos = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.keyboard_languages = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.keyboard_active_language = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.keyboard_show_focus = cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0;
        entity.keyboard_size = cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32);
        entity.ijk_use_mediacodec = cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0;
        entity.ijk_mediacodec_auto_rotate = cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0;
        entity.ijk_frame_drop = cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0;
        entity.ijk_opensles_enabled = cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0;
        entity.ijk_pixel_format = cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37);
        entity.ijk_max_fps = cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38);
        entity.ijk_safe_mode = cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39);
        entity.ijk_analyze_duration = cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40);
        entity.ijk_probe_size = cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41);
        entity.ijk_fflags = cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42);
        entity.ijk_user_agent = cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43);
        entity.ijk_inf_buffer = cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0;
        entity.browser_scaling_method = cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45);
        entity.recommendations_service_enabled = cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0;
        entity.upnp_enabled = cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0;
        // The FIRST_START column is read at ordinal 48 like any other Boolean. Its odd name does
        // not change its position.
        entity.firstStart = cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0;
        entity.pip_mode_on_pause = cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0;
        entity.temp_dir_for_updates = cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50);
    }

    @Override
    protected final Long updateKeyAfterInsert(NetworkSettings entity, long rowId) {
        // rowId is the value SQLite gave _id on insert. Writing it back lets later updates and
        // deletes reach the same row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(NetworkSettings entity) {
        // A null entity gives a null key instead of failing.
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(NetworkSettings entity) {
        // Unlike getKey, this needs a non-null entity. It is false only while the id is still
        // unassigned.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
