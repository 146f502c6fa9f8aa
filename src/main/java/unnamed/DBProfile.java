/*
 * Persists one profile as a single row. Each @ColumnInfo field is a column, and most are boxed and
 * therefore nullable. The interface methods read or write these fields directly, often with two or
 * three methods aliasing one field. Portal data entries and channel entries are child rows that
 * the two list getters fetch through daoSession on first use, keyed by id, and then keep in the
 * instance. Flags come back either raw, where null stays null, or through Boolean.TRUE.equals,
 * where null counts as false. The full constructor fills every column; the empty one leaves them
 * null, with created_by_user false.
 */
package unnamed;

import org.greenrobot.greendao.DaoException;
import androidx.room.ColumnInfo;
import com.telvovia.stbemu.database.DBProfileDao;

import java.util.List;

public class DBProfile extends BaseRecord implements ProfileSettings, ProfileRecord {

    /**
     * Must be set before the first call to getDbPortalDataList or getDbChannelList while that list
     * is still null, or the call throws DaoException. Being transient, it is skipped by Java
     * serialization and is null on a deserialized copy.
     */
    public transient DaoSession daoSession;

    public transient DBProfileDao myDao;

    /**
     * Key of the row: it is passed as the owner id to both child queries and returned by getId and
     * getProfileId.
     */
    public Long id;

    /**
     * Returned by getUuid and getKey, and used as a directory name inside getLocalBasePath.
     */
    @ColumnInfo
    private String uuid;

    @ColumnInfo
    private String name;

    @ColumnInfo
    public String stb_model;

    @ColumnInfo
    public String portal_url;

    @ColumnInfo
    public Boolean is_internal_portal;

    /**
     * Still filled by the full constructor and read by getInternalPortalUrl; no method here writes
     * it afterwards.
     */
    @Deprecated
    @ColumnInfo
    public String internal_portal_url;

    @ColumnInfo
    private String display_resolution;

    @ColumnInfo
    private String video_resolution;

    @ColumnInfo
    public String mac_address;

    @ColumnInfo
    public String serial_number;

    @ColumnInfo
    public String user_agent;

    @ColumnInfo
    private String language;

    @ColumnInfo
    public String device_id;

    @ColumnInfo
    public Boolean use_mac_based_device_id;

    @ColumnInfo
    public String device_id_seed;

    @ColumnInfo
    public Boolean send_device_id;

    @ColumnInfo
    private String timezone;

    @ColumnInfo
    public String firmware_player_engine_ver;

    @ColumnInfo
    public String firmware_js_api_ver;

    @ColumnInfo
    public String firmware_stb_api_ver;

    @ColumnInfo
    public String image_version;

    @ColumnInfo
    public String image_description;

    @ColumnInfo
    public String image_date;

    @ColumnInfo
    public String hardware_vendor;

    @ColumnInfo
    public String hardware_version;

    @ColumnInfo
    public Boolean udpxy_enabled;

    @ColumnInfo
    public String udpxy_url;

    @ColumnInfo
    public String overwrite_stream_protocol;

    @ColumnInfo
    public Boolean use_http_proxy;

    @ColumnInfo
    public String proxy_host;

    @ColumnInfo
    public Integer proxy_port;

    @ColumnInfo
    public Boolean web_proxy_enabled;

    @ColumnInfo
    public String web_proxy_conn_name;

    @ColumnInfo
    public Boolean limit_max_connections;

    @ColumnInfo
    public Integer generic_connections_limit;

    @ColumnInfo
    public Integer ajax_connections_limit;

    @ColumnInfo
    public Boolean use_alternative_web_view_scale_method;

    @ColumnInfo
    public Boolean allow_emulator_ua_detection;

    @ColumnInfo
    public Boolean fix_background_color;

    @ColumnInfo
    public Boolean fix_local_file_scheme;

    @ColumnInfo
    public Boolean fix_ajax;

    @ColumnInfo
    public Boolean use_custom_user_agent;

    @ColumnInfo
    public String custom_user_agent;

    @ColumnInfo
    public Boolean external_player_send_key_event;

