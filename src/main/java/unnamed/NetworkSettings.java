package unnamed;

import com.telvovia.stbemu.database.DBSettingsDao;

/**
 * The app-wide settings: the one "settings" row.
 */
public class NetworkSettings extends BaseRecord implements SettingsStore, ServerConfig {
    /**
     * Fields are boxed, so null means unset, and each getter picks its own default.
     */
    public Long id;
    public Long profile_id;
    public Boolean debug_threads;
    public Boolean debug_resources;
    public Boolean debug_stub;
    public Boolean debug_injections;
    public Integer app_prev_version_code;
    public Integer app_version_code;
    public String app_mod_version;
    public String app_language;
    public Boolean settings_password_protection;
    public String settings_password;
    public Integer controls_display_timeout;
    public Boolean autostart_on_boot;
    public Boolean rc_enabled;
    public String rc_device_name;
    public String rc_password;
    public Integer video_aspect_ratio;
    public Boolean hide_navigation_bar;
    public Boolean always_show_overlay_buttons;
    public String screen_orientation;
    public Boolean pause_media_in_background;
    public Integer activity_hardware_acceleration;
    public Boolean network_enable_cache;
    public Integer network_cache_size;
    public Boolean javascript_show_alert;
    public Integer soft_keyboard_im;
    public Integer keyboard_type;
    public String keyboard_pos;
    public String keyboard_languages;
    public String keyboard_active_language;
    public Boolean keyboard_show_focus;
    public Integer keyboard_size;
    public Boolean ijk_use_mediacodec;
    public Boolean ijk_mediacodec_auto_rotate;
    public Boolean ijk_frame_drop;
    public Boolean ijk_opensles_enabled;
    public String ijk_pixel_format;
    public Integer ijk_max_fps;
    public Integer ijk_safe_mode;
    public Integer ijk_analyze_duration;
    public Integer ijk_probe_size;
    public String ijk_fflags;
    public String ijk_user_agent;
    public Boolean ijk_inf_buffer;
    public Integer browser_scaling_method;
    public Boolean recommendations_service_enabled;
    public Boolean upnp_enabled;
    public Boolean firstStart;
    public Boolean pip_mode_on_pause;
    public String temp_dir_for_updates;

    /**
     * transient keeps the session and the DAO out of Java serialization and Gson output.
     */
    public transient DaoSession daoSession;
    public transient DBSettingsDao myDao;

    public NetworkSettings() {
    }

    @Override
    public Long getId() {
        return id;
    }

    /** Writes this row back through the session it was loaded from. */
    public void save() {
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.save(this);
    }

    @Override
    public NetworkSettings getCommonSettings() {
        // This row serves as the common settings itself.
        return this;
    }

    /** The update settings row, loaded through the app's record store. */
    @Override
    public UpdateSchedule getUpdateSettings() {
        // Row 1 is looked up on every call; nothing is cached.
        return EventBus.instance.getEntityStore().findById(UpdateSchedule.class, 1L);
    }

    @Override
    public Long getProfileId() {
        return profile_id;
    }

    @Override
    public Boolean getAutoStart() {
        // Unset counts as off.
        return Boolean.TRUE.equals(autostart_on_boot);
    }

    @Override
    public Integer getAspectRatio() {
        // Unset reads as 0.
        return video_aspect_ratio == null ? 0 : video_aspect_ratio;
    }

    @Override
    public void setAspectRatio(Integer aspectRatio) {
        // Writes the row at once; when detached, save throws after the field has already changed.
        video_aspect_ratio = aspectRatio;
        save();
    }

    /** No column holds a menu mode: the menu shows in its one mode, 0. */
    @Override
    public Integer getMenuMode() {
        return 0;
    }

    /** No column holds an OK-button mode: OK is sent to the page (mode 0). */
    @Override
    public int getOkButtonMode() {
        return 0;
    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen here means the navigation bar is hidden; unset counts as not.
        return Boolean.TRUE.equals(hide_navigation_bar);
    }

    @Override
    public boolean isRecommendationsEnabled() {
        // Unset counts as on; only an explicit false disables it.
        return !Boolean.FALSE.equals(recommendations_service_enabled);
    }

    @Override
    public String getStoragePath() {
        // Unset reads as an empty path.
        return temp_dir_for_updates == null ? "" : temp_dir_for_updates;
    }

    @Override
    public void setStoragePath(String path) {
        // Saved at once, like setAspectRatio.
        temp_dir_for_updates = path;
        save();
    }

    @Override
    public String getLabel() {
        // The remote-control device name, empty when unset.
        return rc_device_name == null ? "" : rc_device_name;
    }

    @Override
    public String getDescription() {
        // Returns the remote-control password, empty when unset.
        return rc_password == null ? "" : rc_password;
    }

    /** How the portal page is scaled. */
    @Override
    public int getFirstId() {
        // Unset reads as 0.
        return browser_scaling_method == null ? 0 : browser_scaling_method;
    }

    /** How keys reach the page: 0 lets the soft keyboard handle them. */
    @Override
    public int getSecondId() {
        // Unset reads as 0.
        return soft_keyboard_im == null ? 0 : soft_keyboard_im;
    }
}
