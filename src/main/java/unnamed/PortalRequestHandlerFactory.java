/*
 * Picks the request handler for a URL.
 */
package unnamed;

import android.content.Context;

public final class PortalRequestHandlerFactory {
    /**
     * Calling the static isStalkerUrl first initializes StalkerRequestHandler, so the shared list
     * is filled before it is searched. A URL with no match gets a NullRequestHandler.
     */
    public static PortalRequestHandler create(Context context, String url) {
        if (StalkerRequestHandler.isStalkerUrl(url)) {
            return new StalkerRequestHandler(context);
        } else {
            return new NullRequestHandler();
        }
    }
}