    @ColumnInfo
    public Boolean external_player_send_back_key_event;

    @ColumnInfo
    public Boolean external_player_send_exit_key_event;

    @ColumnInfo
    public Boolean external_player_send_ok_key_event;

    @ColumnInfo
    private String ntp_server;

    @ColumnInfo
    public Integer lang_subtitles;

    @ColumnInfo
    public Boolean subtitles_on;

    @ColumnInfo
    public Integer lang_audiotracks;

    @ColumnInfo
    public String playlist_charset;

    @ColumnInfo
    public Boolean front_panel;

    @ColumnInfo
    public Boolean timeshift_enabled;

    @ColumnInfo
    public String timeshift_path;

    @ColumnInfo
    private String weather_place;

    @ColumnInfo
    public String stb_internal_config;

    @ColumnInfo
    public Long video_resume_time;

    @ColumnInfo
    public String mac_seed_net_interface;

    @ColumnInfo
    public String tasks_data;

    @ColumnInfo
    public String screenshot;

    @ColumnInfo
    public Boolean use_extended_mag_api;

    @ColumnInfo
    public String firmware;

    @ColumnInfo
    public String media_player;

    @ColumnInfo
    public Boolean media_player_per_channel;

    @ColumnInfo
    public Boolean show_player_name;

    @ColumnInfo
    public String device_id2;

    @ColumnInfo
    public String device_signature;

    @ColumnInfo
    public Boolean device_custom_dev_id2;

    @ColumnInfo
    public Boolean use_alt_stalker_auth_dialog;

    @ColumnInfo
    public String apply_css_patches;

    /**
     * Primitive, so it is false rather than null on a new instance; markCreatedByUser can set it
     * to true and no method here sets it back.
     */
    @ColumnInfo
    public boolean created_by_user;

    @ColumnInfo
    public Boolean enable_ministra_compatibility;

    /**
     * Not a column: null means the channel rows are not loaded yet. It is private, so only
     * getDbChannelList fills it.
     */
    private List<ProfileChannel> dbChannelList;

    /**
     * Public, so a caller may assign a list directly, and getDbPortalDataList then returns it
     * without touching daoSession; null means not loaded.
     */
    @NamedList(name = "portal_data")
    public List<PortalData> dbPortalDataList;


    /**
     * Unboxes media_player_per_channel, so the column must be non-null here: a null value throws
     * NullPointerException, whereas getMediaPlayerPerChannel returns the null as is.
     */
    @Override
    public final boolean isMediaPlayerPerChannel() {
        return media_player_per_channel;
    }

    @Override
    public final String getApplyCssPatches() {
        return apply_css_patches;
    }

    /**
     * Returns the same field as getDeviceSignatureValue; both see whatever setDeviceSignature last
     * stored.
     */
    public String getDeviceSignature() {
        return this.device_signature;
    }

    @Override
    public String getDeviceSignatureValue() {
        return this.device_signature;
    }

    @Override
    public void setDeviceSignature(String value) {
        this.device_signature = value;
    }

    /**
     * device_id2 is readable through both this method and getDeviceId22, and is written by
     * setDeviceId2.
     */
    public String getDeviceId2Value() {
        return this.device_id2;
    }

    @Override
    public String getDeviceId22() {
        return this.device_id2;
    }

    @Override
    public void setDeviceId2(String value) {
        this.device_id2 = value;
    }

    @Override
    public final Boolean getMediaPlayerPerChannel() {
        return media_player_per_channel;
    }

    @Override
    public final void setMediaPlayerPerChannel(Boolean val) {
        this.media_player_per_channel = val;
    }

    @Override
    public final String getMediaPlayer() {
        return media_player;
    }

    @Override
    public final void setMediaPlayer(String pMediaPlayer) {
        this.media_player = pMediaPlayer;
    }

    @Override
    public final String getFirmware() {
        return firmware;
    }

    public String getMacSeedNetInterface() {
        return mac_seed_net_interface;
    }

    public String getWeatherPlace() {
        return weather_place;
    }

    public void setWeatherPlace(String value) {
        this.weather_place = value;
    }

