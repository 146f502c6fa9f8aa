/*
 * Request handler for URLs that match no known portal request; both callbacks ignore their input.
 */
package unnamed;

import okhttp3.Response;

public final class NullRequestHandler extends PortalRequestHandler {
    public NullRequestHandler() {
    }

    @Override
    public void onUrl(String url) {
    }

    @Override
    public void onRequest(Response request, String url) {
    }
}
