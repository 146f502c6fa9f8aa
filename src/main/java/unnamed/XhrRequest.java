package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import com.annimon.stream.Collectors;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Java side of one page XMLHttpRequest. requestName is the key in XMLHttpRequest._requests that
 * each readyState change writes to. States run from 0 to 4, with -1 after an async network
 * failure.
 */
final class XhrRequest {

    /**
     * Two-stage template: the inner text fills the outer %1$s, so the result still holds %1$s and
     * %2$d for changeReadyState. The name "r1" with state 4 gives
     * XMLHttpRequest._requests["r1"].readyState = 4; and a thrown error goes to retraceError when
     * it is defined, else to console.error.
     */
    private static final String readyStateScript = String.format("try{%1$s}catch(e){ " +
            "(typeof retraceError !== 'undefined') ? retraceError(e) : console.error(e); " +
            "};", "XMLHttpRequest._requests[%1$s].readyState = %2$d;");

    /**
     * Drops everything up to a repeated home/web/ segment: "/home/web/a/home/web/b.js" becomes
     * "/home/web/b.js".
     */
    private static final Pattern homePathPattern = Pattern.compile("(/home/web/.*?)(:?/)+home/web/");

    private final boolean hasClient;
    private final String baseUrl;
    private boolean async = true;
    private String method;
    private Integer readyState = 0;
    private String url;
    String responseContentType = "";
    private String mimeType = "";
    private String requestName = "stub_name";
    int counter = 0;
    private Response response = null;
    private Request request;
    private final Request.Builder requestBuilder = new Request.Builder();
    private Call call = null;
    private boolean fileScheme = false;
    private boolean withCredentials = false;
    private ResponseHolder responseHolder = new ResponseHolder();
    private boolean responseTextPending = true;
    private WeakReference<OkHttpClient> clientRef;
    private MediaType requestBody;
    private EmulatorWebView host;
    private final AtomicBoolean opened = new AtomicBoolean(false);

    private static ExecutorService executor = Executors.newFixedThreadPool(1);
    private static ArrayList<BlacklistEntry> blacklist = new ArrayList<>();
    private static Gson serializer = new GsonBuilder().create();

    static {
        // Matched exactly; a send to this URL is dropped with no callback.
        blacklist.add(new BlacklistEntry("http://tvportal1.provider.example/update/update.txt"));
    }

    XhrRequest(PortalWebView webView, String requestName, String baseUrl) {
        hasClient = true;
        host = (EmulatorWebView) webView;
        clientRef = new WeakReference<>(host.getHttpClient());
        this.baseUrl = baseUrl;
        responseTextPending = true;
        this.requestName = requestName;
    }

