/*
 * Serves WebView page loads itself. Remote requests are re-issued through the view's OkHttp client
 * with the view's cookies, user agent and base-URI referer, and local files are read from the
 * firmware object's file storage or the filesystem. Successful HTML responses get a script tag and
 * style block prepended before the WebView sees them. Requests enter through the two
 * shouldInterceptRequest overloads, which pick the legacy fetchResponse path or
 * interceptUriRequest by setting; both pass bodies through replaceBasePaths and toInjectedStream.
 * The injected head is read from injectedScript and styleSheet on each page, so those must be set
 * before a page loads to affect it. The client also resolves page URLs on start, re-lays out the
 * view after load, replaces failed loads with an error page and routes flagged key events to the
 * view's KeyHandler.
 */
package unnamed;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public final class WebViewInterceptClient extends WebViewClient {
    /**
     * Script text wrapped in the script tag that buildInjectedHead prepends to each injected page;
     * empty until assigned from within the package.
     */
    String injectedScript = "";
    /**
     * Style block made by buildStyleSheet; until that method runs nothing follows the script tag.
     */
    private String styleSheet = "";
    /**
     * Whether replaceBasePaths rewrites file-scheme paths in text bodies; overwritten from
     * settings in the constructor.
     */
    boolean replaceLocalPaths = true;
    boolean useHtmlSupport = false;
    /**
     * Replacement for the home web prefix in replaceBasePaths; the constructor guarantees a
     * trailing slash.
     */
    private String localBasePath = "";
    /**
     * Charset declared by the last local HTML page loadLocalResponse read, or utf-8 when none was
     * found.
     */
    private String pageEncoding = "utf-8";
    /**
     * Soft reference, so get() can return null once the view is only softly reachable;
     * getCookieHeader and interceptUriRequest fall back in that case.
     */
    SoftReference<EmulatorWebView> webViewRef;
    final Context context;
    final ProfileSettings settings;

    static final String errorTitleText = ActionRouter.getResourceString(R.raw.error_title);
    final static String networkErrorText = ActionRouter.getResourceString(R.raw.network_error);
    final static String noHostText = ActionRouter.getResourceString(R.raw.no_host);
    final static String blockedText = ActionRouter.getResourceString(R.raw.blocked);
    /** The page's script API: the box's event object and the injector's namespace. */
    static final String coreScript = ActionRouter.resolve(com.telvovia.stbemu.R.raw.core);
    /** Turns remote buttons into the box's key events in the page. */
    static final String injectorScript = ActionRouter.resolve(com.telvovia.stbemu.R.raw.injector);
    static final String keyboardApiScript = ActionRouter.resolve(com.telvovia.stbemu.R.raw.keyboard_api);
    static final String startupScript = ActionRouter.resolve(com.telvovia.stbemu.R.raw.startup);

    public WebViewInterceptClient(EmulatorWebView browserView) {
        webViewRef = new SoftReference<>(browserView);
        context = browserView.getContext();
        settings = browserView.preferences;
        replaceLocalPaths = settings.isReplaceLocalPaths();
        useHtmlSupport = settings.isUseHtmlSupport();

        // The prefix this value replaces ends in a slash, so the replacement must too: e.g.
        // /sdcard/web becomes /sdcard/web/, while /sdcard/web/ is left as is.
        localBasePath = settings.getLocalBasePath();
        if (!localBasePath.endsWith("/")) {
            localBasePath = localBasePath + "/";
        }
    }

    /**
     * Reads the whole stream in the platform default charset and closes it in every case; returns
     * null if reading fails, which loadLocalResponse turns into an empty page.
     */
    private static String readStreamAsString(InputStream inputStream) {
        String result = null;
        try {
            result = StreamUtils.readString(inputStream, Charset.defaultCharset());
            inputStream.close();
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }

        return result;
    }

    /**
     * Serves a file-scheme URL from disk. Non-HTML files go back as the raw stream with null MIME
     * type and encoding, leaving WebView to guess; HTML files are read, get the injected head
     * prepended and are re-encoded as UTF-8. If opening fails the response carries a null stream.
     */
    private WebResourceResponse loadLocalResponse(String url) {
        // Drops the query string, which names no file, e.g. index.html?id=3 opens index.html.
        if (url.contains("?")) {
            url = url.replaceAll("\\?.*", "");
        }

        InputStream inputStream = null;
        String mimeType = null;
        String encoding = null;

        try {
            // Devices with their own file storage resolve the path through it; others open it
            // straight from the filesystem.
            if (this.webViewRef.get().getFirmwareObject().hasFileStorage()) {
                final String newUrl = url.replace("file://", "");
                inputStream = ((BaseDevice) this.webViewRef.get().getFirmwareObject()).getFileStorage(context).open(newUrl);
            } else {
                inputStream = new FileInputStream(url.replace("file://", ""));
            }

            if (url.endsWith(".html")) {
                try {
                    String data = readStreamAsString(inputStream);
                    StreamUtils.closeQuietly(inputStream);

                    if (data == null) {
                        data = "";
                    } else {
                        final Matcher matcher = WebUtils.charsetPattern.matcher(data);

                        // Only a match with exactly two groups is used, taking the second as the
                        // charset; otherwise utf-8 is assumed.
                        if (matcher.find() && matcher.groupCount() == 2) {
                            pageEncoding = matcher.group(2);
                        } else {
                            pageEncoding = "utf-8";
                        }

                        // A leading byte-order mark is stripped so the injected head really comes
                        // first in the document.
                        data = buildInjectedHead() +
                                (data.startsWith("\uFEFF") ? data.substring(1) : data);
                    }

                    // The text is re-encoded as UTF-8 and labelled so, whatever charset the file
                    // declared.
                    final byte[] bytes = data.getBytes("utf-8");
                    inputStream = new ByteArrayInputStream(bytes);
                    encoding = "utf-8";
                    mimeType = "text/html";
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        } catch (FileNotFoundException e) {
            Timber.e(e);
        } catch (IOException e) {
            Timber.e(e);
        }

        return new WebResourceResponse(mimeType, encoding, inputStream);
    }

    /**
     * Legacy request path, also used below API 21. The blank page, favicons and local files are
     * not fetched over the network; everything else is re-issued with OkHttp and, on a bad URL or
     * I/O failure, handed back to WebView's default loading.
     */
    private WebResourceResponse fetchResponse(WebView view, String url, String method, Map<String, String> headers) {
        if ("about:blank".equals(url)) {
            return super.shouldInterceptRequest(view, url);
        }

        if (url.endsWith("favicon.ico")) {
            return super.shouldInterceptRequest(view, url);
        }

        if (url.startsWith("file://")) {
            return loadLocalResponse(url);
        }

        try {
            final EmulatorWebView webView = this.webViewRef.get();
            final Request.Builder requestBuilder = new Request.Builder().url(url);

            // This path takes no request body, so a POST goes out with an empty form body; OkHttp
            // rejects a POST without one.
            if ("POST".equals(method)) {
                requestBuilder.method(method, new FormBody.Builder().build());
            }

            String cookie = getCookieHeader(url);
            requestBuilder.header("Cookie", cookie);

            // Without caller headers a browser-like default set is sent; with them, the caller's
            // values are applied last and override the user agent and referrer set here.
            if (headers == null) {
                requestBuilder
                        .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                        .header("User-Agent", webView.getUserAgentString())
                        .header("Referrer", webView.getBaseUri().toString())
                        .header("Connection", "keep-alive")
                        .removeHeader("X-Requested-With");
            } else {
                requestBuilder
                        .header("User-Agent", webView.getUserAgentString())
                        .header("Referrer", webView.getBaseUri().toString());

                for (Map.Entry<String, String> header : headers.entrySet()) {
                    requestBuilder.header(header.getKey(), header.getValue());
                }
            }

            final Request request = requestBuilder.build();
            final Response response = webView.getHttpClient().newCall(request).execute();
            // The MIME type keeps only type and subtype and defaults to text/plain; the charset
            // stays null when the response declares none.
            final String mimeType = Optional.ofNullable(response.body().contentType())
                    .map(WebViewInterceptClient::formatHeader)
                    .orElse("text/plain");

            final String charset = Optional.ofNullable(response.body())
                    .map(ResponseBody::contentType)
                    .map(MediaType::charset)
                    .map(Charset::name)
                    .orElse(null);

            InputStream inputStream = response.body().byteStream();
            // Paths are rewritten before the HTML check, so the injected markup itself is never
            // rewritten.
            inputStream = replaceBasePaths(inputStream, charset);

            // Only successful text/html responses are injected; error pages and other types pass
            // through after path rewriting.
            if ("text/html".equals(mimeType)) {
                if (response.isSuccessful()) {
                    // A 20-byte pushback buffer lets peekContent inspect the start of the body and
                    // return it, so from here the pushback stream, not inputStream, must be
                    // served.
                    final PushbackInputStream pushbackStream = new PushbackInputStream(inputStream, 20);
                    String header = WebUtils.peekContent(pushbackStream);

                    if (WebUtils.isHtml(header)) {
                        String data = StreamUtils.readString(pushbackStream, charset);
                        // WebUtils.extractCharset picks the encoding from the body text and the
                        // header charset; that same encoding re-encodes the body and labels the
                        // response.
                        final String encoding = WebUtils.extractCharset(data, charset);
                        inputStream = toInjectedStream(data, encoding);
                        return new WebResourceResponse(mimeType, encoding, inputStream);
                    } else {
                        Timber.d("URL has a content type \"text/html\" but is not a HTML page! Signature: %s", header.trim());
                        return new WebResourceResponse(mimeType, charset, pushbackStream);
                    }
                }
            }

            return new WebResourceResponse(mimeType, charset, inputStream);
        } catch (IllegalArgumentException | IOException e) {
            Timber.e(e);
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Drops media-type parameters, e.g. text/html; charset=utf-8 becomes text/html.
     */
    private static String formatHeader(MediaType header) {
        return header.type() + '/' + header.subtype();
    }

    /**
     * Main request path from API 21. Compared with fetchResponse it checks for a lost view, can
     * rewrite an auth step flag, forwards the page's stored POST body, passes status, reason and
     * response headers through, and adds CORS headers to cross-host responses.
     */
    private WebResourceResponse interceptUriRequest(WebView view, Uri uri, String method, Map<String, String> headers) {
        String url = uri.toString();
        if ("about:blank".equals(url)) {
            return super.shouldInterceptRequest(view, uri.toString());
        }

        if (url.endsWith("favicon.ico")) {
            return super.shouldInterceptRequest(view, url);
        }

        if (url.startsWith("file://")) {
            return loadLocalResponse(url);
        }

        try {
            final EmulatorWebView webView = this.webViewRef.get();

            if (webView == null) {
                Timber.tag(TAG).i("WebView is NULL");
                return super.shouldInterceptRequest(view, url);
            }

            // With the auth fix setting on, a URL holding auth_second_step=0 is sent with
            // auth_second_step=1 instead.
            if (webView.preferences.isAuthFixEnabled() && url.contains("auth_second_step=0")) {
                Timber.tag(TAG).i("Applying auth fix for Ministra");
                url = url.replace("auth_second_step=0", "auth_second_step=1");
            }

            final Request.Builder requestBuilder = new Request.Builder().url(url);

            // The Content-Type comes from the request headers, or form-urlencoded when there are
            // none or they lack one; the body is looked up in the view's post data by the full URL
            // string.
            if ("POST".equalsIgnoreCase(method)) {
                final String contentType = Optional.ofNullable(headers)
                .map(WebViewInterceptClient::getContentType)
                .orElseGet(() -> defaultContentType());

                Timber.tag(TAG).d("Trying to use content type %s", contentType);

                // A found body is sent and then removed from the map, so each stored body serves
                // one request only; with none, an empty form body is sent because OkHttp rejects a
                // POST without a body.
                Optional.ofNullable(webView)
                .map(EmulatorWebView::getPostData)
                .map((Map uriMap) -> getPostBody(uri, uriMap))
                .ifPresentOrElse((bs) -> storePostBody(requestBuilder, method, contentType, webView, uri, bs),
                        () -> applyEmptyBody(requestBuilder, method));
            }

            // Builder.header() replaces any earlier value of the same name, so each name from
            // buildRequestHeaders is sent once.
            Stream.of(buildRequestHeaders(webView, uri, headers).entrySet())
            .forEach((headerEntry) -> addHeaderEntry(requestBuilder, (Map.Entry) headerEntry));

            final Request request = requestBuilder.build();
            final Response response = webView.getHttpClient().newCall(request).execute();

            final Optional<MediaType> responseBody = Optional.ofNullable(response.body()).map(ResponseBody::contentType);

            final String mimeType = responseBody.map(WebViewInterceptClient::formatHeaderValue).orElse("text/plain");
            final String charset = responseBody.map(MediaType::charset).map(Charset::name).orElse(null);

            InputStream inputStream = response.body().byteStream();
            inputStream = replaceBasePaths(inputStream, charset);

            final Map<String, String> responseHeaders = new HashMap<>();
            // Only the first value of each response header is kept, e.g. two Set-Cookie headers
            // become one, because WebResourceResponse takes a single-valued map.
            Stream.of(response.headers().toMultimap())
            .forEach((headerEntry) -> copyHeaderEntry(responseHeaders, (Map.Entry) headerEntry));

            // Cross-host responses get CORS headers built for the page's base URI; custom headers
            // need the API 21 response constructor, hence the version check.
            if (Build.VERSION.SDK_INT >= 21 && !uri.getHost().equals(webView.getBaseUri().getHost())) {
                final Uri baseUri = webView.getBaseUri();
                responseHeaders.putAll(CorsHelper.getCorsHeaders(baseUri, responseHeaders));
            }

            if ("text/html".equals(mimeType)) {
                if (response.isSuccessful()) {
                    final PushbackInputStream pushbackStream = new PushbackInputStream(inputStream, 20);
                    final String header = WebUtils.peekContent(pushbackStream);

                    if (WebUtils.isHtml(header)) {
                        final String data = StreamUtils.readString(pushbackStream, charset);
                        final String encoding = WebUtils.extractCharset(data, charset);
                        inputStream = toInjectedStream(data, encoding);

                        // Unlike the legacy path, status code and reason survive onto the rebuilt
                        // HTML response.
                        return buildResponse(mimeType, encoding, response.code(), response.message(), responseHeaders, inputStream);
                    } else {
                        Timber.d("URL has a content type \"text/html\" but is not a HTML page! Signature: %s", header.trim());

                        return buildResponse(mimeType, charset, response.code(), response.message(), responseHeaders, pushbackStream);
                    }
                }
            }

            return buildResponse(mimeType, charset, response.code(), response.message(), responseHeaders, inputStream);
        } catch (IllegalArgumentException | IOException e) {
            Timber.tag(TAG).e(e);
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Exact-case lookup: a header sent as content-type is not found and the form-urlencoded
     * default applies.
     */
    private static String getContentType(Map headersMap) {
        return (String)headersMap.get("Content-Type");
    }

    private static String defaultContentType() {
        final String value = "application/x-www-form-urlencoded";
        Timber.tag(TAG).d("Content type not found.");
        return value;
    }

    private static byte[] getPostBody(Uri uri, Map uriMap) {
        return (byte[])uriMap.get(uri.toString());
    }

    static void storePostBody(Request.Builder requestBuilder, String method, String contentTypeValue, EmulatorWebView webView, Uri uri, byte[] body) {
        Timber.tag(TAG).d("Found body for POST. Length: %s", body.length);
        requestBuilder.method(method, RequestBody.create(MediaType.parse(contentTypeValue), body));
        webView.getPostData().remove(uri.toString());
    }

    private static void applyEmptyBody(Request.Builder requestBuilder, String method) {
        requestBuilder.method(method, new FormBody.Builder().build());
    }

    private static void addHeaderEntry(Request.Builder requestBuilder, Map.Entry headerEntry) {
        requestBuilder.header((String)headerEntry.getKey(), (String)headerEntry.getValue());
    }

    private static String formatHeaderValue(MediaType header) {
        return header.type() + '/' + header.subtype();
    }

    private static void copyHeaderEntry(Map responseHeaders, Map.Entry headerEntry) {
        responseHeaders.put(headerEntry.getKey(), ((List)headerEntry.getValue()).get(0));
    }

    /**
     * Builds the header map sent with a request: cookies for the URL, the view's user agent, a
     * Referer of the base URI and, when the caller gave no headers, Accept and keep-alive
     * defaults. Caller headers are added last and win on name clashes, e.g. a caller User-Agent
     * replaces the view's.
     */
    private Map<String, String> buildRequestHeaders(EmulatorWebView webView, Uri uri, Map<String,String> headers) {
        final Map<String, String> result = new HashMap<>();
        final String cookieHeader = getCookieHeader(uri.toString());
        result.put("Cookie", cookieHeader);
        final Uri baseUri = webView.getBaseUri();

        if (!result.containsKey("User-Agent")) {
            result.put("User-Agent", webView.getUserAgentString());
        }

        if (!result.containsKey("Referrer") && !result.containsKey("Referer")) {
            result.put("Referer", baseUri.toString());
        }

        if (headers == null) {
            if (!result.containsKey("Accept")) {
                result.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
            }

            if (!result.containsKey("Connection")) {
                result.put("Connection", "keep-alive");
            }
        } else {
            result.putAll(headers);
        }

        return result;
    }

    /**
     * Below API 21 WebResourceResponse cannot carry status or headers, so only type, charset and
     * body are returned. The status-aware constructor rejects an empty reason phrase, hence an
     * empty phrase becomes OK.
     */
    private static WebResourceResponse buildResponse(String mimeType, String charset, int code, String reasonPhrase, Map<String, String> responseHeaders, InputStream stream) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new WebResourceResponse(mimeType, charset, code, reasonPhrase.isEmpty() ? "OK" : reasonPhrase, responseHeaders, stream);
        }

        return new WebResourceResponse(mimeType, charset, stream);
    }

    /**
     * A null encoding falls back to the platform default charset. The head is prepended as a
     * separate stream rather than by joining strings.
     */
    private InputStream toInjectedStream(String data, String encoding) throws UnsupportedEncodingException {
        InputStream stream;
        if (encoding == null) {
            stream = new ByteArrayInputStream(data.getBytes());
        } else {
            stream = new ByteArrayInputStream(data.getBytes(encoding));
        }

        return prependScript(stream);
    }

    private InputStream prependScript(InputStream original) {
        return new SequenceInputStream(
                new ByteArrayInputStream(buildInjectedHead().getBytes()), original);
    }

    /**
     * Yields a script tag holding injectedScript followed by the style block, placed before the
     * page's own markup.
     */
    private String buildInjectedHead() {
        return "<script>\r\n" + injectedScript + "</script>" + styleSheet;
    }

    /**
     * Entry point from API 21. POST requests are not proxied: WebView loads them itself after the
     * extra headers are put into the request's header map. OPTIONS preflights are answered locally
     * by CorsHelper without a network call. Everything else goes to fetchResponse or
     * interceptUriRequest as the legacy-requests setting says.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if ("POST".equalsIgnoreCase(request.getMethod())) {
            final Map<String, String> headers = request.getRequestHeaders();

            if (headers != null) {
                final EmulatorWebView webView = webViewRef.get();

                if (webView != null) {
                    Timber.tag(TAG).d("Add headers for POST request %s, %s", request.getUrl(), headers);
                    headers.putAll(buildRequestHeaders(webView, request.getUrl(), headers));
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        if ("OPTIONS".equalsIgnoreCase(request.getMethod())) {
            Timber.tag(TAG).d("Override OPTIONS header for %s", request.getUrl());
            final EmulatorWebView webView = webViewRef.get();
            return CorsHelper.buildOptionsResponse(webView.getBaseUri(), request);
        }

        if (settings.isUseLegacyRequests()) {
            return fetchResponse(view, request.getUrl().toString(), request.getMethod(), request.getRequestHeaders());
        } else {
            return interceptUriRequest(view, request.getUrl(), request.getMethod(), request.getRequestHeaders());
        }
    }

    // Fetch cookies from Webkit CookieManager or from OkHttp CookieJar
    private String getCookieHeader(String url) {
        final EmulatorWebView webView = webViewRef.get();

        if (webView == null) {
            return "";
        }

        // Outside KitKat the WebView cookie manager is used, and a URL with no cookies yields a
        // lone semicolon. On KitKat the OkHttp cookie jar supplies them, each cookie's toString
        // joined by a semicolon and space; an unparsable URL gives an empty string.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            final String cookies = webView.getCookieManager().getCookie(url);
            return Optional.ofNullable(cookies).orElse(";");
        } else {
            final OkHttpClient httpClient = webView.getHttpClient();
            final HttpUrl httpUrl = HttpUrl.parse(url);

            if (httpUrl == null) {
                return "";
            }

            final List<Cookie> cookies = httpClient.cookieJar().loadForRequest(httpUrl);
            final List<String> cookiesString = Stream.of(cookies)
                    .map(Cookie::toString)
                    .collect(Collectors.toList());

            return TextUtils.join("; ", cookiesString);
        }
    }

    /**
     * Pre-API-21 entry point. From API 21 on it defers to the default, since the
     * WebResourceRequest overload handles requests there; below that every request is fetched as a
     * GET with no caller headers.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.shouldInterceptRequest(view, source);
        }

        return fetchResponse(view, source, "GET", null);
    }

    /**
     * Rewrites file-scheme paths in text bodies. The home web prefix is mapped to localBasePath
     * before the generic scheme swap; in the other order the second replace would consume that
     * prefix first and the first would never match.
     */
    private InputStream replaceBasePaths(InputStream inputStream, String charset) {
        if (inputStream == null) {
            return null;
        }

        // Only a body that declares a charset is read as text; others, such as images, pass through
        // unchanged, and the text goes back out in its own charset.
        if (replaceLocalPaths && charset != null) {
            try {
                final String data = StreamUtils.readString(inputStream, charset)
                    .replaceAll("file:///home/web/", localBasePath)
                    .replaceAll("file://", "content://com.telvovia.stb.emu.pro.localfile");
                inputStream.close();
                return new ByteArrayInputStream(data.getBytes(charset));
            } catch (IOException e) {
                Timber.e(e);
            }
        }

        return inputStream;
    }

    /**
     * Rebuilds styleSheet from the colon-separated patch names in settings, reading each from the
     * patches/css assets; empty names are skipped, e.g. a.css::b.css yields two patches. Only
     * pages injected after the call carry the new block.
     */
    final void buildStyleSheet() {
        final StringBuilder builder = new StringBuilder();
        builder.append("<style>");

        for (String patch : settings.getApplyCssPatches().split(":")) {
            if (isNotEmpty(patch)) {
                appendPatch(builder, patch);
            }
        }

        builder.append("</style>\r\n");
        styleSheet = builder.toString();
    }

    private static boolean isNotEmpty(String patch) {
        return !patch.isEmpty();
    }

    private void appendPatch(StringBuilder builder, String patch) {
        builder.append(ActionRouter.readAsset(context, "patches/css/" + patch));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Every URL except the blank data page and the empty asset page is resolved through the
        // view before being passed on.
        if (!"data:text/html,".equals(url) && !"file:///android_asset/empty.html".equals(url)) {
            url = webViewRef.get().resolveUrl(url);
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The empty asset page and an empty URL stop here, without the relayout.
        if ("file:///android_asset/empty.html".equals(url) || url.isEmpty()) {
            return;
        }

        url = webViewRef.get().resolveUrl(url);
        final WebViewInterceptClient that = this;
        // Bringing the view to front and relayout are view operations, so they are posted to the
        // UI thread.
        ActionRouter.runOnUiThread(context, () -> that.refreshView());
    }

    private void refreshView() {
        webViewRef.get().bringToFront();
        webViewRef.get().requestLayout();
    }

    /**
     * Failures of the blank data page or with no URL go straight to the default handler. Others
     * stop loading, log, map the error code to a message (host lookup also shows a dialog) and
     * load the bundled error page with that message in its query.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        EmulatorWebView webView = webViewRef.get();

        if (failingUrl == null || "data:text/html,".equals(failingUrl)) {
            Timber.d("error: " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
            return;
        }

        try {
            webViewRef.get().stopLoading();
        } catch (Exception e) {
            Timber.e(e);
        }

        Timber.e("onReceivedError: %d, %s, %s", errorCode, description, failingUrl);

        String errorText = "";

        switch (errorCode) {
            case WebViewClient.ERROR_AUTHENTICATION:
                Timber.e("Authentication error: " + errorCode + ": " + failingUrl + ", " + description);
                errorText = context.getString(R.string.error_authentication);
                break;
            case WebViewClient.ERROR_BAD_URL:
                Timber.e("Bad URL: " + errorCode + ": " + failingUrl + ", " + description);
                errorText = "Cannot load page";
                break;
            case WebViewClient.ERROR_CONNECT:
                Timber.e("Connection error: " + errorCode + ": " + failingUrl + ", " + description);
                errorText = "Connection error";
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                Timber.e("Host lookup error: " + errorCode + ": " + failingUrl + ", " + description);
                ActionRouter.showMessage(context, context.getString(R.string.error_host_not_found), String.format("Host %s not found!", failingUrl));
                errorText = "Host not found";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                Timber.e("Proxy authentication error: " + errorCode + ": " + failingUrl + ", " + description);
                errorText = "Proxy authentication error";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                Timber.e(String.format("Connection timeout: code %s, url: %s, description: %s", errorCode, failingUrl, description));
                errorText = "Connection timeout";
                break;
            default:
                Timber.e("Error: " + errorCode + ": " + failingUrl + ", " + description);
                errorText = "Connection error";
                break;
        }

        if (!errorText.isEmpty()) {
            view.loadUrl("file:///android_asset/pages/error/network_error.html?message=" + errorText);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Events with no flags get default handling. Others use the key code, or the scan code when
     * the key code is 0. Returning true keeps WebView from handling the key, so the menu key is
     * swallowed and other keys are consumed only when the KeyHandler reports them handled.
     */
    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (event.getFlags() == 0) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        final KeyHandler inputHandler = this.webViewRef.get().getInputHandler();
        final int keyValue = event.getKeyCode() > 0 ? event.getKeyCode() : event.getScanCode();

        if (keyValue == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        final boolean handled = inputHandler.onKeyDown(keyValue, event);
        return handled;
    }

    /**
     * Log tag for the Timber.tag calls, assigned in the static block below.
     */
    private static final String TAG;

	static {
        TAG = "cst";
    }

}
