package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.await;
import static unnamed.StandInPortal.idle;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.telvovia.stbemu.activities.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The page's set-top-box objects, called as the page calls them on the main web view of the started program. */
@RunWith(RobolectricTestRunner.class)
public class PageBridgesTest extends StandInPortal {
    private MainActivity activity;
    private EmulatorWebView main;

    @Before
    public void start() throws Exception {
        File webroot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "local/webroot");
        webroot.mkdirs();
        try (FileWriter writer = new FileWriter(new File(webroot, "index.html"))) {
            writer.write("<html><body>local page</body></html>");
        }
        // External storage is marked mounted so that /media/usbdisk maps onto it. movie.txt holds
        // 12 bytes, which the listing below reports as its size.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File usb = android.os.Environment.getExternalStorageDirectory();
        usb.mkdirs();
        try (FileWriter writer = new FileWriter(new File(usb, "movie.txt"))) {
            writer.write("on the stick");
        }
        StandInPortal.provision();
        activity = StandInPortal.startApp();
        main = StandInPortal.mainView();
    }

    @SuppressWarnings("unchecked")
    private <T> T page(String name) {
        // Returns the object the page sees under that JavaScript name, or null if there is none.
        return (T) shadowOf(main).getJavascriptInterface(name);
    }

    private static WebViewManager windows() {
        return ((AppComponentImpl) EventBus.instance).getWebViewManager();
    }

    private static Capability store(int index) {
        CapabilityHost stores = (CapabilityHost) ((BaseDevice) StandInPortal.mainView().getFirmware()).getNavigator();
        // Index 0 is the system store, 1 the settings store, 2 local storage and 3 the firmware
        // store.
        return new Capability[] {stores.systemStore(), stores.settingsStore(), stores.localStorage(), stores.firmwareStore()}[index];
    }

    @Test
    public void everyObjectOfTheBoxIsOnThePageWithEachOfItsMethodsCallable() {
        for (Map.Entry<String, Class<?>> route : ((BaseDevice) main.getFirmware()).getRoutes().entrySet()) {
            assertNotNull(route.getKey(), page(route.getKey()));
            for (Class<?> type = route.getValue(); type != null; type = type.getSuperclass()) {
                for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
                    // A web view exposes only public methods to the page, so an annotated
                    // non-public method is unreachable there.
                    assertTrue(method.toString(), !method.isAnnotationPresent(android.webkit.JavascriptInterface.class)
                            || java.lang.reflect.Modifier.isPublic(method.getModifiers()));
                }
            }
        }
        assertNotNull(page("gSTB"));
        assertNotNull(page("stbWindowMgr"));
        // The cookie object works on the HTTP client's jar, which the web view uses only on SDK 19.
        assertNull(page("stbCookies"));
    }

    @Test
    public void thePlayerObjectDrivesTheCurrentPlayer() throws Exception {
        PlayerBridge player = page("stbPlayer");
        // The size query sets the length of the body served, as the download checks below show: a
        // size of 4096 gives a 4096-byte file.
        String stream = StandInPortal.url + "files/stream.ts?size=2048";
        player.play("{\"url\":\"" + stream + "\"}");
        idle();
        Player current = (Player) main.getDriver();
        assertEquals(stream, current.getUrl());

        player.pause();
        idle();
        // The last script sent is the play-start callback for player 0, wrapped in try so a
        // missing handler throws nothing.
        assertEquals("try { if(typeof stbPlayerManager.list[0]['onPlayStart'] === 'function') stbPlayerManager.list[0].onPlayStart(); } catch(e){}",
                shadowOf(main).getLastEvaluatedJavascript());
        player.SETTER_volume(100);
        assertEquals(100, player.GETTER_volume());
        assertEquals(0, player.GETTER_position());
        assertEquals(current.getAudioTracks().size(), new JSONArray(player.GETTER_JSON_audioTracks()).length());
        assertEquals(current.getSubtitleTracks().size(), new JSONArray(player.GETTER_JSON_subtitlesTracks()).length());
        player.SETTER_subtitlesPrimaryLanguage("ger");
        assertEquals("ger", player.GETTER_subtitlesPrimaryLanguage());
        player.SETTER_enableSubtitles(true);
        assertTrue(player.GETTER_enableSubtitles());

        player.setViewport("{\"x\":10,\"y\":20,\"width\":320,\"height\":240}");
        player.SETTER_fullscreen(true);
        assertTrue(player.GETTER_fullscreen());
        player.SETTER_aspectConversion(1);
        assertEquals(1, player.GETTER_aspectConversion());

        player.stop();
        idle();
        assertFalse(current.isPlaying());
        assertEquals(0, player.GETTER_state());
    }

    @Test
    public void windowsOpenShowHideListAndClose() throws Exception {
        WindowManagerBridge manager = page("stbWindowMgr");
        int id = manager.windowInit("{\"url\":\"" + StandInPortal.url + "\"}");
        // The main view is window 1, so the first new window gets id 2.
        assertEquals(2, id);
        assertEquals(StandInPortal.url, shadowOf((android.webkit.WebView) windows().findWebViewById(2).get()).getLastLoadedUrl());
        assertEquals("{\"result\":[1,2]}", manager.windowList());
        assertEquals(2, manager.windowActive());

        manager.windowHide(2);
        idle();
        assertEquals(View.GONE, ((View) windows().findWebViewById(2).get()).getVisibility());
        // The page calls from its bridge thread.
        Throwable[] thrown = {null};
        // windowShow must not throw off the main thread. It takes effect only after the main
        // looper runs.
        Thread bridge = new Thread(() -> {
            try {
                manager.windowShow(2);
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        idle();
        assertNull(thrown[0]);
        assertEquals(View.VISIBLE, ((View) windows().findWebViewById(2).get()).getVisibility());
        manager.windowHide(1);
        idle();
        // Hiding window 1 does not hide the main view.
        assertEquals(View.VISIBLE, main.getVisibility());

        manager.showPortalWindow();
        assertEquals(1, manager.windowActive());

        int[] face = {0};
        // openWebFace is called off the main thread, and the test waits for that thread to end
        // before reading the id, which is 3.
        Thread caller = new Thread(() -> face[0] = manager.openWebFace(StandInPortal.url + "face.html"));
        caller.start();
        await(() -> caller.isAlive() ? null : true);
        assertEquals(3, face[0]);

        int before = ((ViewGroup.MarginLayoutParams) main.getLayoutParams()).leftMargin;
        manager.resizeWebWindow(40, 20, 640, 360);
        idle();
        // A window moved to x=40 ends up with a larger left margin than before.
        assertTrue(((ViewGroup.MarginLayoutParams) main.getLayoutParams()).leftMargin > before);

        manager.windowClose(3);
        manager.windowClose(2);
        idle();
        assertEquals("{\"result\":[1]}", manager.windowList());

        // A portal-relative page opens at its address on the portal; a home-web face with no
        // query opens nothing, and one with a url opens it in a task of its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The /home/web/ prefix is dropped and the rest is resolved against the portal above /c/,
        // so a portal at .../c/ gives .../help.html.
        manager.openWebWindow("/home/web/help.html", "_blank");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StandInPortal.url.replace("/c/", "/help.html"), opened.getDataString());
        manager.openWebFace("/home/web/face.html");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The url query is percent-decoded before it is opened.
        manager.openWebFace("/home/web/face.html?url=http%3A%2F%2F127.0.0.1%2Fvideo");
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/video", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void layersNavigationAndMessagesBetweenWindows() {
        ViewGroup overlay = (ViewGroup) activity.getOverlayView().getParent();
        LayerOrderBridge video = page("stbVideoLayer");
        // After moveBottom the video container is the last child of the overlay's parent, and
        // after moveTop the overlay is.
        video.moveBottom();
        idle();
        assertEquals(activity.getVideoContainer(), overlay.getChildAt(overlay.getChildCount() - 1));
        video.moveTop();
        idle();
        assertEquals(activity.getOverlayView(), overlay.getChildAt(overlay.getChildCount() - 1));

        WindowMessageBridge window = page("stbWebWindow");
        // Without canGoBack set, NavigateBack would not call goBack.
        shadowOf(main).setCanGoBack(true);
        window.NavigateBack();
        window.ReloadDocument();
        idle();
        assertEquals(1, shadowOf(main).getGoBackInvocations());
        assertEquals(1, shadowOf(main).getReloadInvocations());
        assertEquals(1, window.windowId());

        WindowManagerBridge manager = page("stbWindowMgr");
        manager.windowInit("{\"url\":\"" + StandInPortal.url + "\"}");
        window.messageSend(2, "hello", "data");
        idle();
        android.webkit.WebView second = (android.webkit.WebView) windows().findWebViewById(2).get();
        assertEquals("if(typeof stbEvent.onMessage == 'function') { stbEvent.onMessage(2, 'hello', 'data'); }",
                shadowOf(second).getLastEvaluatedJavascript());
        window.messageBroadcast("all");
        idle();
        // A broadcast is sent with sender -1, and every window gets the same script.
        assertEquals("if(typeof stbEvent.onBroadcastMessage == 'function') { stbEvent.onBroadcastMessage(-1, 'all'); }",
                shadowOf(main).getLastEvaluatedJavascript());
        assertEquals(shadowOf(main).getLastEvaluatedJavascript(), shadowOf(second).getLastEvaluatedJavascript());
    }

    @Test
    public void localStorageKeepsItemsPerProfile() {
        LocalStorageBridge storage = page("stbStorage");
        storage.setItem("volume", "40");
        storage.setItem("lang", "en");
        assertEquals("40", storage.getItem("volume"));
        // Keys follow the order the items were set. An index past the end, like an unknown item,
        // gives "".
        assertEquals("lang", storage.key(1));
        assertEquals("", storage.key(5));

        storage.removeItem("volume");
        assertEquals("", storage.getItem("volume"));
        // A second bridge on the same view sees the item, so items live in the store, not in the
        // bridge object.
        assertEquals("en", new LocalStorageBridge(main).getItem("lang"));
        storage.clear();
        assertEquals("", storage.getItem("lang"));
    }

    @Test
    public void downloadsRunAsJobsAndReportTheirState() throws Exception {
        DownloadBridge downloads = page("stbDownloadManager");
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample.bin");
        assertTrue(downloads.AddJob(StandInPortal.url + "files/sample.bin?size=4096", target.getPath()));
        // GetQueueInfo takes comma-separated ids. Each array element is itself a JSON string that
        // must be parsed again.
        JSONObject queued = new JSONObject(new JSONArray(downloads.GetQueueInfo("0")).getString(0));
        assertEquals("Stopped", queued.getString("stateStr"));

        downloads.StartJob(0);
        JSONObject done = await(() -> {
            JSONObject job = new JSONObject(new JSONArray(downloads.GetQueueInfo("0")).getString(0));
            return "Completed".equals(job.getString("stateStr")) ? job : null;
        });
        assertEquals(4096, done.getLong("sizeTotal"));
        // With all 4096 of 4096 bytes done, progress is 100.
        assertEquals(100, done.getInt("progressPct"));
        assertEquals(4096, target.length());
        // A started job is not started again, an unknown one not at all, and an unknown id is
        // left out of the queue's list.
        assertFalse(downloads.StartJob(0));
        assertFalse(downloads.StartJob(7));
        assertEquals(1, new JSONArray(downloads.GetQueueInfo("0,7")).length());

        downloads.AddMeasureJob(StandInPortal.url + "files/measure.bin?size=2048");
        JSONObject measured = await(() -> {
            JSONObject job = new JSONArray(downloads.GetMeasureInfo()).getJSONObject(0);
            return job.optInt("state", -1) == 0 && job.getLong("sizeDone") > 0 ? job : null;
        });
        assertEquals(2048, measured.getLong("sizeDone"));

        // An address on port 1 cannot be fetched, so this job ends in state 5.
        downloads.AddJob(StandInPortal.url.replace("/c/", ":1/"), target.getPath());
        downloads.StartJob(1);
        assertNotNull(await(() -> new JSONObject(new JSONArray(downloads.GetQueueInfo("1")).getString(0))
                .getInt("state") == 5 ? true : null));

        // A job added after a delete gets an id of its own, the whole queue is listed, and a
        // stopped job does not run.
        downloads.DeleteJob(0, false);
        downloads.AddJob(StandInPortal.url + "files/later.bin?size=4096", target.getPath() + ".later");
        assertEquals(2, new JSONArray(downloads.GetQueueInfo("")).length());
        downloads.StopJob(2);
        downloads.StartJob(2);
        // The pause gives a job time to run if it were going to. It must still be Stopped
        // afterwards.
        Thread.sleep(300);
        idle();
        assertEquals("Stopped", new JSONObject(new JSONArray(downloads.GetQueueInfo("2")).getString(0)).getString("stateStr"));
    }

    /**
     * The command writes 200000 bytes, more than a pipe buffer holds. If the output were not
     * drained, the child would block and only the timeout would end the test.
     */
    @Test(timeout = 60000)
    public void theShellCheckReadsAllOfItsCommandsOutput() {
        IntentHandler shell = ((AppComponentImpl) EventBus.instance).getIntentHandler();
        assertTrue(shell.canHandle("head -c 200000 /dev/zero"));
        // A command that exits with a non-zero status is not handled.
        assertFalse(shell.canHandle("false"));
    }

    @Test
    public void timeShiftSettingsAreKept() {
        TimeShiftBridge timeShift = page("timeShift");
        timeShift.SetTimeShiftFolder("/media/usbdisk/ts");
        timeShift.SetMaxDuration(5400);
        timeShift.TimeShiftOn();
        // Time shift settings go to the system store under ts_path, ts_time and ts_on.
        assertEquals("/media/usbdisk/ts", store(0).getString("ts_path"));
        assertEquals(Integer.valueOf(5400), store(0).getInteger("ts_time"));
        assertTrue(store(0).getBoolean("ts_on"));
        timeShift.TimeShiftOff();
        assertFalse(store(0).getBoolean("ts_on"));
    }

    @Test
    public void standbyAndDisplaySettings() {
        StandbyBridge stb = page("gSTB");
        assertEquals("[0,1,2,3]", stb.GETTER_JSON_SupportedStandByModes());
        assertEquals("[0,6]", stb.GETTER_JSON_SupportedWakeUpSources());
        assertEquals(0, stb.StandByMode());

        // The screensaver delay is stored as a string, "300".
        stb.SetScreenSaverTime(300);
        assertEquals("300", store(1).getString("ssaverDelay"));
        // The filter is a space-separated list of extensions: mp3 passes and txt does not.
        stb.SetListFilesExt("mp3 avi");
        assertTrue(stb.isVisiblePath("/media/usbdisk/song.mp3"));
        assertFalse(stb.isVisiblePath("/media/usbdisk/notes.txt"));
        stb.SetLedIndicatorMode(2);
        assertEquals("{\"mode\":2,\"levelBase\":0,\"levelBlink\":0}", stb.GetLedIndicatorState());
        assertEquals(0, stb.SetSpeed(2));
    }

    @Test
    public void systemAndNetworkInformation() {
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo addresses are read lowest byte first, so 0x0101a8c0 gives c0.a8.01.01, which is
        // 192.168.1.1.
        dhcp.gateway = 0x0101a8c0;
        dhcp.dns1 = 0x08080808;
        dhcp.dns2 = 0x01010101;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);

        StandbyBridge stb = page("gSTB");
        assertEquals("192.168.1.1", stb.GetNetworkGateways());
        // Name servers are joined with CRLF.
        assertEquals("8.8.8.8\r\n1.1.1.1", stb.GetNetworkNameServers());
        // The update address stays null until update_url is set in the settings store.
        assertNull(stb.GetDefaultUpdateUrl());
        store(1).putString("update_url", "http://127.0.0.1/update/");
        assertEquals("http://127.0.0.1/update/", stb.GetDefaultUpdateUrl());
        assertFalse(stb.GetPppoeLinkStatus());

        WindowBridge screen = page("stbScreen");
        assertEquals(main.getFirmware().getWidth(), screen.GETTER_width());
        assertEquals(main.getFirmware().getHeight(), screen.GETTER_height());
        // The available, inner and outer heights all equal the full firmware height.
        assertEquals(main.getFirmware().getHeight(), screen.GETTER_availHeight());
        assertEquals(main.getFirmware().getHeight(), screen.GETTER_innerHeight());
        assertEquals(main.getFirmware().getHeight(), screen.GETTER_outerHeight());
    }

    @Test
    public void firmwareImageCheckAndUpdateProgress() throws Exception {
        AutoUpdateBridge update = page("stbUpdate");
        update.startCheck(StandInPortal.url + "imageupdate/list.txt");
        assertNotNull(await(() -> update.getStatus() == 21 ? true : null));
        assertEquals("File check finished", update.getStatusStr());
        // The description and date strings each begin with a space, and the date is today's.
        assertEquals(" Stand-in image list.txt", update.getImageDescStr());
        assertEquals(" " + java.time.LocalDate.now(), update.getImageDateStr());

        update.startUpdate(0, StandInPortal.url + "imageupdate/list.txt");
        assertEquals(update.getImageVersionStr(), store(3).getString("image_version"));
        // Each getPercents call advances by 20, so four calls give 20, 40, 60 and 80.
        int[] progress = new int[4];
        for (int i = 0; i < progress.length; i++) {
            progress[i] = update.getPercents();
        }
        assertEquals("[20, 40, 60, 80]", java.util.Arrays.toString(progress));
        assertEquals(16, update.getStatus());

        // A separate bridge keeps the failed check from touching the state of the first bridge.
        AutoUpdateBridge broken = new AutoUpdateBridge(main);
        broken.startCheck(StandInPortal.url.replace("/c/", ":1/"));
        assertNotNull(await(() -> broken.getStatus() == 27 ? true : null));
    }

    @Test
    public void channelScanSendsItsEventsAndKeepsTheChannelList() {
        ChannelScanBridge dvb = page("dvbManager");
        assertTrue(dvb.GetSupportedScanTypes(), dvb.GetSupportedScanTypes().contains("\"DVB-C\""));
        dvb.StartChannelScan(1);
        idle();
        // Starting a scan sends event 40 with a JSON payload to the page.
        assertTrue(shadowOf(main).getLastEvaluatedJavascript(),
                shadowOf(main).getLastEvaluatedJavascript().startsWith("if(typeof stbEvent.onEvent == 'function') { stbEvent.onEvent(40, '{"));
        assertEquals("{\"channels\":[]}", dvb.GetChannelList());
        assertEquals(0, dvb.StopChannelScan());
    }

    @Test
    public void mountedStorageIsToldToThePages() {
        // Mounting sends onMount(3) and unmounting sends onMount(4).
        Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/media_rw/usb1"));
        activity.sendBroadcast(mounted);
        idle();
        assertEquals("if(typeof stbEvent.onMount == 'function') { stbEvent.onMount(3); }", shadowOf(main).getLastEvaluatedJavascript());
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///mnt/media_rw/usb1")));
        idle();
        assertEquals("if(typeof stbEvent.onMount == 'function') { stbEvent.onMount(4); }", shadowOf(main).getLastEvaluatedJavascript());
    }

    @Test
    public void theBoxFileSystemServesTheWebrootFontsAndDeviceStorage() throws Exception {
        StreamStore storage = ((BaseDevice) main.getFirmware()).getFileStorage(main.getContext());

        // A box path under /home/web is served from the local webroot with a script placed before
        // the page.
        WebResourceResponse page = shadowOf(main).getWebViewClient().shouldInterceptRequest(main, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("file:///home/web/index.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
        String html = new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.startsWith("<script>") && html.endsWith("<html><body>local page</body></html>"));
        assertTrue(storage.isDirectory("/usr/lib/fonts"));
        assertFalse(storage.isDirectory("/media/usbdisk/movie.txt"));
        assertEquals("on the stick", new String(storage.open("/media/usbdisk/movie.txt").readAllBytes(), StandardCharsets.UTF_8));
        // For a real file, readText returns its path on the device, not its content.
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "movie.txt").getPath(),
                storage.readText("/media/usbdisk/movie.txt"));
        assertFalse(storage.exists("/media/usbdisk/none.txt"));
        // A virtual folder has no real file behind it: it can't be deleted and keeps its own path.
        assertFalse(storage.deleteFile("/media"));
        assertEquals("/media", storage.readText("/media"));

        // The page lists a folder through gSTB, with the files that its filter lets through.
        new File(android.os.Environment.getExternalStorageDirectory(), "songs").mkdirs();
        new FileWriter(new File(android.os.Environment.getExternalStorageDirectory(), "notes.doc")).close();
        StandbyBridge stb = page("gSTB");
        stb.SetListFilesExt("txt");
        // Folders are listed with a trailing "/". The txt filter keeps movie.txt, 12 bytes, and
        // leaves out notes.doc.
        String listed = stb.ListDir("/media/usbdisk/");
        assertTrue(listed, listed.contains("\"songs/\""));
        JSONObject listing = new JSONObject(listed);
        assertEquals(1, listing.getJSONArray("files").length());
        assertEquals("movie.txt", listing.getJSONArray("files").getJSONObject(0).getString("name"));
        assertEquals(12, listing.getJSONArray("files").getJSONObject(0).getLong("size"));
    }
}