    @JavascriptInterface
    public final void abort() {
        try {
            if (call != null) {
                call.cancel();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    @JavascriptInterface
    public final String getAllResponseHeaders() {
        // Returns "" before open, and also after open until a response exists.
        if (readyState.equals(0)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Optional.ofNullable(this.response).map(Response::headers).ifPresent(responseHeaders -> {
            appendHeaders(sb, responseHeaders);
        });
        return sb.toString();
    }

    private static void appendHeaders(final StringBuilder sb, final Headers responseHeaders) {
        Stream.of(new Headers[]{responseHeaders})
                .filter((Predicate<Headers>) XhrRequest::isNonNull)
                .map((Function<Headers, Set>) Headers::names)
                .flatMap((Function) (Function<Set, Stream>) Stream::of)
                .filter((Predicate<String>) XhrRequest::isAllowedHeader)
                .forEach(label -> {
                    XhrRequest.appendHeader(sb, responseHeaders, (String) label);
                });
    }

    /**
     * Writes "Name:value\r\n" with no space after the colon. A repeated header shows only its last
     * value, since OkHttp's get returns the last one.
     */
    private static void appendHeader(final StringBuilder output, final Headers headers, final String label) {
        output.append(label);
        output.append(":");
        output.append(headers.get(label));
        output.append("\r\n");
    }

    @JavascriptInterface
    public final String getResponseHeader(String label) {
        // A null or empty label gives "". Otherwise the label is capitalized per dash-separated
        // part before lookup, and a missing header also gives "".
        return Optional.ofNullable(label)
                .filter(s -> isNonEmpty(s))
                .map(s -> capitalizeHeader(s))
                .map(s -> lookupHeader(s))
                .orElse("");
    }

    private static boolean isNonEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Upper-cases the first code point and each one after a '-', leaving the rest as given:
     * "x-AUTH-token" becomes "X-AUTH-Token". Null and "" come back unchanged.
     */
    private static String capitalizeHeader(final String str) {
        char[] separators = {'-'};
        final int strLen = str == null ? 0 : str.length();
        if (strLen == 0) {
            return str;
        }
        final int len = str.length();
        final int[] newCodePoints = new int[len];
        int outOffset = 0;
        final Set<Integer> delimiters = new HashSet<>();
        final int sepLen = separators == null ? 0 : separators.length;
        for (int index = 0; index < sepLen; index++) {
            delimiters.add(Character.codePointAt(separators, index));
        }
        boolean capitalizeNext = true;
        for (int index = 0; index < len; ) {
            final int codePoint = str.codePointAt(index);
            if (delimiters.contains(Integer.valueOf(codePoint))) {
                capitalizeNext = true;
                newCodePoints[outOffset++] = codePoint;
                index += Character.charCount(codePoint);
            } else if (capitalizeNext) {
                final int titleCaseCodePoint = Character.toTitleCase(codePoint);
                newCodePoints[outOffset++] = titleCaseCodePoint;
                index += Character.charCount(titleCaseCodePoint);
                capitalizeNext = false;
            } else {
                newCodePoints[outOffset++] = codePoint;
                index += Character.charCount(codePoint);
            }
        }
        return new String(newCodePoints, 0, outOffset);
    }

    private String lookupHeader(String label) {
        return Optional.ofNullable(this.response)
                .map((response1) -> readHeader(label, response1))
                .orElse("");
    }

    @JavascriptInterface
    public final void open(String method, String url) {
        open(method, url, true);
    }

    @JavascriptInterface
    public final void open(String method, String url, boolean async) {
        this.open(method, url, async, "", "");
    }

    @JavascriptInterface
    public final void open(String method, String urlString, boolean async, String user, String password) {
        try {
            opened.set(false);
            if (urlString == null) {
                throw new IllegalArgumentException(String.format("Something wrong with URL: %s", urlString));
            }
            if (method == null) {
                throw new IllegalArgumentException(String.format("Something wrong with method: %s", method));
            }
            RequestState state = new RequestState();
            Uri baseUri = Uri.parse(baseUrl != null ? baseUrl : "");
            Uri uri = Uri.parse(urlString);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getEncodedPath();
            String query = uri.getEncodedQuery();
            int port = uri.getPort();
            // With the auth fix on, every auth_second_step=0 in the query becomes
            // auth_second_step=1 before the URL is built.
            if (this.host.preferences.isAuthFixEnabled() && query != null && query.contains("auth_second_step=0")) {
                query = query.replace("auth_second_step=0", "auth_second_step=1");
            }
            // a scheme without a host (e.g. "foo:bar") is dropped and the whole string is used as path
            if (scheme == null || host != null) {
                urlString = path;
            } else {
                scheme = null;
            }
            // Scheme order is the URL's own, then the base URL's, then "file". "file" makes send
            // read local storage instead of the network.
            String scheme_ = Optional.ofNullable(scheme).orElse(Optional.ofNullable(baseUri.getScheme()).orElse("file"));
            if (host == null) {
                host = baseUri.getHost();
                port = baseUri.getPort();
                path = baseUri.getPath();
                if (path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                } else {
                    path = path.substring(0, path.lastIndexOf('/'));
                }
                urlString = urlString == null ? "" : urlString;
                if (urlString.startsWith("/")) {
                    urlString = urlString.substring(1);
                }
                path += "/" + urlString;
            }
            // If neither the URL nor the base URL has a host, the host of the view's base URI is
            // used without a trailing slash; failing that, the authority is empty.
            String authority = Optional.ofNullable(host).orElse(
                    Optional.ofNullable(this.host.getBaseUri()).map(Uri::getHost)
                            .map((s) -> s.endsWith("/") ? s.substring(0, s.length() - 1) : s)
                            .orElse("")
            );
            // Ports 80 and -1 (none) are left out. Any other port, 443 included, is kept, e.g.
            // "h:8080".
            if (!(port == 80 || port == -1)) {
                authority = String.format(Locale.getDefault(), "%s:%d", authority, port);
            }
            state.method = method;
            state.url = uri.buildUpon().scheme(scheme_).encodedAuthority(authority).encodedPath(path).encodedQuery(query).build().toString();
            state.async = async;
            boolean isFile = "file".equals(scheme_);
            state.fileScheme = isFile;
            this.url = state.url;
            this.method = state.method;
            this.async = state.async;
            this.fileScheme = isFile;
            // Must come before onUrl. It replaces the view's handler with one built for this URL,
            // and onUrl then goes to that new handler.
            createPortalHandler(this.url);
            this.host.getPortalHandler().onUrl(this.url);
            if (!fileScheme) {
                String requestUrl = this.url;
                this.requestBuilder.url(requestUrl);
                String cookies;
                // On API 19, cookies come from the OkHttp client's cookie jar; on every other
                // level they come from the view's CookieManager for this URL. The Cookie header is
                // sent even when empty.
                if (Build.VERSION.SDK_INT != 19) {
                    cookies = Optional.ofNullable(this.host)
                            .map(EmulatorWebView::getCookieManager)
                            .map((cookieManager) -> getCookies(cookieManager))
                            .orElse("");
                } else {
                    HttpUrl parsedUrl = HttpUrl.parse(this.url);
                    if (parsedUrl != null) {
                        cookies = TextUtils.join("; ", Stream.of(this.host.getHttpClient().cookieJar().loadForRequest(parsedUrl))
                                .map(Cookie::toString)
                                .collect(Collectors.toList()));
                    } else {
                        Timber.d("URL is null");
                        cookies = "";
                    }
                }
                this.requestBuilder.addHeader("Cookie", cookies);
                // overrideMimeType must be called before open for the type to reach Content-Type
                // and the POST body type. A later call changes neither.
                if (mimeType != null && !mimeType.isEmpty()) {
                    this.requestBuilder.addHeader("Content-Type", mimeType);
                }
                if (method.equals("POST")) {
                    requestBody = MediaType.parse(mimeType);
                }
                this.requestBuilder.addHeader("User-Agent", this.host.getUserAgentString());
                this.requestBuilder.addHeader("Cache-Control", "max-age=0");
                this.requestBuilder.addHeader("Referrer", baseUrl);
            }
            // Reached only when nothing above threw. A failed open is logged and leaves readyState
            // unchanged.
            changeReadyState(1);
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    @JavascriptInterface
    public final String _url() {
        return url;
    }

    private void createPortalHandler(String requestUrl) {
        host.setPortalHandler(PortalRequestHandlerFactory.create(host.getContext(), requestUrl));
    }

    private String getCookies(CookieManager cookieManager) {
        return cookieManager.getCookie(this.url);
    }

    @JavascriptInterface
    public final void send() {
        send("");
    }

    private void readFileAsync() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> readFile(emitter))
                .doOnNext((io.reactivex.functions.Consumer<String>) s -> discard(s))
                .subscribe(s -> deliverContent(s), Timber::d);
    }

    private void readFile(ObservableEmitter<String> emitter) throws Exception {
        try {
            final String filePath = homePathPattern.matcher(url.replaceFirst("file://", "")).replaceFirst("/home/web/");
            emitter.onNext(StreamUtils.readString(((BaseDevice) host.getFirmware()).getFileStorage(host.getContext()).open(filePath), "utf-8"));
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onComplete();
    }

    private void deliverContent(String content) throws Exception {
        onResponseReceived(null, content);
    }

    @JavascriptInterface
    public final void send(String content) {
        // A null url, meaning open never succeeded, counts as blocked. Blocked requests return
        // with no readyState change, so page callbacks never fire.
        String currentUrl = this.url;
        boolean blacklisted = false;
        if (currentUrl == null) {
            blacklisted = true;
        } else {
            // the first entry with a known match mode decides
            for (BlacklistEntry entry : blacklist) {
                switch (entry.matchMode) {
                    case BlacklistEntry.MATCH_EXACT:
                        blacklisted = entry.pattern.equals(currentUrl);
                        break;
                    case BlacklistEntry.MATCH_CONTAIN:
                        blacklisted = currentUrl.contains(entry.pattern);
                        break;
                    case BlacklistEntry.MATCH_START:
                        blacklisted = currentUrl.startsWith(entry.pattern);
                        break;
                    case BlacklistEntry.MATCH_END:
                        blacklisted = currentUrl.endsWith(entry.pattern);
                        break;
                    default:
                        continue;
                }
                break;
            }
        }
        if (blacklisted) {
            return;
        }
        // File URLs ignore method and body; their content goes through onResponseReceived with a
        // null Response.
        if (fileScheme) {
            readFileAsync();
            return;
        }
        // GET is the builder's default, so it needs no method call.
        if (method == null) {
            method = "GET";
        }
        if (method.equals("POST") || method.equals("PUT")) {
            requestBuilder.method(method, RequestBody.create(requestBody, content == null ? "" : content));
        } else if (!method.equals("GET")) {
            // DELETE, HEAD and the others go without a body.
            requestBuilder.method(method, null);
        }
        Request.Builder requestBuilder = this.requestBuilder;
        String cacheControl = CacheControl.FORCE_NETWORK.toString();
        if (cacheControl.isEmpty()) {
            requestBuilder.removeHeader("Cache-Control");
        } else {
            // header() replaces the max-age=0 added in open, so every request goes out with the
            // FORCE_NETWORK value.
            requestBuilder.header("Cache-Control", cacheControl);
        }
        request = requestBuilder.build();
        call = clientRef.get().newCall(request);
        // Async callbacks run on an OkHttp thread. A failure reports -1 to the page instead of 4.
        if (async) {
            call.enqueue(new Callback() {
                @Override
                public final void onFailure(final Call failedCall, final IOException e) {
                    XhrRequest.this.changeReadyState(-1);
                    response = null;
                }

                @Override
                public final void onResponse(final Call call, final Response okHttpResponse) {
                    handleResponse(okHttpResponse);
                }
            });
        } else {
            // Sync mode blocks the calling JavaScript bridge thread. An IOException is only
            // logged, so readyState stays at 1.
            try {
                handleResponse(call.execute());
            } catch (IOException e) {
                Timber.d(e);
            }
        }
    }

    /**
     * The body is stored before any state change, and states 2, 3 and 4 fire back to back. A
     * getResponseText call from any of those handlers therefore finds the full body, never a
     * partial one.
     */
    private void onResponseReceived(Response response, String content) {
        XhrRequest.this.responseHolder.body = content;
        XhrRequest.this.response = response;
        changeReadyState(2);
        changeReadyState(3);
        changeReadyState(4);
    }

    /**
     * A body that can't be read leaves content null. States still reach 4, and getResponseText
     * then returns "".
     */
    private void handleResponse(final Response response) {
        String content = null;
        try {
            content = response.body().string();
        } catch (IllegalArgumentException e) {
            Timber.d(e);
        } catch (IOException e) {
            Timber.d(e);
        }
        onResponseReceived(response, content);
        try {
            // Uses the URL of the final request, which differs from url after redirects. The
            // handler gets the body string because the body stream has already been consumed.
            createPortalHandler(response.request().url().toString());
            host.getPortalHandler().onRequest(response, responseHolder.body);
        } catch (IllegalArgumentException e) {
            Timber.d(e);
        }
    }

    /**
     * Gson quotes and escapes the name so it lands in the script as a JS string key. The field is
     * set only after the script call returns.
     */
    private void changeReadyState(int readyState) {
        evaluateScript(String.format(readyStateScript, serializer.toJson(requestName), readyState));
        this.readyState = readyState;
    }

    private void evaluateScript(String jsCode) {
        try {
            host.evaluateScript(jsCode);
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    @JavascriptInterface
    public final int getStatus() {
        // File requests always report 200, even when the read failed.
        if (fileScheme) {
            return 200;
        }
        // Returns 0 until a network response arrives, and again after an async failure.
        return Optional.ofNullable(response).map(Response::code).orElse(0);
    }

    @JavascriptInterface
    public final void setRequestHeader(String label, String value) {
        try {
            requestBuilder.addHeader(label, value);
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    @JavascriptInterface
    public final void overrideMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @JavascriptInterface
    public final String getResponseText() {
        responseTextPending = false;
        // The body is null before a response and after an unreadable one. The map then yields
        // empty, and "" is returned.
        return Optional.ofNullable(responseHolder).map((holder) -> getBodyText(holder)).orElse("");
    }

    private static String getBodyText(ResponseHolder responseHolder) {
        return responseHolder.body;
    }

    @JavascriptInterface
    public final String getStatusText() {
        return Optional.ofNullable(response).map(Response::message).orElse("");
    }

    @JavascriptInterface
    public final ResponseType getResponseType() {
        return Optional.ofNullable(response).map(Response::body).map(ResponseBody::contentType).map(MediaType::toString)
                .map((contentType) -> {
                    return parseResponseType(contentType);
                })
                .orElse(ResponseType.EMPTY);
    }

    /**
     * json is checked first, so "text/json" gives JSON, "text/html; charset=utf-8" gives TEXT, and
     * image or binary types give EMPTY.
     */
    private static ResponseType parseResponseType(String str) {
        if (str.contains("json")) {
            return ResponseType.JSON;
        } else if (str.contains("text")) {
            return ResponseType.TEXT;
        } else {
            return ResponseType.EMPTY;
        }
    }

    /**
     * Headers are included only at readyState 4; earlier states get an empty map.
     */
    @JavascriptInterface
    public final String __getAllRequestData() {
        String serializedContent;
        if (!readyState.equals(0)) {
            if (readyState.equals(4)) {
                final int statusCode = getStatus();
                final String statusText = getStatusText();
                final Map<String, String> headersMap = new HashMap<>();
                if (!readyState.equals(0) && response != null) {
                    final Headers responseHeaders = response.headers();
                    Stream.of(responseHeaders.names())
                            .filter(XhrRequest::isAllowedHeader)
                            .forEach((label) -> {
                                putHeader(headersMap, responseHeaders, label);
                            });
                }
                serializedContent = serializer.toJson(new ResponseData(statusCode, statusText, getResponseType().name(), headersMap));
                responseTextPending = false;
            } else {
                serializedContent = serializer.toJson(new ResponseData(getStatus(), getStatusText(), getResponseType().name(), new HashMap<>()));
            }
        } else {
            serializedContent = serializer.toJson(new ResponseData(getStatus(), getStatusText(), getResponseType().name(), new HashMap<>()));
        }
        return serializedContent;
    }

    private static void putHeader(Map map, Headers headers, String headerName) {
        map.put(headerName, headers.get(headerName));
    }

    /**
     * Hides Set-Cookie and Set-Cookie2 from page code in any letter case, as XHR requires for
     * these response headers.
     */
    private static boolean isAllowedHeader(String headerName) {
        boolean disallowed = "set-cookie".equalsIgnoreCase(headerName) || "set-cookie2".equalsIgnoreCase(headerName);
        return !disallowed;
    }

    @JavascriptInterface
    public final int getReadyState() {
        return readyState;
    }

    @JavascriptInterface
    public final boolean getWithCredentials() {
        return withCredentials;
    }

    @JavascriptInterface
    public final void setWithCredentials(boolean withCredentials) {
        this.withCredentials = withCredentials;
    }

    private static String readHeader(String label, Response response) {
        return response.header(label);
    }

    private static boolean isNonNull(Headers responseHeaders) {
        return responseHeaders != null;
    }

    // no-op step between reading the file and delivering its content
    private static void discard(String content) throws Exception {
    }

    /**
     * Scratch copy of the open arguments; open copies each field onto the request.
     */
    static final class RequestState {
        boolean async;
        boolean fileScheme;
        String method;
        String url;
    }

    static final class ResponseHolder {
        String body = null;
    }

    /**
     * Gson shape returned by __getAllRequestData. Page code reads the SerializedName keys.
     */
    static final class ResponseData {
        @SerializedName("statusCode")
        int statusCode;
        @SerializedName("statusText")
        String statusText;
        @SerializedName("responseType")
        String responseType;
        @SerializedName("responseHeaders")
        Map<String, String> responseHeaders;

        ResponseData(int statusCode, String statusText, String responseType, Map<String, String> responseHeaders) {
            this.statusCode = statusCode;
            this.statusText = statusText;
            this.responseType = responseType;
            this.responseHeaders = responseHeaders;
        }
    }

    static final class BlacklistEntry {
        static final int MATCH_EXACT = 0;
        static final int MATCH_CONTAIN = 1;
        static final int MATCH_START = 2;
        static final int MATCH_END = 3;

        String pattern;
        int matchMode;

        /**
         * Entries built here always use MATCH_EXACT.
         */
        BlacklistEntry(String pattern) {
            this.pattern = pattern;
            this.matchMode = MATCH_EXACT;
        }
    }
}
