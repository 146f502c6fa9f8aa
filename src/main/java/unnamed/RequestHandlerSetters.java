package unnamed;

/**
 * Field setters used to inject callbacks into handlers.
 */
public final class RequestHandlerSetters {
    public static void setResponseSink(PortalRequestHandler client, ChannelCallback value) {
        client.channelCallback = value;
    }

    public static void setPlaybackSink(PortalRequestHandler client, SettingsManager value) {
        client.playbackCallback = value;
    }
}
