package unnamed;

import okhttp3.Request;
import com.annimon.stream.function.Consumer;
import android.net.Uri;

/**
 * Captures the request builder, two strings, controller and URI so that a body that arrives later
 * can be stored with them.
 */
public final /* synthetic */ class PostBodyConsumer implements Consumer {

    private final Request.Builder f$0;

    private final String f$1;

    private final String f$2;

    private final EmulatorWebView f$3;

    private final Uri f$4;

    public PostBodyConsumer(Request.Builder httpRequestBuilder, String str, String str2, EmulatorWebView browserController, Uri uri) {
        this.f$0 = httpRequestBuilder;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = browserController;
        this.f$4 = uri;
    }

    @Override
    public final void accept(Object obj) {
        // The incoming value is always cast to byte[]; any other type throws ClassCastException.
        WebViewInterceptClient.storePostBody(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, (byte[]) obj);
    }
}
