/*
 * Setters for the handler's protected callback and settings fields; each overwrites the previous
 * value, null included.
 */
package unnamed;

public final class RequestHandlerSetters {
    public static void setChannelCallback(PortalRequestHandler client, ChannelCallback value) {
        client.channelCallback = value;
    }

    public static void setSettingsManager(PortalRequestHandler client, SettingsManager value) {
        client.settingsManager = value;
    }
}
