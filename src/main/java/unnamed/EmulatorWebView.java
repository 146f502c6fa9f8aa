/*
 * Hosts a set-top-box portal page in a WebView: it fits the firmware's logical screen into the
 * device display, exposes bridge objects to page JavaScript, injects startup scripts through its
 * intercept client and turns remote-control key events into key-handler calls. openWindow leads to
 * configureAndLoad, which sets WebSettings for the scale method, recomputes scale and margins in
 * reloadCache, rebuilds the bridge map from the firmware routes, builds the injected script and
 * finally calls loadUri. loadUri resolves the address, which updates baseUri and currentHost, then
 * applies the user agent and host quirks and loads the page. The scale, scaledWidth, scaledHeight
 * and offset fields are shared by reloadCache, setScroll and setOffset. Work that touches the view
 * is posted to the UI thread.
 */
package unnamed;

import okhttp3.OkHttpClient;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.activities.MainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public final class EmulatorWebView extends WebView implements PortalWebView {
  protected NavigationHost firmware;
  protected SettingsManager settingsManager;
  protected ProfileSettings preferences;
  protected PlayerContext playerContext;
  MainActivity activity;
  protected Identified displayConfig;
  private WebViewManager webViewManager;
  private int chromaKey = 0x00000000;
  private int chromaMask = 0x00000000;
  private Integer alphaColor = 0x00000000;
  private boolean chromaKeyEnabled = true;
  private URI currentUrl = null;
  /**
   * Device-to-firmware pixel ratios from reloadCache; scale is the smaller of the two.
   */
  private double widthRatio = 1;
  private double heightRatio = 1;
  private Paint paint;

  /**
   * JavaScript name to bridge object; configureAndLoad rebuilds it, and one object can sit under
   * several names when routes share a class.
   */
  final Map<String, Lifecycle> javascriptInterfaces = new HashMap<>();
  private KeyHandler inputHandler = null;
  private DisplayMetrics displayMetrics;
  private Boolean emulatorDetectionEnabled = false;
  /**
   * Base URL (for relative links)
   */
  private Uri baseUri;
  private String currentHost;
  /**
   * Offsets are stored in device pixels, already multiplied by scale in setOffset.
   */
  private int offsetX = 0;
  private int offsetY = 0;
  /**
   * Size of the firmware screen in device pixels after scaling; setScroll clamps to these.
   */
  private int scaledWidth = 0;
  private int scaledHeight = 0;
  private double scale = 1;
  private WebViewInterceptClient webClient;
  private OkHttpClient httpClient;
  private final CookieManager cookieManager = CookieManager.getInstance();
  private int viewId = 0;
  private InputConnection inputConnection;
  protected boolean keyboardEnabled = false;
  InputMethodManager inputMethodManager = null;
  /**
   * Second id of displayConfig; when nonzero, key events with no flags are consumed without
   * reaching the WebView.
   */
  int displayMode = 0;
  /**
   * Proxy server settings.
   */
  private NamedInt proxyServer;
  private String proxyExcludeList;
  /**
   * Starts as a null-object handler, so getPortalHandler returns a usable handler before
   * setPortalHandler is called.
   */
  private PortalRequestHandler portalHandler = new NullRequestHandler();
  /**
   * Last body posted per URL, filled by postUrl; a repeated URL overwrites the earlier body.
   */
  private final Map<String, byte[]> postData = new HashMap<>();
  private String userAgent;

  public EmulatorWebView(Context context, WebViewManager webViewManager) {
    super(context);

    // The next lines read displayConfig, settingsManager and preferences, which nothing else in
    // this constructor assigns, so this call has to set them first or the constructor throws
    // NullPointerException.
    this.webViewManager = webViewManager;
    ((PortalComponent) webViewManager.getCallback()).injectPortalDialog(this);
    displayMode = displayConfig.getSecondId();

    // The client gets postOpenWindow as a callback for opening a new address; that callback may
    // run off the UI thread, so it posts the work.
    OkHttpClient.Builder builder = WebClientFactory.createHttpClient(
        context, settingsManager, this::postOpenWindow);

    // Only API 19 gets the persistent cookie jar; other versions keep the builder's own cookie
    // handling.
    if (Build.VERSION.SDK_INT == 19) {
      builder.cookieJar(new PersistentCookieJar(webViewManager.getCallback(), preferences));
    }

    httpClient = builder.build();

    setFocusable(true);
    setFocusableInTouchMode(true);

    paint = new Paint();

    if (Build.VERSION.SDK_INT >= 19) {
      // Remote WebView debugging is switched on only when the application is built debuggable.
      int flags = App.getInstance().getApplicationInfo().flags &
          ApplicationInfo.FLAG_DEBUGGABLE;

      if (flags != 0) {
        setWebContentsDebuggingEnabled(true);
      }
    }

    displayMetrics = DeviceUtils.getDisplayMetrics(getContext());

    onSizeChanged(1280, 720, 1280, 720);

    // The context must be a MainActivity, otherwise this cast throws; activity is set only after
    // the onSizeChanged call above.
    activity = (MainActivity) context;
    inputMethodManager = (InputMethodManager) activity.getSystemService(
        Context.INPUT_METHOD_SERVICE);

    emulatorDetectionEnabled = preferences.isEmulatorDetectionEnabled();

    inputHandler = new RemoteKeyHandler(this);
    inputHandler.reset();

    setHorizontalScrollBarEnabled(false);
    setVerticalScrollBarEnabled(false);
  }

  private void postOpenWindow(URI url) {
    // WebView methods must run on the UI thread, so the open request is posted to the main looper
    // instead of running on the caller's thread.
    new Handler(getContext().getMainLooper())
        .post(() -> stopAndOpen(url));
  }

  private void stopAndOpen(URI url) {
    stopLoading();
    openWindow(url);
  }

  @Override
  public final KeyHandler getInputHandler() {
    return inputHandler;
  }

  /**
   * 0, 1 and 2 are the methods handled in configureAndLoad and applyLayoutMargins; other values
   * change no zoom settings.
   */
  private int getScaleMethod() {
    return displayConfig.getFirstId();
  }

  @Override
  public final void reloadCache() {
    try {
      // Example: display 1920x1200 and firmware 1280x720 give heightRatio 1.667 and widthRatio
      // 1.5, so scale 1.5, scaled size 1920x1080, marginLeft offsetX+0 and marginTop offsetY+60.
      firmware.refresh();

      double screenHeight = displayMetrics.heightPixels;
      double firmwareHeight = firmware.getHeight();
      heightRatio = screenHeight / firmwareHeight;
      double screenWidth = displayMetrics.widthPixels;
      double firmwareWidth = firmware.getWidth();
      widthRatio = screenWidth / firmwareWidth;
      // Taking the smaller ratio keeps the aspect ratio and lets the whole firmware screen fit,
      // leaving bars on the other axis.
      scale = (heightRatio < widthRatio) ? heightRatio : widthRatio;
      double scaledHeight = firmwareHeight * scale;
      // ceil of floor is just floor here, so the scaled size is rounded down.
      this.scaledHeight =
          (int) Math.ceil(Math.floor(scaledHeight));

      double scaledWidth = firmwareWidth * scale;
      this.scaledWidth = (int) Math.ceil(Math.floor(scaledWidth));

      double mld = (displayMetrics.widthPixels - this.scaledWidth) / 2.0;
      int marginLeft = offsetX + (int) Math.ceil(mld);

      double mtd = (displayMetrics.heightPixels - this.scaledHeight) / 2.0;
      int marginTop = (int) Math.ceil(mtd);

      marginTop = offsetY + marginTop;
      final int ml = marginLeft, mt = marginTop;

      // Layout params may only be changed on the UI thread, and reloadCache is also reached from
      // setOffset.
      ActionRouter.runOnUiThread(getContext(), () -> applyLayoutMargins(ml, mt));
    } catch (Exception error) {
      // Any failure, such as a missing firmware, is logged and leaves the current layout in place.
      Timber.e(error);
    }
  }

  /**
   * Запуск изменений
   */
  private void applyLayoutMargins(int leftMargin, int topMargin) {
    // MATCH_PARENT is overwritten below with the scaled size; only the margins and that size
    // matter.
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    params.leftMargin = leftMargin;
    params.topMargin = topMargin;
    params.width = scaledWidth;
    params.height = scaledHeight;
    setLayoutParams(params);

    // Example: scale 1.5 gives 150 percent.
    int zoomPercent = (int) (scale * 100);

    // Method 0 relies on overview mode and wide viewport from configureAndLoad instead of an
    // initial scale.
    if (getScaleMethod() == 1
        || getScaleMethod() == 2) {
      setInitialScale(zoomPercent);
    }

    requestLayout();
  }

  /**
   * Преобразовать основной адрес
   *
   * @param url исходный URL
   * @return Real URL
   */
  final String resolveUrl(String url) {
    // Rewrites portal-local /home/web paths against baseUri, then updates currentHost and baseUri
    // as side effects that applyHostQuirks and later relative paths depend on; a null baseUri
    // leaves the address unchanged and logs.
    if (url.startsWith("file:///home/web/")) {
      if (baseUri != null) {
        url = url.replace("file:///home/web/", baseUri.toString());
      } else {
        Timber.e("Unable to replace url substring: baseURL is NULL");
      }
    } else if (url.startsWith("http://home/web")) {
      if (baseUri != null) {
        url = url.replace("http://home/web/", "file://" + baseUri.toString());
      } else {
        Timber.e("Unable to replace url substring: baseURL is NULL");
      }
    }

    // Parsed after the first rewrites; used only for the host, port and path in the final branch.
    Uri uri = Uri.parse(url);

    // A blank HTML page clears the host and sets an empty base.
    if ("data:text/html,".equals(url)) {
      currentHost = "";
      baseUri = Uri.parse("");
    } else if (url.startsWith("/")) {
      if (url.startsWith("/home/web")) {
        if (baseUri != null) {
          url = url.replace("/home/web/", "file://" + baseUri.toString());
        } else {
          Timber.e("Unable to replace url substring: baseURL is NULL");
        }
      } else {
        url = "content://com.telvovia.stb.emu.pro.localfile" + url;
        baseUri = Uri.parse("content://com.telvovia.stb.emu.pro.localfile");
        currentHost = "content://com.telvovia.stb.emu.pro.localfile";
      }
    } else {
      currentHost = uri.getHost();

      if (null != currentHost && !currentHost.isEmpty()) {
        XhrBridge.disableBlockChannels();
        currentHost = uri.getScheme() + "://" + currentHost;
      }

      // getPort is -1 when the address has no port, so the port is added only when one was given.
      if (uri.getPort() > 0) {
        currentHost += ":" + uri.getPort();
      }

      baseUri = Uri.parse(currentHost + uri.getPath());
    }

    return url;
  }

  /**
   * Додать специальный агент
   */
  private void applyUserAgent() {
    // The firmware name serves as the user agent template; the %EMU_DETECTION% placeholder becomes
    // an emulator marker or is removed according to the preference.
    userAgent = firmware.getName()
        .replace("%EMU_DETECTION%",
            emulatorDetectionEnabled ? "; Emulator/1.1.7" : "");

    try {
      getSettings().setUserAgentString(userAgent);
    } catch (NullPointerException error) {
      Timber.e(error);
    }
  }

  /**
   * Resolves the address and loads it.
   */
  public final void loadUri(URI url, boolean next) {
    // resolveUrl must run first because applyHostQuirks reads the baseUri it sets.
    String address = resolveUrl(url.toString());
    url = URI.create(address);

    applyUserAgent();
    applyHostQuirks();
    addJavascriptInterfaces(this);

    loadUrl(url.toString().replace(
        "content://com.telvovia.stb.emu.pro.localfile", "file://"));
    requestFocus();
  }

  @SuppressLint({
      "AddJavascriptInterface",
      "JavascriptInterface"
  })
  private void addJavascriptInterfaces(final WebView view) {
    // Registers every map entry under its key, so an object stored under two names is exposed
    // twice.
    Stream.of(javascriptInterfaces)
        .forEach(entry -> addJavascriptInterface(view, entry));
  }

  @SuppressWarnings("unchecked")
  private static void addJavascriptInterface(
      WebView webView, Map.Entry entry) {
    webView.addJavascriptInterface(
        entry.getValue(), (String) entry.getKey());
  }

  final String getUserAgentString() {
    return userAgent;
  }

  public final void openWindow(final URI url) {
    // A transparent background and cookie acceptance are set before every load; third-party
    // cookies are enabled here only on API 23 and above.
    setBackgroundColor(0x00000000);
    cookieManager.setAcceptCookie(true);

    if (Build.VERSION.SDK_INT >= 23) {
      cookieManager.setAcceptThirdPartyCookies(this, true);
    }

    configureAndLoad(url);
  }

  public final NavigationHost getFirmwareObject() {
    // Throws instead of returning null, unlike getFirmware.
    if (null == firmware) {
      throw new IllegalStateException(
          "getFirmwareObject(): STB Firmware object object not set!");
    }

    return firmware;
  }

  @SuppressLint("AddJavascriptInterface")
  private void configureAndLoad(final URI url) {
    // Recorded before configuration, so getCurrentURL reports it even when a later step fails; a
    // null url configures the view without loading anything.
    currentUrl = url;

    WebSettings webSettings = this.getSettings();

    try {
      int mode = getScaleMethod();

      // Method 0 uses overview mode with wide viewport, 1 uses neither, 2 uses wide viewport only.
      switch (mode) {
        case 0:
          webSettings.setLoadWithOverviewMode(true);
          webSettings.setUseWideViewPort(true);
          break;

        case 1:
          webSettings.setLoadWithOverviewMode(false);
          webSettings.setUseWideViewPort(false);
          break;

        case 2:
          webSettings.setLoadWithOverviewMode(false);
          webSettings.setUseWideViewPort(true);
          break;

        default:
          break;
      }

      webSettings.setSupportZoom(false);
      webSettings.setBuiltInZoomControls(false);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      webSettings.setSaveFormData(false);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setDomStorageEnabled(true);
      webSettings.setDatabaseEnabled(true);
      webSettings.setSupportMultipleWindows(true);
      webSettings.setAllowFileAccess(true);
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    } catch (Exception error) {
      Timber.e(error);
      ActionRouter.showError(activity, activity.getString(R.string.error_web_settings));
    }

    // Scale is recomputed before the routes and the screen script below use the firmware size.
    reloadCache();
    Map<String, Class<?>> routes = firmware.getRoutes();

    // The helper bridge is added to the routes map returned by the firmware, under a fixed name.
    if (preferences.isXhrHelperEnabled()) {
      routes.put("MyXMLHttpRequestHelper", XhrBridge.class);
    }

    // The map is emptied here, so the reuse lookup below finds only objects created earlier in
    // this loop: two names routed to one class share one instance.
    clearJavascriptInterfaces();

    for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
      String interfaceName = route.getKey();
      Class<?> interfaceClass = route.getValue();

      try {
        // Reuse an already created interface of the same class
        Lifecycle webInterface = 
            Stream.of(javascriptInterfaces)
                .map(Map.Entry::getValue)
                .filter(v -> isOfClass(interfaceClass, v))
                .findFirst().orElse(null);

        if (webInterface != null) {
          javascriptInterfaces.put(interfaceName, webInterface);
          continue;
        }

        // Each bridge class needs a public constructor taking PortalWebView; reflection failures
        // are logged and that name is skipped.
        Constructor<?> constructor =
            interfaceClass.getConstructor(PortalWebView.class);

        // Инициализация API
        webInterface = (Lifecycle) constructor.newInstance(this);

        // The object is stored before init runs.
        javascriptInterfaces.put(interfaceName, webInterface);
        webInterface.init();
      } catch (InstantiationException error) {
        Timber.e(error);
      } catch (NoSuchMethodException error) {
        Timber.e(error);
      } catch (IllegalAccessException error) {
        Timber.e(error);
      } catch (InvocationTargetException error) {
        Timber.e(error);
      }
    }

    // Clients are created only when webClient is null; the call below goes to the
    // WebViewInterceptClient overload, which stores webClient.
    if (webClient == null) {
      setWebChromeClient(
          new PortalChromeClient(this, webViewManager, settingsManager));
      setWebViewClient(new WebViewInterceptClient(this));
    }

    try {
      stopLoading();
      WebViewInterceptClient client = webClient;
      // Pieces are joined with ";" so each ends as its own statement: core, injector, keyboard
      // API, optional XHR helper, a window.screen override, optional background fix, page helpers
      // and startup script.
      StringBuilder script = new StringBuilder();
      script.append(WebViewInterceptClient.coreScript);
      script.append(";");
      script.append(WebViewInterceptClient.injectorScript);

      try {
        script.append("console.log('jsKeyboardApi');");
        script.append(WebViewInterceptClient.keyboardApiScript);
        script.append(";");

        if (client.settings.isXhrHelperEnabled()) {
          script.append("console.log('XMLHttpRequestHelper');");
          script.append(XhrBridge.getInjectedScript());
          script.append(";");
        }

        script.append("console.log('screen');");
        // Example: firmware 1280x720 yields window['screen'] = {width:1280, height:720,
        // availWidth:1280, ...}.
        script.append(String.format("window['screen'] = {width:%1$s, height:%2$s, availWidth:%1$s, availHeight:%2$s, innerWidth:%1$s, innerHeight:%2$s, colorDepth:\"32\", pixelDepth:\"32\"}",
            client.webViewRef.get().getFirmwareObject().getWidth(),
            client.webViewRef.get().getFirmwareObject().getHeight()));
        script.append(";");

        if (Boolean.TRUE.equals(client.settings.getFixBackgroundColor())) {
          script.append("console.log('fixBackgroundColor');");
          script.append(StreamUtils.readString(
              client.context.getResources().openRawResource(R.raw.fix_background_color), "utf-8"));
          script.append(";");
        }

        script.append(StreamUtils.readString(
            client.context.getResources().openRawResource(R.raw.page_helpers), "utf-8"));
        script.append(";");
        script.append(WebViewInterceptClient.startupScript);
      } catch (Exception error) {
        // A failure here keeps whatever part of the script was built so far.
        Timber.e(error);
      }

      client.injectedScript = script.toString();
      webClient.buildStyleSheet();
    } catch (NullPointerException error) {
      // A null client aborts the load: an error is shown and the url is not loaded.
      Timber.e(error);

      try {
        ActionRouter.showError(activity, activity.getString(R.string.error_page_scripts));
        return;
      } catch (Exception error1) {
        Timber.e(error1);
        return;
      }
    }

    try {
      // Activates the player driver from playerContext before the page loads.
      getDriver().setActive(true);
    } catch (NullPointerException error) {
      Timber.e(error);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      try {
        getSettings().setAllowUniversalAccessFromFileURLs(true);
        getSettings().setAllowFileAccessFromFileURLs(true);
        getSettings().setAllowContentAccess(true);
      } catch (NullPointerException error) {
        Timber.e(error);
      }
    }

    if (url != null) {
      loadUri(url, false);
    }

    requestFocus();
  }

  /**
   * Exact class match; a subclass instance does not count.
   */
  private static boolean isOfClass(
      Class<?> clazz, Lifecycle js) {
    return js.getClass().equals(clazz);
  }

  private void clearJavascriptInterfaces() {
    // Each bridge gets onDestroy and is removed from the WebView, then the calling thread pauses
    // 100 ms before the map is emptied.
    Stream.of(javascriptInterfaces)
        .peek(EmulatorWebView::disposeInterface)
        .forEach(this::removeInterface);

    try {
      Thread.sleep(100);
    } catch (InterruptedException error) {
      Timber.e(error);
    }

    javascriptInterfaces.clear();
  }

  private static void disposeInterface(Map.Entry entry) {
    ((Lifecycle) entry.getValue()).onDestroy();
  }

  private void removeInterface(final Map.Entry entry) {
    removeJavascriptInterface((String) entry.getKey());
  }

  @Override
  public final void setProxyEnabled(boolean enabled) {
    // Enabling without a configured server only logs; disabling passes null to
    // WebUtils.applyProxy.
    if (enabled) {
      if (proxyServer != null) {
        setProxySettings(proxyServer);
      } else {
        Timber.e(
            "Proxy server wsa enabled, but not configured!");
      }
    } else {
      setProxySettings(null);
    }
  }

  private void setProxySettings(NamedInt server) {
    WebUtils.applyProxy(this, server, proxyExcludeList);
  }

  public final String getProxyExcludeList() {
    return proxyExcludeList;
  }

  @Override
  public final void setProxy(String address, int port) {
    setProxyWithExcludes(address, port, null);
  }

  public final NamedInt getProxyServer() {
    return proxyServer;
  }

  @Override
  public final void setProxyWithExcludes(
      String address, int port, String exclude) {
    proxyServer = new NamedInt(address, port);

    // Example: "a b" becomes "a,b"; a null exclude clears the list.
    if (exclude != null) {
      proxyExcludeList = exclude.replace(" ", ",");
    } else {
      proxyExcludeList = null;
    }
  }

  @Override
  protected final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  public final void setChromaMask(int color) {
    chromaMask = color;
  }

  @Override
  public final void setChromaKey(int key, int mask) {
    chromaKey = key;
    chromaMask = mask;
  }

  @Override
  public final int getChromaKey() {
    return chromaKey;
  }

  @Override
  public final void setAlphaColor(int alpha) {
    alphaColor = alpha;
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent event) {
    if (activity.controlsMode == MainActivity.CONTROLS_TOUCH) {
      return event.getAction() == MotionEvent.ACTION_MOVE || super.onTouchEvent(event);
    } else {
      return (event.getAction() == MotionEvent.ACTION_MOVE);
    }
  }

  @Override
  public final void setEnableChromaKey(boolean state) {
    chromaKeyEnabled = state;
  }

  private void fireEventScript(String eventName) {
    // The event name is placed between single quotes unchanged.
    evaluateScript("window.stb_injector.fireEvent('"
        + eventName + "');");
  }

  @Override
  public final void loadString(final String eventName) {
    // Posts to the UI thread, and evaluateScript posts once more.
    activity.runOnUiThread(() -> fireEventScript(eventName));
  }

  @Override
  public final void setScroll(int width, int height) {
    final int finalWidth =
        (int) (width * scale);

    final int finalHeight =
        (int) (height * scale);

    final int iw;
    if (finalWidth > scaledWidth) {
      iw = scaledWidth;
    } else {
      iw = finalWidth;
    }

    final int ih;
    if (finalHeight > scaledHeight) {
      ih = scaledHeight;
    } else {
      ih = finalHeight;
    }

    activity.runOnUiThread(() ->
        applyResize(iw, ih, width, height));
  }

  private void applyResize(
      int width, int height, int windowWidth, int windowHeight) {
    try {
      // Only FrameLayout and AbsoluteLayout params are resized; with other types the size stays as
      // it is but the script still runs.
      ViewGroup.LayoutParams mlp = getLayoutParams();

      if (mlp instanceof FrameLayout.LayoutParams) {
        FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) mlp;

        rlp.width = width;
        rlp.height = height;
        setLayoutParams(rlp);
      } else if (mlp instanceof AbsoluteLayout.LayoutParams) {
        AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) mlp;

        alp.width = width;
        alp.height = height;
        setLayoutParams(alp);
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
          && preferences.useInitialScaleOnResize()) {
        // Example: scale 1.5 gives an initial scale of 66 percent.
        setInitialScale((int) (100 / scale));
      }

      evaluateScript("window.innerWidth = '" + windowWidth + "px'; "
          + "window.innerHeight = '" + windowHeight + "px';");
      requestLayout();
    } catch (Exception error) {
      Timber.w(String.valueOf(error));
    }
  }

  @Override
  public final void evaluateScript(final String value) {
    activity.runOnUiThread(() -> runScript(value));
  }

  private void runScript(String value) {
    // API 19 and above evaluate directly and fall back to a javascript: URL on
    // IllegalStateException; older versions always use the URL.
    if (Build.VERSION.SDK_INT >= 19) {
      try {
        evaluateJavascript(value, null);
      } catch (IllegalStateException error) {
        loadJavascriptUrl(value);
      } catch (Exception error) {
        Timber.e(error);
      }
    } else {
      loadJavascriptUrl(value);
    }
  }

  private void loadJavascriptUrl(String value) {
    try {
      loadUrl("javascript: " + value);
    } catch (NullPointerException error) {
      Timber.e(error);
    }
  }

  @Override
  public final void setOffset(int x, int y) {
    offsetX = (int) (x * scale);
    offsetY = (int) (y * scale);

    reloadCache();
  }

  @Deprecated
  private void applyHostQuirks() {
    if (baseUri == null || baseUri.getHost() == null) {
      return;
    }

    switch (baseUri.getHost()) {
      case "tvorbita.info":
        webClient.replaceLocalPaths = true;
        preferences.setLocalPathsFix(true);
        break;

      case "rikt.ru":
        preferences.setCompatibilityMode(true);
        break;
    }

    if (baseUri.getHost().contains("bonus-tv")) {
      XhrBridge.setConvertAjaxXmlResponse(false);
    } else {
      XhrBridge.setConvertAjaxXmlResponse(true);
    }
  }

  public final void setWebViewId(int id) {
    // Negative ids are rejected; zero is allowed.
    if (0 > id) {
      throw new IllegalArgumentException(
          "Web View id should be >= 0");
    }

    viewId = id;
  }

  @Override
  public final int getWebViewId() {
    return viewId;
  }

  public final void fireEventSafely(String event) {
    try {
      loadString(event);
    } catch (Exception error) {
      Timber.w(String.valueOf(error));
    }
  }

  /**
   * A null argument also resolves to this overload as the more specific type, so clearCache clears
   * webClient too.
   */
  public final void setWebViewClient(WebViewInterceptClient client) {
    webClient = client;
    super.setWebViewClient(client);
  }

  @Override
  public final void clearCache() {
    setWebViewClient(null);
    setWebChromeClient(null);
    clearJavascriptInterfaces();
  }

  private void setKeyboardEnabled(boolean state) {
    keyboardEnabled = state;
  }

  @Override
  public final boolean onCheckIsTextEditor() {
    return keyboardEnabled;
  }

  @Override
  public final InputConnection onCreateInputConnection(EditorInfo info) {
    // Older AFT devices get a wrapped input connection
    boolean useWorkaround = Build.MODEL.startsWith("AFT")
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        && !"needle".equals(Build.DEVICE);

    if (useWorkaround) {
      // The wrapped connection is kept in inputConnection; other devices get the WebView's own
      // connection.
      inputConnection = new ImeInputConnection(
          this, super.onCreateInputConnection(info));
      return inputConnection;
    }
    return super.onCreateInputConnection(info);
  }

  @Override
  public final void showKeyboard(boolean force) {
    setKeyboardEnabled(true);
    // Enables the editor first so onCheckIsTextEditor is true when the delayed request runs 250 ms
    // later.
    postDelayed(() -> showSoftInputNow(force), 250);
  }

  private void showSoftInputNow(boolean force) {
    // A forced show is requested first; any result sent to the receiver triggers a second,
    // implicit request.
    inputMethodManager.showSoftInput(
        this, InputMethodManager.SHOW_FORCED,
        new ResultReceiver(new Handler(msg -> {
          inputMethodManager.showSoftInput(this,
              InputMethodManager.SHOW_IMPLICIT);
          return true;
        })));
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event) {
    // Events with no flags go to the WebView in display mode 0 and are swallowed in other modes.
    if (0 == event.getFlags()) {
      if (0 == displayMode) {
        return super.onKeyUp(keyCode, event);
      } else {
        return true;
      }
    }

    // MENU resets the controls on the next loop pass; a release after a long press is consumed;
    // the rest goes to the handler's onKeyLong.
    if (keyCode == KeyEvent.KEYCODE_MENU) {
      postDelayed(activity::resetControls, 0);
      return true;
    } else if ((event.getFlags() & KeyEvent.FLAG_CANCELED_LONG_PRESS) != 0) {
      return true;
    }

    return inputHandler.onKeyLong(keyCode, event);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    if (0 == event.getFlags()) {
      if (0 == displayMode) {
        return super.onKeyDown(keyCode, event);
      } else {
        return true;
      }
    }

    if (keyCode == KeyEvent.KEYCODE_MENU) {
      return true;
    }

    // Tracking is needed for the framework to deliver onKeyLongPress; the press itself goes to the
    // handler's onKeyUp.
    event.startTracking();
    return inputHandler.onKeyUp(keyCode, event);
  }

  @Override
  public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
    // The handler gets the long press first; the WebView sees it only when the handler returns
    // false.
    return inputHandler.onKeyMulti(keyCode, event)
        || super.onKeyLongPress(keyCode, event);
  }

  @Override
  public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
    return super.onKeyMultiple(keyCode, repeatCount, event);
  }

  public final OkHttpClient getHttpClient() {
    return httpClient;
  }

  final PortalRequestHandler getPortalHandler() {
    return portalHandler;
  }

  final void setPortalHandler(PortalRequestHandler portalHandler) {
    this.portalHandler = portalHandler;
  }

  public final URI getCurrentURL() {
    return currentUrl;
  }

  public final CookieManager getCookieManager() {
    return cookieManager;
  }

  @Override
  public final PlayerDriver getDriver() {
    return playerContext.getDriver();
  }

  @Override
  public final Activity getActivity() {
    return activity;
  }

  @Override
  public final NavigationHost getFirmware() {
    return firmware;
  }

  @Override
  public final Uri getBaseUri() {
    return baseUri;
  }

  public final void setBaseUri(final Uri uri) {
    this.baseUri = uri;
  }

  @Override
  public final void loadUrl(final String url) {
    super.loadUrl(url);
  }

  @Override
  public final void postUrl(
      final String url, final byte[] data) {
    // The body is recorded before posting, replacing any earlier body for the same url.
    getPostData().put(url, data);
    super.postUrl(url, data);
  }

  public final Map<String, byte[]> getPostData() {
    return postData;
  }

  @Override
  public final WebViewManager getWebViewManager() {
    return webViewManager;
  }

  /** Sends a remote button to the page, as the model's script for it. */
  @Override
  public final void sendButton(String button) {
    // The firmware maps the button name to an event name, which is fired in the page.
    loadString(firmware.resolve(button));
  }
}
