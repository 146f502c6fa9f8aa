package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets the portal page, loaded from its own origin, read the responses of other hosts that the
 * web view fetches for it.
 */
public final class CorsHelper {
    private CorsHelper() {
    }

    /** The CORS headers that allow the portal's origin, keeping what the response allows already. */
    public static Map<String, String> getCorsHeaders(Uri baseUri, Map<String, String> responseHeaders) {
        Map<String, String> headers = new HashMap<>();
        // With credentials allowed, browsers reject "*" as the allowed origin, so the portal's
        // exact origin is named instead.
        headers.put("Access-Control-Allow-Origin", origin(baseUri));
        headers.put("Access-Control-Allow-Credentials", "true");
        String methods = responseHeaders.get("Access-Control-Allow-Methods");
        // The defaults apply only when the server's response sent no such header.
        headers.put("Access-Control-Allow-Methods", methods != null ? methods : "GET, POST, PUT, DELETE, OPTIONS");
        String allowed = responseHeaders.get("Access-Control-Allow-Headers");
        headers.put("Access-Control-Allow-Headers", allowed != null ? allowed : "*");
        return headers;
    }

    /** The answer to a preflight OPTIONS request, given without asking the server. */
    public static WebResourceResponse buildOptionsResponse(Uri baseUri, WebResourceRequest request) {
        // No server response exists here, so the defaults are used as the starting point.
        Map<String, String> headers = getCorsHeaders(baseUri, new HashMap<>());
        String requested = request.getRequestHeaders().get("Access-Control-Request-Headers");
        if (requested != null) {
            // Echoes the headers the preflight asked for in place of "*".
            headers.put("Access-Control-Allow-Headers", requested);
        }
        // An empty 200 response is enough for the browser to go on with the real request.
        return new WebResourceResponse("text/plain", "UTF-8", 200, "OK", headers, new ByteArrayInputStream(new byte[0]));
    }

    private static String origin(Uri uri) {
        String origin = uri.getScheme() + "://" + uri.getHost();
        return uri.getPort() > 0 ? origin + ":" + uri.getPort() : origin;
    }
}
