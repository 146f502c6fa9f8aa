package unnamed;

import java.util.List;

/**
 * A profile as the rest of the app reads and edits it: its portal, device model, identity and
 * media player.
 */
public interface ProfileSettings extends ProfileRecord {
    /**
     * The primitive form of getMediaPlayerPerChannel below; the boxed getter can carry null, this
     * one cannot.
     */
    boolean isMediaPlayerPerChannel();

    String getApplyCssPatches();

    String getDeviceSignatureValue();

    void setDeviceSignature(String value);

    String getDeviceId22();

    void setDeviceId2(String value);

    Boolean getMediaPlayerPerChannel();

    /**
     * Same signature as ProfileRecord's setter, so both interfaces reach one method.
     */
    void setMediaPlayerPerChannel(Boolean val);

    String getMediaPlayer();

    /**
     * Likewise the same method as ProfileRecord's setMediaPlayer.
     */
    void setMediaPlayer(String pMediaPlayer);

    String getFirmware();

    Boolean getFixAjax();

    Boolean getFixLocalFileScheme();

    void setFixLocalFileScheme(Boolean pValue);

    Boolean getFixBackgroundColor();

    Boolean getAllowEmulatorUaDetection();

    Boolean getUseAlternativeWebViewScaleMethod();

    String getDeviceId2();

    void setDeviceId(String value);

    String getMacAddressValue();

    String getSerialNumber();

    void setSerialNumber(String value);

    String getInternalPortalUrl();

    void setIsInternalPortal(Boolean isInternal);

    String getPortalUrl();

    String getPortalUrlAlias();

    void setPortalUrlOverride(String value);

    void setPortalUrlValue(String value);

    String getStbModelValue();

    String getStbModel();

    void setStbModel(String value);

    String getName();

    void setName(String value);

    String getUuid();

    void setUuid(String uuid);

    Long getId();

    void markCreatedByUser();

    List<PortalData> getDbPortalDataList();

    List<ProfileChannel> getDbChannelList();

    Boolean getEnableMinistraCompatibility();

    void setMediaPlayerOverride(String value);

    String getMediaPlayerAlias();

    String getMediaPlayerValue();

    void setMacAddress(String value);

    /** The id that the profile's rows in other tables carry. */
    Long getProfileId();

    /** Whether the portal's file:///home/web/ paths are turned into this profile's web root. */
    boolean isReplaceLocalPaths();

    boolean isUseHtmlSupport();

    /** The profile's local web root, where a local portal's files lie. */
    String getLocalBasePath();

    boolean isUseLegacyRequests();

    String getDisplayResolution();

    /** The key of the browser option whose user agent the profile sends. */
    String getUserAgent();

    Boolean getUseCustomUserAgent();

    String getCustomUserAgent();

    /** The profile's portal data entries, to be copied with it. */
    List<Versioned> getEntries();
}
