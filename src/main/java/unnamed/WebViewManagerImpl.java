/*
 * Keeps every open portal web view on a stack inside a container layout, where the top of the
 * stack is the active view. Creating a view gives it the next id, adds it to the container and
 * pushes it onto the stack. Lookups scan the stack by id, activation moves a view to the top, and
 * removal takes it off the stack at once and posts its teardown to the main thread. `setContainer`
 * must be called before any view is created, removed or cleared, because those paths use the
 * container directly.
 */
package unnamed;

import dagger.Lazy;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Stack;

public final class WebViewManagerImpl implements WebViewManager
{
// --------------------------- BACKING FIELDS ---------------------------

    private Context context;
    /**
     * Only stored and handed back here; nothing in this class invokes it.
     */
    private ManagerCallback callback;
    private FrameLayout container;
    /**
     * Only resolved in `createWebViewForUri`, so settings are not read until the first web view is
     * built.
     */
    private final Lazy<SettingsManager> settingsProvider;

    /**
     * Stack order is activation order: the last view pushed or brought to the front sits on top.
     * Only `bringToFrontAndFocus` synchronizes on it.
     */
    private final Stack<PortalWebView> webViews = new Stack<>();

    /**
     * Last id handed out; 0 means none has been issued since construction or the last
     * `clearWebViews`.
     */
    private int nextWebViewId = 0;