    public String getNtpServer() {
        return ntp_server;
    }

    public void setNtpServer(String value) {
        this.ntp_server = value;
    }

    public String getCustomUserAgent() {
        return custom_user_agent;
    }

    public Boolean getUseCustomUserAgent() {
        return use_custom_user_agent;
    }

    /**
     * Raw Boolean, possibly null; isXhrHelperEnabled reads the same field with null mapped to
     * false.
     */
    @Override
    public final Boolean getFixAjax() {
        return fix_ajax;
    }

    @Override
    public final Boolean getFixLocalFileScheme() {
        return fix_local_file_scheme;
    }

    @Override
    public final void setFixLocalFileScheme(Boolean pValue) {
        this.fix_local_file_scheme = pValue;
    }

    @Override
    public final Boolean getFixBackgroundColor() {
        return fix_background_color;
    }

    /**
     * Raw Boolean, possibly null; isEmulatorDetectionEnabled reads the same field with null mapped
     * to false.
     */
    @Override
    public Boolean getAllowEmulatorUaDetection() {
        return allow_emulator_ua_detection;
    }

    /**
     * Raw Boolean, possibly null; useInitialScaleOnResize reads the same field with null mapped to
     * false.
     */
    @Override
    public final Boolean getUseAlternativeWebViewScaleMethod() {
        return use_alternative_web_view_scale_method;
    }

    public Boolean getWebProxyEnabled() {
        return web_proxy_enabled;
    }

    public Integer getProxyPort() {
        return proxy_port;
    }

    public String getProxyHost() {
        return proxy_host;
    }

    public Boolean getUseHttpProxy() {
        return use_http_proxy;
    }

    public String getUdpxyUrl() {
        return udpxy_url;
    }

    public String getHardwareVersion() {
        return hardware_version;
    }

    public String getHardwareVendor() {
        return hardware_vendor;
    }

    public String getImageDate() {
        return image_date;
    }

    public String getImageDescription() {
        return image_description;
    }

    public String getImageVersion() {
        return image_version;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String value) {
        this.timezone = value;
    }

    public Boolean getSendDeviceId() {
        return send_device_id;
    }

    public String getDeviceIdSeed() {
        return device_id_seed;
    }

    public String getDeviceId() {
        return device_id;
    }

    /**
     * Returns device_id, the same value as getDeviceId; the device_id2 column is read by
     * getDeviceId22 and getDeviceId2Value instead.
     */
    @Override
    public String getDeviceId2() {
        return device_id;
    }

