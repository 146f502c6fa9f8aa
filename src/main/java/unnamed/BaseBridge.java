/*
 * Base for objects whose @JavascriptInterface methods a page in the host's WebView can call. The
 * constructor keeps the host and hands itself to the web view manager's callback through
 * injectPortalActivity. The protected helper fields are filled by injection, as with
 * HelperInjector's static setters, and stay null until then. Subclasses can log stub calls through
 * traceStub and logStubCall, tagged with the caller's file and line.
 */
package unnamed;

import io.reactivex.Scheduler;
import com.google.gson.Gson;
import timber.log.Timber;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBridge implements Lifecycle {
    protected BridgeHost host;
    protected PlayerContext playerContext;
    protected Hasher hasher;
    protected ActivityHook activityHook;
    protected PlaybackState playbackState;
    protected IntentHandler intentHandler;
    protected CacheStore cacheStore;
    protected UpnpServiceHost upnpServiceHost;
    protected DurationParserContract durationParser;
    protected Navigator navigator;
    protected SettingsManager settingsManager;
    protected TextReader textReader;
    protected Scheduler scheduler;
    protected VolumeControl volumeControl;
    protected DataSource dataSource;
    protected WifiNetworkInfo networkInfo;
    protected ViewHost viewHost;

    public BaseBridge(BridgeHost host) {
        // Set first, because the next line reaches the callback through host; that cast throws
        // ClassCastException when the callback is not a PortalComponent.
        this.host = host;
        ((PortalComponent) this.host.getWebViewManager().getCallback()).injectPortalActivity(this);
    }

    protected final Player getPlayer() {
        return (Player)this.host.getDriver();
    }

    protected final Activity getActivity() {
        return this.host.getActivity();
    }

    protected final StbModel getStbModel() {
        return (StbModel) this.host.getFirmware();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String getJsInterfaceName(Method method) {
        try {
            // Only annotated methods are reported, matching what the WebView exposes from API 17
            // on.
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return method.getName();
            }
        } catch (NoClassDefFoundError x) {
            // If the annotation class cannot be loaded, the method is reported as callable rather
            // than hidden.
            return method.getName();
        } catch (Exception e) {
            Timber.d(e);
        }

        // Null for any other failure, so __methods leaves the method out.
        return null;
    }

    @JavascriptInterface
    public String __methods() {
        Gson json = JsonCodec.create();

        List<String> lst = new ArrayList<>();
        // getMethods lists public methods, inherited ones included, one entry per overload, so a
        // name can appear more than once.
        for (Method method : getClass().getMethods()) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                String name = getJsInterfaceName(method);
                if (name != null)
                    lst.add(name);
            } else {
                // Below API 17 every public method is listed, including those inherited from
                // Object.
                lst.add(method.getName());
            }
        }

        return json.toJson(lst);
    }

    @JavascriptInterface
    public String __noSuchMethod__(String name, String value) {
        Timber.d("__noSuchMethod__(%1$s, %2$s)", name, value);
        // Logs the unknown name and gives value back unchanged.
        return value;
    }

    @Override
    public void init() {
    }

    @Override
    public void onDestroy() {
    }

    protected static <T> T traceStub(T res, Object... params) {
        // Frame 3 is taken as the stub that called this method; putting another method between
        // them would log the wrong caller.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String file = getSourceName(caller);
        String line = TextUtils.join(", ", params);

        Timber.tag(file)
                .d("[STUB:%d]: %s(%s) -> %s", caller.getLineNumber(), caller.getMethodName(), line, res);

        // Returns res unchanged, so a stub can end with return traceStub(defaultValue, args).
        return res;
    }

    protected static void logStubCall(Object... params) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String name = getSourceName(caller);
        String line = TextUtils.join(", ", params);
        Timber.tag(name)
                .d("[STUB:%d]: %s(%s)", caller.getLineNumber(), caller.getMethodName(), line);
    }

    private static String getSourceName(StackTraceElement caller) {
        return caller.getFileName().replace(".java", "");
    }

    protected final Context getAppContext() {
        return this.host.getContext();
    }

    protected final CacheStore getCacheStore() {
        return this.cacheStore;
    }

    protected final WebViewManager getWebViewManager() {
        return this.host.getWebViewManager();
    }

    protected final VolumeControl getVolumeControl() {
        return this.volumeControl;
    }
}