    public WebViewManagerImpl(final Context context, final Lazy<SettingsManager> settingsProvider)
    {
        this.context = context;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void setContainer(final FrameLayout container)
    {
        this.container = container;
    }

// --------------------------- ID UTILS ---------------------------

    private int nextWebViewId() {
        // Pre-increment, so the first view gets id 1. For example, the counter goes 0 to 1, then
        // 2.
        return ++nextWebViewId;
    }

// --------------------------- STORE / RETRIEVE BY ID ---------------------------

    @Override
    public Optional<PortalWebView> findMainWebView() {
        // Id 1 is the first view created after construction or a clear. Ids are not reused, so
        // once that view is removed this stays empty until `clearWebViews` resets the counter.
        return findWebViewById(1);
    }

    @Override
    public Optional<PortalWebView> findWebViewById(final int webViewId) {
        // Walks the stack from bottom to top and returns the first match. Ids are unique because
        // the counter only rises until a clear.
        return Stream.of(webViews).map(WebViewManagerImpl::asWebView).filter((final PortalWebView webView) -> matchesWebViewId(webViewId, webView)).findFirst();
    }

    private static boolean matchesWebViewId(final int webViewId, final PortalWebView webView)
    {
        return webView.getWebViewId() == webViewId;
    }

    private void pushWebView(final PortalWebView webView) {
        webViews.push(webView);
    }

// --------------------------- REMOVE BY ID ---------------------------

    @Override
    public void removeWebView(final PortalWebView webView){
        removeWebViewById(webView.getWebViewId());
    }

    @Override
    public void removeWebViewById(final int webViewId) {
        // An unknown id does nothing.
        findWebViewById(webViewId).ifPresent(this::closeWebView);
    }

// --------------------------- REMOVE BY PTR ---------------------------

    private void closeWebView(final PortalWebView webView) {
        // Taken off the stack immediately, so `getTopWebView` already sees the next view before
        // the posted teardown runs.
        webViews.remove(webView);
        ActionRouter.postToMainThread(context,() -> destroyActiveWebView(webView));
    }

    /**
     * Runs through ActionRouter.postToMainThread() once the web view has been taken off the stack.
     */
    private void destroyActiveWebView(final PortalWebView webView) {
        // By now the closed view is gone, so `peek` yields the new top, which is moved to the
        // front and focused.
        if (!webViews.empty()) {
            activateWebView(webViews.peek());
        }
        webView.clearCache();
        container.removeView((View) webView);
        webView.destroy();
    }

// --------------------------- MISC ---------------------------


    /**
     * Gets the window on the front of the stack.
     *
     * @return the top web view, if there is one.
     */
    @Override
    public Optional<PortalWebView> getTopWebView() {
        if (webViews.isEmpty()) {
            return Optional.empty();
        }
        return Optional.ofNullable(webViews.peek());
    }

// --------------------------- WINDOW STACK METHODS ---------------------------

    @Override
    public void activateWebView(final PortalWebView webView) {
        final int webViewId = webView.getWebViewId();
        // Looks the view up again by id, so a view no longer on the stack is ignored.
        findWebViewById(webViewId).ifPresent(this::bringToFrontAndFocus);
    }

    private static void setJavaScriptEnabled(final boolean enabled, final PortalWebView webView) {
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    @Override
    public void enableJavaScriptForMain()
    {
        // Affects only the view with id 1, not the top view.
        findWebViewById(1).ifPresent((final PortalWebView webView) -> setJavaScriptEnabled(true, webView));
    }

    @Override
    public Optional<KeyHandler> getTopInputHandler()
    {
        return getTopWebView().map(PortalWebView::getInputHandler);
    }

    private void bringToFrontAndFocus(final PortalWebView webView)
    {
        synchronized (webViews) {
            // Removing and then pushing moves an existing entry to the top without duplicating it.
            webViews.remove(webView);
            webViews.push(webView);
        }
        webView.bringToFront();
        webView.requestFocus();
        webView.forceLayout();
    }

    @Override
    public void focusTopWebView()
    {
        getTopWebView().ifPresent(WebViewManagerImpl::focusWebView);
    }

    private static void focusWebView(final PortalWebView webView)
    {
        webView.bringToFront();
        webView.requestFocus();
    }

    @Override
    public void pauseAllWebViews()
    {
        Stream.of(webViews).forEach(PortalWebView::onPause);
    }

    @Override
    public void clearWebViews()
    {
        // Each view is destroyed on the calling thread, unlike `closeWebView`. The stack is
        // cleared only after iteration finishes.
        Stream.of(webViews).forEach(this::destroyWebView);
        webViews.clear();
        // Resets numbering, so the next created view gets id 1 again and becomes the main view.
        nextWebViewId = 0;
    }

    private void destroyWebView(final PortalWebView webView)
    {
        webView.clearCache();
        container.removeView((View) webView);
        webView.destroy();
    }

// --------------------------- webviewmanager INTERFACE ---------------------------

    @Override
    public PortalWebView createBlankWebView(final Context context)
    {
        return createWebViewForUri(context, null);
    }

    @Override
    public Optional<PortalWebView> createWebViewForUrl(final Context context, final String url)
    {
        URI uri = null;
        try
        {
            // Parsing as a URL and rebuilding with the multi-argument URI constructor quotes
            // illegal characters; for example, a space in the path becomes %20.
            final URL urlObj = new URL(url);
            uri = new URI(urlObj.getProtocol(), urlObj.getUserInfo(), urlObj.getHost(),
                    urlObj.getPort(), urlObj.getPath(), urlObj.getQuery(), urlObj.getRef());
        }
        catch (MalformedURLException e)
        {
            // On a parse failure `uri` stays null, so a non-null but malformed url still produces
            // a view opened on about:blank. A null url also lands here, but returns empty below.
            Timber.w(e);
        }
        catch (URISyntaxException e)
        {
            Timber.w(e);
        }
        return  url == null ? Optional.empty() : Optional.ofNullable(createWebViewForUri(context, uri));
    }

    @Override
    public PortalWebView createWebViewForUri(final Context context, URI uri)
    {
        final EmulatorWebView webView = new EmulatorWebView(context, this);
        // The id is set before the push so that lookups can find the view as soon as it is on the
        // stack.
        webView.setWebViewId(nextWebViewId());
        // Index -1 appends the view, placing it above existing children at full size.
        container.addView((View) webView, -1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        pushWebView(webView);
        webView.setWebChromeClient(new PortalChromeClient(webView, this, settingsProvider.get()));
        webView.setWebViewClient(new WebViewInterceptClient(webView));
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        if (uri != null) {
            webView.openWindow(uri);
        } else  {
            // A blank view starts on about:blank rather than with no page.
            webView.openWindow(URI.create("about:blank"));
        }
        return webView;
    }

    @Override
    public List<PortalWebView> getWebViews()
    {
        // Returns the live stack itself, so callers that modify the list change the manager's
        // state.
        return webViews;
    }

    private static void setWebViewActive(final boolean active, final PortalWebView webView)
    {
        // The active flag only toggles the on-screen keyboard: false in `pauseTopWebView`, true in
        // `openKeyboard`.
        webView.showKeyboard(active);
    }

    @Override
    public void pauseTopWebView()
    {
        getTopWebView().ifPresent((final PortalWebView webView) -> setWebViewActive(false, webView));
    }

    @Override
    public void resetAllInputHandlers()
    {
        Stream.of(webViews).forEach(WebViewManagerImpl::resetInputHandler);
    }

    private static void resetInputHandler(final PortalWebView webView)
    {
        webView.getInputHandler().reset();
    }

    private static void showWebView(final PortalWebView webView)
    {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWebViewById(final int webViewId) {
        findWebViewById(webViewId).ifPresent(WebViewManagerImpl::showWebView);
    }

    private static void hideWebView(final PortalWebView webView)
    {
        webView.setVisibility(View.GONE);
    }

    @Override
    public void hideWebViewById(final int webViewId)
    {
        findWebViewById(webViewId).ifPresent(WebViewManagerImpl::hideWebView);
    }

    @Override
    public ManagerCallback getCallback()
    {
        return callback;
    }

    @Override
    public void setCallback(final ManagerCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Identity mapping; the stream already holds `PortalWebView` values.
     */
    private static PortalWebView asWebView(final PortalWebView webView) {
        return webView;
    }

    @Override
    public void openKeyboard()
    {
        getTopWebView().ifPresent((final PortalWebView webView) -> setWebViewActive(true, webView));
    }

    @Override
    public Optional<PortalWebView> getWebView()
    {
        return getTopWebView();
    }

    @Override
    public void sendOk()
    {
        // Sends OK to the top view only; with no views it does nothing.
        getTopWebView().ifPresent((final PortalWebView webView) -> webView.sendButton(StbModel.BTN_OK));
    }
}