    /**
     * Writes device_id, the field read by both getDeviceId and getDeviceId2.
     */
    @Override
    public void setDeviceId(String value) {
        this.device_id = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public String getUserAgent() {
        return user_agent;
    }

    /**
     * Goes through getMacAddress rather than the field, so both report whatever getMacAddress
     * returns.
     */
    @Override
    public String getMacAddressValue() {
        return getMacAddress();
    }

    /**
     * getSerialNumberValue and getSerialNumber return the same field, which setSerialNumber
     * writes.
     */
    public String getSerialNumberValue() {
        return serial_number;
    }

    @Override
    public String getSerialNumber() {
        return serial_number;
    }

    @Override
    public void setSerialNumber(String value) {
        this.serial_number = value;
    }

    public String getMacAddress() {
        return mac_address;
    }

    public String getVideoResolution() {
        return video_resolution;
    }

    public void setVideoResolution(String value) {
        this.video_resolution = value;
    }

    public String getDisplayResolution() {
        return display_resolution;
    }

    public void setDisplayResolution(String value) {
        this.display_resolution = value;
    }

    @Override
    public final String getInternalPortalUrl() {
        return internal_portal_url;
    }

    /**
     * Writes is_internal_portal, which has no getter in this class and is otherwise set only
     * through the full constructor.
     */
    @Override
    public final void setIsInternalPortal(Boolean isInternal) {
        this.is_internal_portal = isInternal;
    }

    /**
     * portal_url has two getters, this one and getPortalUrlAlias, and two setters,
     * setPortalUrlOverride and setPortalUrlValue. All four act on the one field with no checks, so
     * a null or empty URL is stored as given.
     */
    @Override
    public String getPortalUrl() {
        return portal_url;
    }

    @Override
    public String getPortalUrlAlias() {
        return portal_url;
    }

    @Override
    public void setPortalUrlOverride(String value) {
        this.portal_url = value;
    }

    @Override
    public final void setPortalUrlValue(String value) {
        this.portal_url = value;
    }

    /**
     * stb_model is read by getStbModelValue and getStbModel and written by setStbModel, all
     * without conversion.
     */
    @Override
    public final String getStbModelValue() {
        return this.stb_model;
    }

    @Override
    public String getStbModel() {
        return this.stb_model;
    }

    @Override
    public void setStbModel(String value) {
        this.stb_model = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Long getId() {
        return id;
    }


    /**
     * One-way switch that sets created_by_user to true, even if it already is.
     */
    @Override
    public final void markCreatedByUser() {
        this.created_by_user = true;
    }

    /**
     * Assigns each argument to the field of the same name, without defaults or checks, so null
     * arguments become null columns; created_by_user is primitive and cannot be null. Both child
     * lists stay null, so they load on first access.
     */
    public DBProfile(Long id, String uuid, String name, String stb_model, String portal_url,
                    Boolean is_internal_portal, String internal_portal_url,
                    String display_resolution, String video_resolution, String mac_address,
                    String serial_number, String user_agent, String language, String device_id,
                    Boolean use_mac_based_device_id, String device_id_seed, Boolean send_device_id,
                    String timezone, String firmware_player_engine_ver,
                    String firmware_js_api_ver, String firmware_stb_api_ver,
                    String image_version, String image_description, String image_date,
                    String hardware_vendor, String hardware_version, Boolean udpxy_enabled,
                    String udpxy_url, String overwrite_stream_protocol, Boolean use_http_proxy,
                    String proxy_host, Integer proxy_port, Boolean web_proxy_enabled,
                    String web_proxy_conn_name, Boolean limit_max_connections,
                    Integer generic_connections_limit, Integer ajax_connections_limit,
                    Boolean use_alternative_web_view_scale_method, Boolean allow_emulator_ua_detection,
                    Boolean fix_background_color, Boolean fix_local_file_scheme, Boolean fix_ajax,
                    Boolean use_custom_user_agent, String custom_user_agent,
                    Boolean external_player_send_key_event,
                    Boolean external_player_send_back_key_event,
                    Boolean external_player_send_exit_key_event,
                    Boolean external_player_send_ok_key_event, String ntp_server,
                    Integer lang_subtitles, Boolean subtitles_on, Integer lang_audiotracks,
                    String playlist_charset, Boolean front_panel, Boolean timeshift_enabled,
                    String timeshift_path, String weather_place, String stb_internal_config,
                    Long video_resume_time, String mac_seed_net_interface, String tasks_data,
                    String screenshot, Boolean use_extended_mag_api, String firmware,
                    String media_player, Boolean media_player_per_channel, Boolean show_player_name,
                    String device_id2, String device_signature, Boolean device_custom_dev_id2,
                    Boolean use_alt_stalker_auth_dialog, String apply_css_patches,
                    boolean created_by_user, Boolean enable_ministra_compatibility) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.stb_model = stb_model;
        this.portal_url = portal_url;
        this.is_internal_portal = is_internal_portal;
        this.internal_portal_url = internal_portal_url;
        this.display_resolution = display_resolution;
        this.video_resolution = video_resolution;
        this.mac_address = mac_address;
        this.serial_number = serial_number;
        this.user_agent = user_agent;
        this.language = language;
        this.device_id = device_id;
        this.use_mac_based_device_id = use_mac_based_device_id;
        this.device_id_seed = device_id_seed;
        this.send_device_id = send_device_id;
        this.timezone = timezone;
        this.firmware_player_engine_ver = firmware_player_engine_ver;
        this.firmware_js_api_ver = firmware_js_api_ver;
        this.firmware_stb_api_ver = firmware_stb_api_ver;
        this.image_version = image_version;
        this.image_description = image_description;
        this.image_date = image_date;
        this.hardware_vendor = hardware_vendor;
        this.hardware_version = hardware_version;
        this.udpxy_enabled = udpxy_enabled;
        this.udpxy_url = udpxy_url;
        this.overwrite_stream_protocol = overwrite_stream_protocol;
        this.use_http_proxy = use_http_proxy;
        this.proxy_host = proxy_host;
        this.proxy_port = proxy_port;
        this.web_proxy_enabled = web_proxy_enabled;
        this.web_proxy_conn_name = web_proxy_conn_name;
        this.limit_max_connections = limit_max_connections;
        this.generic_connections_limit = generic_connections_limit;
        this.ajax_connections_limit = ajax_connections_limit;
        this.use_alternative_web_view_scale_method = use_alternative_web_view_scale_method;
        this.allow_emulator_ua_detection = allow_emulator_ua_detection;
        this.fix_background_color = fix_background_color;
        this.fix_local_file_scheme = fix_local_file_scheme;
        this.fix_ajax = fix_ajax;
        this.use_custom_user_agent = use_custom_user_agent;
        this.custom_user_agent = custom_user_agent;
        this.external_player_send_key_event = external_player_send_key_event;
        this.external_player_send_back_key_event = external_player_send_back_key_event;
        this.external_player_send_exit_key_event = external_player_send_exit_key_event;
        this.external_player_send_ok_key_event = external_player_send_ok_key_event;
        this.ntp_server = ntp_server;
        this.lang_subtitles = lang_subtitles;
        this.subtitles_on = subtitles_on;
        this.lang_audiotracks = lang_audiotracks;
        this.playlist_charset = playlist_charset;
        this.front_panel = front_panel;
        this.timeshift_enabled = timeshift_enabled;
        this.timeshift_path = timeshift_path;
        this.weather_place = weather_place;
        this.stb_internal_config = stb_internal_config;
        this.video_resume_time = video_resume_time;
        this.mac_seed_net_interface = mac_seed_net_interface;
        this.tasks_data = tasks_data;
        this.screenshot = screenshot;
        this.use_extended_mag_api = use_extended_mag_api;
        this.firmware = firmware;
        this.media_player = media_player;
        this.media_player_per_channel = media_player_per_channel;
        this.show_player_name = show_player_name;
        this.device_id2 = device_id2;
        this.device_signature = device_signature;
        this.device_custom_dev_id2 = device_custom_dev_id2;
        this.use_alt_stalker_auth_dialog = use_alt_stalker_auth_dialog;
        this.apply_css_patches = apply_css_patches;
        this.created_by_user = created_by_user;
        this.enable_ministra_compatibility = enable_ministra_compatibility;
    }

    /**
     * Leaves every boxed column null and created_by_user false; id and daoSession must be set
     * before the lazy list getters can query.
     */
    public DBProfile() {
    }

    /**
     * Loaded from the DAO session on first access.
     */
    @Override
    public final List<PortalData> getDbPortalDataList() {
        // A non-null list returns at once without any session check, so once loaded the list stays
        // available even if daoSession is later cleared.
        if (dbPortalDataList == null) {
            // Reads the field once into a local, so the null check and the query below use the
            // same session even if the field is reassigned in between.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so the monitor is not held during database work;
            // two threads arriving together may both query.
            List<PortalData> dbPortalDataListNew = daoSession.portalDataDao
                    ._queryProfile2_DbPortalDataList(id);
            synchronized (this) {
                // Re-checking under the lock keeps the first assigned list and drops a second
                // thread's result, so from then on every caller gets the same list object.
                if (dbPortalDataList == null) {
                    dbPortalDataList = dbPortalDataListNew;
                }
            }
        }
        return dbPortalDataList;
    }

    /**
     * Loaded from the DAO session on first access.
     */
    @Override
    public final List<ProfileChannel> getDbChannelList() {
        // Follows the same steps as getDbPortalDataList. An empty cache with no daoSession throws
        // DaoException; otherwise the profileChannelDao result for id is kept, and the first
        // result wins if threads race. Nothing in this class clears the cache, so later row
        // changes are not seen through this instance.
        if (dbChannelList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ProfileChannel> dbChannelListNew = daoSession.profileChannelDao
                    ._queryProfile2_DbChannelList(id);
            synchronized (this) {
                if (dbChannelList == null) {
                    dbChannelList = dbChannelListNew;
                }
            }
        }
        return dbChannelList;
    }

    @Override
    public final Boolean getEnableMinistraCompatibility() {
        // Raw value, possibly null; setCompatibilityMode writes the same field.
        return enable_ministra_compatibility;
    }

    /**
     * media_player is written by setMediaPlayer and this method and read by getMediaPlayer,
     * getMediaPlayerAlias and getMediaPlayerValue, all without transformation.
     */
    @Override
    public final void setMediaPlayerOverride(String value) {
        this.media_player = value;
    }

    @Override
    public String getMediaPlayerAlias() {
        return this.media_player;
    }

    @Override
    public final String getMediaPlayerValue() {
        return media_player;
    }

    @Override
    public void setMacAddress(String value) {
        this.mac_address = value;
    }

    /**
     * Returns uuid, not id, so the key depends only on uuid: two instances with the same uuid
     * share a key whatever their ids.
     */
    @Override
    public String getKey() {
        return uuid;
    }

    /**
     * Boolean.TRUE.equals maps both null and false to false, so an unset column reads as disabled
     * and only a stored true gives true.
     */
    @Override
    public boolean isEmulatorDetectionEnabled() {
        return Boolean.TRUE.equals(allow_emulator_ua_detection);
    }

    /**
     * Reads fix_ajax, the same field as getFixAjax, with null treated as false.
     */
    @Override
    public boolean isXhrHelperEnabled() {
        return Boolean.TRUE.equals(fix_ajax);
    }

    /**
     * Reads use_alternative_web_view_scale_method, with null treated as false.
     */
    @Override
    public boolean useInitialScaleOnResize() {
        return Boolean.TRUE.equals(use_alternative_web_view_scale_method);
    }

    /**
     * Autoboxes into fix_local_file_scheme, the field also read by getFixLocalFileScheme and
     * isReplaceLocalPaths, so after this call that column is never null.
     */
    @Override
    public void setLocalPathsFix(boolean enabled) {
        fix_local_file_scheme = enabled;
    }

    /**
     * Autoboxes into enable_ministra_compatibility, after which getEnableMinistraCompatibility no
     * longer returns null.
     */
    @Override
    public void setCompatibilityMode(boolean enabled) {
        enable_ministra_compatibility = enabled;
    }

    /**
     * Same value as getId.
     */
    @Override
    public Long getProfileId() {
        return id;
    }

    /**
     * Reads use_alt_stalker_auth_dialog, with null treated as false.
     */
    @Override
    public boolean isAuthFixEnabled() {
        return Boolean.TRUE.equals(use_alt_stalker_auth_dialog);
    }

    @Override
    public boolean isReplaceLocalPaths() {
        return Boolean.TRUE.equals(fix_local_file_scheme);
    }

    /** No column holds it: pages are taken as the portal serves them. */
    @Override
    public boolean isUseHtmlSupport() {
        return false;
    }

    @Override
    public String getLocalBasePath() {
        return "file://" + EventBus.instance.getContext().getFilesDir() + "/" + getUuid() + "/webroot/";
    }

    /** No column holds it: requests go through the interception of the current web view. */
    @Override
    public boolean isUseLegacyRequests() {
        return false;
    }

    /** Whether the portal's requests go through the profile's HTTP proxy. */
    public boolean isProxyEnabled() {
        // Only the flag is checked, with null counting as false; proxy_host and proxy_port are not
        // consulted here.
        return Boolean.TRUE.equals(use_http_proxy);
    }

    @Override
    public List<Versioned> getEntries() {
        // Copies the lazily loaded portal data into a new ArrayList typed as Versioned, so adding
        // to or removing from the result leaves the cached list untouched. A profile with no
        // cached list and no daoSession throws DaoException here too.
        return new java.util.ArrayList<Versioned>(getDbPortalDataList());
    }
}
