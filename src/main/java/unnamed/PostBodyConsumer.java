/*
 * Bridges a callback that receives a request body to WebViewInterceptClient.storePostBody, passing
 * along the request builder, method, content type, web view and URI captured at construction.
 */
package unnamed;

import okhttp3.Request;
import com.annimon.stream.function.Consumer;
import android.net.Uri;

public final /* synthetic */ class PostBodyConsumer implements Consumer {

    private final Request.Builder requestBuilder;

    private final String method;

    private final String contentType;

    private final EmulatorWebView webView;

    private final Uri uri;

    public PostBodyConsumer(Request.Builder requestBuilder, String method, String contentType, EmulatorWebView webView, Uri uri) {
        this.requestBuilder = requestBuilder;
        this.method = method;
        this.contentType = contentType;
        this.webView = webView;
        this.uri = uri;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a byte array; any other type throws ClassCastException.
        WebViewInterceptClient.storePostBody(this.requestBuilder, this.method, this.contentType, this.webView, this.uri, (byte[]) obj);
    }
}
