package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.activities.StalkerLoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** The portal browser, from the program's start, against the stand-in portal (stubs/servers/PortalServer.java). */
@RunWith(RobolectricTestRunner.class)
public class PortalBrowserTest extends StandInPortal {
    private static String portal;
    private static String api;

    private MainActivity activity;
    private EmulatorWebView main;

    @BeforeClass
    public static void readPortalAddresses() {
        portal = StandInPortal.url;
        api = StandInPortal.api;
    }

    @Before
    public void provision() throws Exception {
        // Every test starts from these profile flags, and a test may flip a field on the live
        // profile afterwards.
        StandInPortal.provision("fix_ajax: true", "use_alt_stalker_auth_dialog: true", "fix_local_file_scheme: true");
    }

    private void start() throws ReflectiveOperationException {
        activity = StandInPortal.startApp();
        main = StandInPortal.mainView();
    }

    private WebResourceResponse intercept(String method, String url, Map<String, String> headers) {
        // The request is built by hand. Headers may be null, as several tests pass.
        return shadowOf(main).getWebViewClient().shouldInterceptRequest(main, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return headers; }
        });
    }

    private static String body(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    private XhrRequest xhr(String url, String... headers) {
        return xhrFrom(portal, url, headers);
    }

    private XhrRequest xhrFrom(String page, String url, String... headers) {
        XhrBridge bridge = (XhrBridge) shadowOf(main).getJavascriptInterface("MyXMLHttpRequestHelper");
        XhrRequest request = bridge.createRequest("r", page);
        // Not async, so status and text can be read right after send().
        request.open("GET", url, false);
        // Headers come as name, value pairs, and an odd count throws on the missing value.
        for (int i = 0; i < headers.length; i += 2) {
            request.setRequestHeader(headers[i], headers[i + 1]);
        }
        request.send();
        return request;
    }

    @Test
    public void thePortalPageCarriesTheModelsUserAgentAndTheStoredCookies() throws Exception {
        start();
        assertEquals(portal, shadowOf(main).getLastLoadedUrl());
        // A cookie put in the platform's cookie manager must be sent with the page request.
        CookieManager.getInstance().setCookie(portal, "mac=00:1A:79:00:00:01");

        String page = body(intercept("GET", portal, null));
        // The "<" after the agent makes the match cover the whole value.
        assertTrue(page, page.contains("User agent: " + main.getUserAgentString() + "<"));
        assertTrue(main.getUserAgentString(), main.getUserAgentString().contains("stbapp"));
        assertTrue(page, page.contains("Cookie: mac=00:1A:79:00:00:01"));
        // A binary resource comes through the app's client as it was sent.
        byte[] data = intercept("GET", portal + "files/logo.bin?size=600", null).getData().readAllBytes();
        assertEquals(600, data.length);
        for (int i = 0; i < data.length; i++) {
            assertEquals((byte) (i % 251), data[i]);
        }
    }

    @Test
    public void interceptedTrafficIsRewrittenAsThePageNeeds() throws Exception {
        start();
        String page = body(intercept("GET", portal, null));
        // The injected script comes first, ending before the page's doctype.
        assertTrue(page, page.startsWith("<script>\r\n") && page.contains("window.stb_injector"));
        assertTrue(page, page.indexOf("</script>") < page.indexOf("<!DOCTYPE html>"));

        Map<String, String> preflight = new HashMap<>();
        preflight.put("Access-Control-Request-Headers", "Authorization");
        WebResourceResponse options = intercept("OPTIONS", api, preflight);
        assertEquals(200, options.getStatusCode());
        // The allowed origin is the portal address with "/c/" removed.
        assertEquals(portal.replace("/c/", ""), options.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("Authorization", options.getResponseHeaders().get("Access-Control-Allow-Headers"));

        WebResourceResponse script = intercept("GET", portal + "missing.js", null);
        assertEquals("application/javascript", script.getMimeType());
        // A script that can't be fetched is answered with a stub that calls loader.next(), so the
        // page's loader moves on instead of stalling.
        assertEquals("(function(){ try { loader.next();}catch(e) { console.error(e); }})();", body(script));
    }

    @Test
    public void aRedirectOfThePortalUrlReopensTheWindowAtTheNewAddress() throws Exception {
        start();
        String moved = portal.replace("/c/", "/moved/");
        ((DBProfile) EventBus.instance.getAppSettings().getCurrentProfile()).portal_url = moved;

        intercept("GET", moved, null);
        idle();
        assertEquals(portal, shadowOf(main).getLastLoadedUrl());
    }

    @Test
    public void loadErrorsShowTheirOwnTexts() throws Exception {
        start();
        shadowOf(main).getWebViewClient().onReceivedError(main, android.webkit.WebViewClient.ERROR_AUTHENTICATION, "denied", portal);
        // An authentication error loads a page with the message in its query, while a failed host
        // lookup below shows a dialog.
        assertTrue(shadowOf(main).getLastLoadedUrl(), shadowOf(main).getLastLoadedUrl().endsWith("?message=Authentication error"));
        shadowOf(main).getWebViewClient().onReceivedError(main, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "unknown", "http://nowhere.invalid/");
        idle();
        assertEquals("Host not found", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The web view's own errors, read by number too.
        assertEquals("The web view's settings can't be applied", activity.getString(2131755583));
        assertEquals("The page's scripts can't be put together", activity.getString(2131755164));
    }

    @Test
    public void channelListsAreReadAndAPlayLogSelectsTheChannel() throws Exception {
        // Computation work runs on the calling thread, so the channel list is parsed before xhr()
        // returns. The finally resets the schedulers so later tests get the defaults again.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            start();
            xhr(api + "?type=itv&action=get_all_channels&JsHttpRequest=1-xml");
            ChannelCallback channels = main.getPortalHandler().channelCallback;
            assertEquals(1, channels.getChannelId());

            xhr(api + "?type=stb&action=log&real_action=play&content_id=1&JsHttpRequest=1-xml");
            PlaylistItem playing = await(channels::getCurrentItem);
            assertEquals("News One", playing.getTitle());
            assertEquals("/stalker_portal/misc/logos/320/news.png", playing.getArtUrl());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void vodListsAreReadWithTheScreenshotWhenThereIsNoPicture() throws Exception {
        start();
        xhr(api + "?type=vod&action=get_ordered_list&p=1&JsHttpRequest=1-xml");
        ChannelCallback vod = main.getPortalHandler().channelCallback;
        assertEquals(2, vod.getChannelId());

        xhr(api + "?type=stb&action=log&real_action=play&content_id=12&JsHttpRequest=1-xml");
        PlaylistItem playing = await(vod::getCurrentItem);
        assertEquals("Second Film", playing.getTitle());
        assertEquals("/vod/shot12.jpg", playing.getArtUrl());
    }

    @Test
    public void aProfileThatNeedsALoginOpensTheLoginScreenAndLogsIn() throws Exception {
        start();
        // Keeps only the token from the handshake JSON. If the pattern does not match, the whole
        // text is kept.
        String token = xhr(api + "?type=stb&action=handshake").getResponseText().replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        // Cleared so that only an activity started by get_profile is seen.
        shadowOf(activity).clearNextStartedActivities();
        xhr(api + "?type=stb&action=get_profile&JsHttpRequest=1-xml", "Authorization", "Bearer " + token);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(StalkerLoginActivity.class.getName(), login.getComponent().getClassName());

        StalkerLoginActivity screen = Robolectric.buildActivity(StalkerLoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.editLogin)).setText("demo");
        ((EditText) screen.findViewById(R.id.editPassword)).setText("wrong");
        screen.findViewById(R.id.buttonLogin).performClick();
        TextView error = screen.findViewById(R.id.errorText);
        // The error text is filled in later, so this waits until it is not empty.
        assertEquals("Login error", await(() -> error.getText().length() > 0 ? error.getText().toString() : null));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.editPassword)).setText("demo123");
        screen.findViewById(R.id.buttonLogin).performClick();
        assertNotNull(await(() -> screen.isFinishing() ? true : null));

        shadowOf(activity).clearNextStartedActivities();
        // After a successful login, the same token no longer opens the login screen.
        xhr(api + "?type=stb&action=get_profile&JsHttpRequest=1-xml", "Authorization", "Bearer " + token);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutTheProfilesLoginOptionAStatus2OpensNothing() throws Exception {
        start();
        ((DBProfile) EventBus.instance.getAppSettings().getCurrentProfile()).use_alt_stalker_auth_dialog = false;
        shadowOf(activity).clearNextStartedActivities();
        xhr(api + "?type=stb&action=get_profile&JsHttpRequest=1-xml");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cookiesAreKeptPerProfileInThePortalData() throws Exception {
        start();
        WebViewManager manager = ((AppComponentImpl) EventBus.instance).getWebViewManager();
        DBProfile profile = (DBProfile) EventBus.instance.getAppSettings().getCurrentProfile();
        HttpUrl url = HttpUrl.get(portal);
        new PersistentCookieJar(manager.getCallback(), profile).saveFromResponse(url,
                List.of(Cookie.parse(url, "stb_lang=en; path=/"), Cookie.parse(url, "sid=42; path=/")));

        List<Cookie> kept = new PersistentCookieJar(manager.getCallback(), profile).loadForRequest(url);
        assertEquals("[stb_lang=en; path=/, sid=42; path=/]", kept.toString());

        DBProfile other = new DBProfile();
        // Adding 1000 gives an id no stored profile has, so its jar starts empty.
        other.id = profile.getId() + 1000;
        assertTrue(new PersistentCookieJar(manager.getCallback(), other).loadForRequest(url).isEmpty());

        // A later response's cookies join the kept ones, and one of the same name replaces it.
        PersistentCookieJar jar = new PersistentCookieJar(manager.getCallback(), profile);
        jar.saveFromResponse(url, List.of(Cookie.parse(url, "sid=43; path=/; HttpOnly"), Cookie.parse(url, "theme=dark; path=/")));
        // The new sid takes the place of the old one, before theme, and okhttp prints HttpOnly in
        // lower case.
        assertEquals("[stb_lang=en; path=/, sid=43; path=/; httponly, theme=dark; path=/]", jar.loadForRequest(url).toString());

        // The page's stbCookies, where the web view's client has this jar (SDK 19), reads and
        // sets only its own site's cookies, and none that is HttpOnly.
        java.lang.reflect.Field client = EmulatorWebView.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        // The private client is swapped for one with this jar, so the bridge reads and writes
        // through it.
        client.set(main, main.getHttpClient().newBuilder().cookieJar(jar).build());
        CookieBridge cookies = new CookieBridge(main);
        // sid is left out because it is HttpOnly. The cookies that remain are joined with "; ".
        assertEquals("stb_lang=en; path=/; theme=dark; path=/", cookies.getCookie(portal));
        HttpUrl otherSite = HttpUrl.get("http://other.example/");
        jar.saveFromResponse(otherSite, List.of(Cookie.parse(otherSite, "token=x")));
        // The other site's cookie can't be read through the bridge, and the next lines show it
        // can't be overwritten either.
        assertEquals("", cookies.getCookie("http://other.example/"));
        cookies.setCookie("http://other.example/", "token=planted");
        assertEquals("x", jar.loadForRequest(otherSite).get(0).value());
        cookies.setCookie(portal, "theme=light");
        assertTrue(cookies.getCookie(portal), cookies.getCookie(portal).contains("theme=light"));
    }

    @Test
    public void thePagesXhrGoesThroughTheAppAndReadsFilesFromTheBoxStorage() throws Exception {
        File webroot = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "local/webroot");
        webroot.mkdirs();
        try (FileWriter writer = new FileWriter(new File(webroot, "hello.txt"))) {
            writer.write("hello from /home/web");
        }
        start();

        XhrRequest handshake = xhr("/stalker_portal/server/load.php?type=stb&action=handshake");
        assertEquals(200, handshake.getStatus());
        assertEquals(4, handshake.getReadyState());
        assertTrue(handshake.getResponseText(), handshake.getResponseText().matches("\\{\"js\":\\{\"token\":\"\\w+\"}.*"));

        XhrRequest unknown = xhr(api + "?type=stb&action=nothing", "Authorization", "Bearer x");
        assertEquals(404, unknown.getStatus());

        XhrRequest file = xhrFrom("file:///home/web/index.html", "hello.txt");
        assertEquals("hello from /home/web", file.getResponseText());

        // The portal's Set-Cookie stays hidden from the script, a header's value comes as sent,
        // and a HEAD request goes out as HEAD.
        XhrRequest page = xhr(portal);
        // The Set-Cookie header is kept from the script, so no stb_lang shows.
        assertFalse(page.getAllResponseHeaders(), page.getAllResponseHeaders().toLowerCase().contains("stb_lang"));
        // The Date value is passed on as the server wrote it, starting with a day name such as
        // "Mon, ".
        assertTrue(page.getResponseHeader("Date"), page.getResponseHeader("Date").matches("[A-Z][a-z]{2}, .*"));
        XhrRequest head = ((XhrBridge) shadowOf(main).getJavascriptInterface("MyXMLHttpRequestHelper")).createRequest("h", portal);
        head.open("HEAD", portal, false);
        head.send();
        assertEquals(200, head.getStatus());
        // A HEAD request gets no body.
        assertEquals("", head.getResponseText());
    }

    @Test
    public void popUpWindowsStackOnTheMainViewAndCloseBackToIt() throws Exception {
        start();
        WebViewManager manager = ((AppComponentImpl) EventBus.instance).getWebViewManager();
        WebView.WebViewTransport transport = main.new WebViewTransport();
        Message created = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);

        // Not a dialog, and started by a user gesture. The created message carries the transport
        // that receives the new view.
        shadowOf(main).getWebChromeClient().onCreateWindow(main, false, true, created);
        PortalWebView popup = manager.getTopWebView().get();
        // The main view is 1 and the first pop-up is 2.
        assertEquals(2, popup.getWebViewId());
        assertEquals(popup, transport.getWebView());

        // Activating a view makes it the top one. The pop-up is made top again before it is
        // closed.
        manager.activateWebView(main);
        assertEquals(1, manager.getTopWebView().get().getWebViewId());
        manager.activateWebView(popup);

        // Closing the pop-up leaves only the main view, which becomes top again.
        shadowOf(main).getWebChromeClient().onCloseWindow((WebView) popup);
        idle();
        assertEquals(1, manager.getWebViews().size());
        assertEquals(main, manager.getTopWebView().get());
    }

    @Test
    public void keyboardInputReachesThePageAsKeyEvents() throws Exception {
        NetworkSettings settings = EventBus.instance.getAppSettings().getSettings();
        settings.soft_keyboard_im = 1;
        // Saved before start() so the main view is created with this input mode.
        settings.save();
        start();

        // The committed text reaches the page as a fireEvent call, not as typed text.
        new ImeInputConnection(main, main.onCreateInputConnection(new EditorInfo())).commitText("a", 1);
        idle();
        assertEquals("window.stb_injector.fireEvent('" + new KeyEventInfo('a', 'a') + "');",
                shadowOf(main).getLastEvaluatedJavascript());
    }
}
