/*
 * Base for handlers that inspect portal URLs and responses. The constructor passes each new
 * handler to EventBus.instance.inject, and RequestHandlerSetters writes its two protected fields.
 */
package unnamed;

import okhttp3.Response;
import java.util.ArrayList;
import java.util.List;

public abstract class PortalRequestHandler {
    /**
     * One static list shared by every handler; StalkerRequestHandler fills it when its class
     * initializes.
     */
    static List<String> knownRequests = new ArrayList<>();

    protected ChannelCallback channelCallback;
    protected SettingsManager settingsManager;

    PortalRequestHandler() {
        EventBus.instance.inject(this);
    }

    public abstract void onUrl(String url);

    public abstract void onRequest(Response response, String url);
}
