/*
 * Gives portal JavaScript a window manager over the app's web views, reached through
 * getWebViewManager. Calls arrive on the WebView's JavaScript bridge thread, so work that touches
 * views is moved to the main thread. URL reads and window creation block on RxJava chains
 * scheduled there, while show and hide are posted to a main-looper Handler and return at once.
 * openWebFace either hands a /home/web query url to an external browsing activity or creates a new
 * window and returns its id. Many methods only log or return fixed values, and the deprecated
 * overrides delegate to BrowserBridge.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"unused", "deprecation"})
public class WindowManagerBridge extends BrowserBridge {
    // Shared by all visibility changes, so they run on the UI thread in the order they were
    // posted.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public WindowManagerBridge(PortalWebView host) {
        super(host);
    }

    // Overrides like this one only delegate to super. They carry @JavascriptInterface on this
    // class because Java does not inherit method annotations and WebView checks the method it
    // exposes.
    @Override
    @JavascriptInterface
    @Deprecated
    public void addBrowserBookmark() {
        super.addBrowserBookmark();
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void closeWebWindow() {
        super.closeWebWindow();
    }

    @JavascriptInterface
    public boolean closeWindow(int windowId) {
        // Returns true regardless of whether a window with that id was found.
        getWebViewManager().removeWebViewById(windowId);
        return true;
    }

    @JavascriptInterface
    public String getCurrWebUrl() {
        // getUrl runs on the main thread through observeOn, while blockingGet holds the calling
        // bridge thread until the value arrives, and last("") supplies "" if nothing is emitted.
        // Called on the main thread itself, this would wait forever.
        Observable<String> urlSource = Observable.just(1)
                         .observeOn(AndroidSchedulers.mainThread())
                         .map(integer -> fetchCurrentUrl(integer))
                         .map(s -> openPopup(s));
        return urlSource.last("").blockingGet();
    }

    private String fetchCurrentUrl(Integer integer) throws Exception {
        return host.getUrl();
    }

    private static String openPopup(String s) throws Exception {
        return s.replaceAll("file://", "");
    }

    @JavascriptInterface
    public String GetFocusedInputInfo() {
        return traceStub(new InputInfo().toString());
    }

    @JavascriptInterface
    public void InitWebWindow(String url, String params) {
        logStubCall(url, params);
    }

    @JavascriptInterface
    public void InitWebWindow(String url) {
        logStubCall(url);
    }

    @JavascriptInterface
    public void initWebWindow(String url) {
        logStubCall(url);
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void InitWebWindow() {
        super.InitWebWindow();
    }

    @JavascriptInterface
    public boolean IsScreenSaverWindowExist() {
        return traceStub(false);
    }

    @JavascriptInterface
    public boolean IsWebVkWindowExist() {
        return traceStub(false);
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void openDownloadManager(String version) {
        super.openDownloadManager(version);
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void openMediaPlayer(String json, String options) {
        super.openMediaPlayer(json, options);
    }

    @JavascriptInterface
    public void openWebCfgPortal(String url) {
        logStubCall(url);
    }

    @JavascriptInterface
    public int openWebFace(String url) {
        // Stays -1 in the /home/web branch and when URL parsing or decoding fails.
        int windowId = -1;

        try {
            if (url.startsWith("/home/web")) {
                String urlQueryParams = new URL("file://" + url).getQuery();

                String[] params = urlQueryParams != null ? urlQueryParams.split("&") : new String[0];

                Map<String, String> map = new HashMap<>();
                for (String param : params) {
                    // Only pairs with exactly one '=' are kept. "a=b=c" splits into three parts,
                    // and "a=" into one because split drops trailing empty strings, so both are
                    // logged and skipped; a repeated key keeps its last value.
                    String[] pair = param.split("=");

                    if (pair.length == 2) {
                        map.put(pair[0], pair[1]);
                    } else {
                        Timber.e("Incorrect query param length (%s): -> %d", param, pair.length);
                    }
                }
                String param;

                if (map.containsKey("url")) {
                    // The url parameter is percent-decoded as UTF-8 before being opened, so
                    // "a%20b" becomes "a b".
                    param = URLDecoder.decode(map.get("url"), "utf-8");


                    // A null component and selector leave the choice of app to the system.
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an Activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Context appContext = getAppContext();
                    appContext.startActivity(intent);
                } else {
                    Timber.e("URL param not found!");
                }
            } else {
                // Window creation is subscribed on the main thread and awaited here, so the
                // returned id belongs to a window that already exists.
                Context context = getAppContext();
                SingleOnSubscribe<Optional<PortalWebView>> onSubscribe = emitter -> createWindowAndEmit(context, url, emitter);
                Single<Optional<PortalWebView>> created = Single.create(onSubscribe);
                Scheduler scheduler = AndroidSchedulers.mainThread();
                Single<Optional<PortalWebView>> subscribed = created.subscribeOn(scheduler);
                // An empty optional never emits, a present one is passed on
                Maybe<PortalWebView> unwrapped = subscribed.flatMapMaybe(optional -> optional.isPresent() ? Maybe.just(optional.get()) : Maybe.empty());
                windowId = unwrapped.map(PortalWebView::getWebViewId).blockingGet();
                if (windowId < 0) {
                    Timber.d("Window ID is %d", windowId);
                    // This exception is not in the catch below, so it propagates out of
                    // openWebFace; only URL and decoding errors are swallowed.
                    throw new IllegalStateException("Window ID cannot be < 0, but it is " + windowId);
                }
            }
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            Timber.e(e);
        }

        return windowId;
    }

    private void createWindowAndEmit(Context context, String url, SingleEmitter<Optional<PortalWebView>> emitter) throws Exception {
        // Emits the manager's result as is, present or empty, and leaves the chain in openWebFace
        // to handle an empty one.
        Optional<PortalWebView> window = getWebViewManager().createWebViewForUrl(context, url);
        emitter.onSuccess(window);
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void openWebFavorites(String json, String options) {
        super.openWebFavorites(json, options);
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void openWebWindow(String url) {
        super.openWebWindow(url);
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void openWebWindow(String url, String options) {
        super.openWebWindow(url, options);
    }

    @JavascriptInterface
    public void raiseWebFaceWindow() {
        logStubCall();
    }

    @JavascriptInterface
    public void raiseWebWindow() {
        logStubCall();
    }

    @JavascriptInterface
    public void resizeWebWindow(int x, int y, int width, int height) {
        // width and height go to setScroll, then x and y go to setOffset.
        host.setScroll(width, height);
        host.setOffset(x, y);
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void setBookmarkImplUrl(String url) {
        super.setBookmarkImplUrl(url);
    }

    @JavascriptInterface
    public void SetFocusedInputText(String str) {
        logStubCall(str);
    }

    @JavascriptInterface
    public void SetVirtualKeyboardCoord(String str, int x, int y) {
        logStubCall(str, x, y);

    }

    @JavascriptInterface
    public void SetVirtualKeyboardCoord(String keyboardCoords) {
        logStubCall(keyboardCoords);
    }

    @JavascriptInterface
    public void setVirtualKeyboardInitAttr(String attrs) {
        logStubCall(attrs);
        // The raw attribute string is stored unparsed under "keyboard"; setWebFaceInitAttr does
        // the same under "web-face".
        getWindowsStore().put("keyboard", attrs);
    }

    @JavascriptInterface
    public void setWebFaceInitAttr(String attrs) {
        logStubCall(attrs);
        getWindowsStore().put("web-face", attrs);
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void showBrowserBookmarks() {
        super.showBrowserBookmarks();
    }

    @JavascriptInterface
    @Deprecated
    public void VkSetFocus(boolean has) {
        // The focus request goes to the topmost web view whatever has is, and nothing happens when
        // there is none.
        getWebViewManager().getTopWebView().ifPresent(PortalWebView::requestFocus);
    }

    @JavascriptInterface
    public int windowActive() {
        // Gives -1 when there is no top web view; the cast requires the top view to be an
        // EmulatorWebView.
        return (getWebViewManager()
                        .getTopWebView()
                        .map(WindowManagerBridge::castToCss)
                        .map(EmulatorWebView::getWebViewId)
                        .orElse(-1));
    }

    private static EmulatorWebView castToCss(PortalWebView host) {
        return ((EmulatorWebView) host);
    }

    @JavascriptInterface
    public boolean windowAttr(int windowId, String attrs) {
        // The attributes are neither parsed nor applied; the call always reports true.
        return true;
    }

    @JavascriptInterface
    public boolean windowClose(int windowId) {
        getWebViewManager().removeWebViewById(windowId);
        return true;
    }

    @JavascriptInterface
    public boolean windowHide(int windowId) {
        // Window 1 is never hidden
        if (windowId != 1) {
            postWindowVisibility(windowId, false);
        }

        return true;
    }

    @JavascriptInterface
    public void hideWindow(int windowId) {
        // Unlike windowHide, this hides any id, window 1 included.
        postWindowVisibility(windowId, false);
    }

    @JavascriptInterface
    public String windowInfo(int windowId) {
        // The WindowInfo is built fresh here, so the Optional is always present. Only its visible
        // field, when non-null, posts a visibility change before the description is returned.
        WindowInfo windowInfo = new WindowInfo();

        Optional.ofNullable(windowInfo)
                .ifPresent(current -> notifyWindowInfo(windowId, current));

        return traceStub(windowInfo.toString(), windowId);
    }

    private void notifyWindowInfo(int windowId, WindowInfo current) {
        Optional.ofNullable(current.visible)
                .ifPresent(visible -> applyWindowVisibility(windowId, visible));
    }

    private void applyWindowVisibility(int windowId, Boolean visible) {
        postWindowVisibility(windowId, visible);
    }

    private void postWindowVisibility(int windowId, boolean visible) {
        // Posting returns immediately, so callers such as windowShow return true before the view
        // has actually changed.
        mainHandler.post(() -> setWindowShown(visible, windowId));
    }

    private void setWindowShown(boolean visible, int windowId) {
        if(visible) {
            getWebViewManager().showWebViewById(windowId);
        } else {
            getWebViewManager().hideWebViewById(windowId);
        }
    }

    @JavascriptInterface
    public int windowInit(String windowInfoJson) {

        WindowInfo windowInfo = JsonCodec.getInstance().fromJson(windowInfoJson, WindowInfo.class);
        // AtomicInteger lets the lambda store the id. It is read right after execute, so -1 is
        // returned unless createWindow has already set an id by then.
        AtomicInteger id = new AtomicInteger(-1);

        Context context = getAppContext();
        ActionRouter.execute(() -> createWindow(context, windowInfo, id));

        return id.get();
    }

    private void createWindow(Context context, WindowInfo windowInfo, AtomicInteger id) {
        // An empty result from createWebViewForUrl leaves the id at -1.
        getWebViewManager().createWebViewForUrl(context, windowInfo.url)
                            .map(PortalWebView::getWebViewId)
                            .ifPresent(id::set);
    }

    @JavascriptInterface
    public String windowList() {
        WindowList windowList = new WindowList();
        // Ids are listed in the order getWebViews returns the views.
        Stream.of(getWebViewManager().getWebViews()).forEach(webView -> addWebViewId(windowList, webView));
        return windowList.toString();
    }

    private static void addWebViewId(WindowList windowList, PortalWebView webViewHost) {
        windowList.windowIds.add(webViewHost.getWebViewId());
    }

    @JavascriptInterface
    public boolean windowShow(int windowId) {
        postWindowVisibility(windowId, true);
        return true;
    }

}
