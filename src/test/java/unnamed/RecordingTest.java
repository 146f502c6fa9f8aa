package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.await;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Recordings through the page's pvrManager, run by the recording service with ffmpeg (the stand-in asset hands on to the machine's ffmpeg). */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends StandInPortal {
    private static File sample;
    private static HttpServer live;
    private PvrTaskBridge pvr;

    @BeforeClass
    public static void startLiveStream() throws Exception {
        // Needs ffmpeg on the path. It makes 2 s of a 160x120, 10 fps test picture as MPEG-TS, and
        // exit code 0 is required.
        sample = File.createTempFile("sample", ".ts");
        Process make = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                "-t", "2", "-f", "mpegts", "-y", sample.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        // A live stream: the sample again and again, a slice at a time, until the reader goes.
        live = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        live.createContext("/live.ts", exchange -> {
            // Length 0 sends a chunked reply with no set end.
            exchange.sendResponseHeaders(200, 0);
            byte[] data = Files.readAllBytes(sample.toPath());
            try (OutputStream out = exchange.getResponseBody()) {
                while (true) {
                    // Each slice is 50 TS packets of 188 bytes, 9400 bytes, with 10 ms between
                    // slices. That caps the stream near 940000 bytes a second.
                    for (int i = 0; i < data.length; i += 188 * 50) {
                        out.write(data, i, Math.min(188 * 50, data.length - i));
                        out.flush();
                        Thread.sleep(10);
                    }
                }
            } catch (Exception gone) {
                // the recorder stopped reading
            }
        });
        live.start();
    }

    @AfterClass
    public static void stopLiveStream() {
        // Stops at once, without waiting for open exchanges.
        live.stop(0);
        sample.delete();
    }

    @Before
    public void start() throws Exception {
        // Recordings under /media/usbdisk land in external storage, which must read as mounted and
        // exist.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        StandInPortal.provision();
        StandInPortal.startApp();
        pvr = (PvrTaskBridge) shadowOf(StandInPortal.mainView()).getJavascriptInterface("pvrManager");
    }

    @After
    public void stopTasks() throws Exception {
        // Removes the first task until none is left. Mode 0 leaves the files on disk.
        for (JSONArray tasks; (tasks = new JSONArray(pvr.GetAllTasks())).length() > 0; ) {
            pvr.RemoveTask(String.valueOf(tasks.getJSONObject(0).getInt("id")), 0);
        }
    }

    private static JSONObject task(PvrTaskBridge pvr, int id) throws Exception {
        return new JSONObject(pvr.GetTaskByID(String.valueOf(id)));
    }

    @Test
    public void tasksAreCreatedFromThePageWithinTheirFoldersTimesAndLimit() {
        long now = System.currentTimeMillis();
        String live = "http://127.0.0.1:" + RecordingTest.live.getAddress().getPort() + "/live.ts";
        // Paths outside /media/usbdisk, or climbing out of it with "..", give -5.
        assertEquals("-5", pvr.CreateTask(live, "/data/rec.ts", now + 3600_000, now + 3700_000));
        assertEquals("-5", pvr.CreateTask(live, "/media/usbdisk/../rec.ts", now + 3600_000, now + 3700_000));
        // An end before the start, or a span of 25 hours, gives -3.
        assertEquals("-3", pvr.CreateTask(live, "/media/usbdisk/rec.ts", now + 3700_000, now + 3600_000));
        assertEquals("-3", pvr.CreateTask(live, "/media/usbdisk/rec.ts", now + 3600_000, now + 3600_000 + 25 * 3600_000L));
        // Times that are not numbers give -1.
        assertEquals("-1", pvr.CreateTask(live, "/media/usbdisk/rec.ts", "soon", "later"));

        pvr.SetMaxRecordingCnt(1);
        // Ids start at 1. With the limit at 1, a second task gives -9.
        assertEquals("1", pvr.CreateTask(live, "/media/usbdisk/rec.ts", now + 3600_000, now + 3700_000));
        assertEquals("-9", pvr.CreateTask(live, "/media/usbdisk/other.ts", now + 3600_000, now + 3700_000));
    }

    @Test
    public void aTaskRecordsAtItsTimeUntilItsEndWithOneNotification() throws Exception {
        long now = System.currentTimeMillis();
        // Starts half a second from now and ends 4 s from now.
        String id = pvr.CreateTask("http://127.0.0.1:" + live.getAddress().getPort() + "/live.ts", "/media/usbdisk/my rec.ts", now + 500, now + 4000);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The recording shows notification 1.
        assertNotNull(await(() -> shadowOf(notifications).getNotification(1)));

        File recording = new File(Environment.getExternalStorageDirectory(), "my rec.ts");
        // State 4 must not come before the end time.
        assertNotNull(await(() -> task(pvr, 1).getInt("state") == 4 ? true : null));
        assertTrue(System.currentTimeMillis() >= now + 4000);
        assertTrue(recording.length() > 0);
        // The stopped ffmpeg writes no more.
        assertNotNull(await(() -> {
            long size = recording.length();
            Thread.sleep(300);
            return size == recording.length() ? true : null;
        }));
        assertEquals("1", id);
    }

    @Test
    public void tasksAreListedChangedAndRemovedInEachMode() throws Exception {
        long now = System.currentTimeMillis();
        String live = "http://127.0.0.1:" + RecordingTest.live.getAddress().getPort() + "/live.ts";
        File kept = new File(Environment.getExternalStorageDirectory(), "kept.ts");
        File dropped = new File(Environment.getExternalStorageDirectory(), "dropped.ts");
        Files.write(kept.toPath(), new byte[]{1});
        Files.write(dropped.toPath(), new byte[]{1});
        pvr.CreateTask(live, "/media/usbdisk/kept.ts", now + 3600_000, now + 3700_000);
        pvr.CreateTask(live, "/media/usbdisk/dropped.ts", now + 3600_000, now + 3700_000);
        pvr.CreateTask(live, "/media/usbdisk/third.ts", now + 3600_000, now + 3700_000);

        assertEquals(3, new JSONArray(pvr.GetAllTasks()).length());
        JSONArray picked = new JSONArray(pvr.GetTasksByIDs("[2]"));
        assertEquals(1, picked.length());
        assertEquals(dropped.getPath(), picked.getJSONObject(0).getString("fileName"));
        assertEquals(now + 3600_000, task(pvr, 1).getLong("startTime"));
        // An unknown or non-numeric id gives "{}" from GetTaskByID and -4 from ChangeEndTime.
        assertEquals("{}", pvr.GetTaskByID("x"));
        assertEquals("{}", pvr.GetTaskByID("99"));
        assertEquals(-4, pvr.ChangeEndTime("99", "0"));

        // The end time is passed in seconds with a fraction, and stopTime is kept in ms. Both
        // sides are cut to whole seconds, e.g. 123456 ms is sent as "123.456" and compared as
        // 123000.
        assertEquals(0, pvr.ChangeEndTime("1", String.valueOf((now + 3800_000) / 1000.0)));
        assertEquals((now + 3800_000) / 1000 * 1000, task(pvr, 1).getLong("stopTime") / 1000 * 1000);
        // The new end, 1 s from now, lies before task 3's start an hour away.
        assertEquals(-3, pvr.ChangeEndTime("3", String.valueOf((now + 1000) / 1000.0)));
        assertEquals(-4, pvr.ChangeEndTime("x", "0"));

        pvr.RemoveTask("1", 0);
        // Mode 2 deletes the task's file, and mode 0 (task 1) keeps it.
        pvr.RemoveTask("2", 2);
        assertEquals("[]", pvr.GetAllTasks());
        assertTrue(kept.exists());
        assertFalse(dropped.exists());
    }

    @Test
    public void aTaskIsStartedOnlyByItsOwnScheduleAndStoppingOneRaisesNoError() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        // Collects errors RxJava could not deliver. The finally block puts the default handler
        // back for other tests.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            long now = System.currentTimeMillis();
            String live = "http://127.0.0.1:" + RecordingTest.live.getAddress().getPort() + "/live.ts";
            pvr.CreateTask(live, "/media/usbdisk/later.ts", now + 3600_000, now + 3700_000);
            java.lang.reflect.Field service = PvrTaskBridge.class.getDeclaredField("pvrService");
            service.setAccessible(true);
            PvrTask later = ((com.telvovia.stbemu.pvr.MagPvrService) service.get(pvr)).getProfiles().get(0);
            List<Integer> laterStates = new ArrayList<>();
            // skip(1) drops the first emission, the state held at subscribing, so only later
            // changes count.
            later.getStateObservable().skip(1).subscribe(laterStates::add);

            // Adding and removing another task leaves the scheduled one as it is.
            pvr.CreateTask(live, "/media/usbdisk/now.ts", now, now + 60_000);
            File recording = new File(Environment.getExternalStorageDirectory(), "now.ts");
            assertNotNull(await(() -> recording.length() > 0 ? true : null));
            pvr.RemoveTask("2", 0);
            // Gives late state changes or errors a second to show.
            Thread.sleep(1000);
            assertEquals(new ArrayList<Integer>(), laterStates);
            assertEquals(new ArrayList<Throwable>(), unhandled);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void ffmpegFailuresBecomeTheParsersErrorCodes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File out = new File(app.getCacheDir(), "out.ts");
        // Port 1 refuses the connection, giving -7. A missing local input file gives 5.
        String[][] cases = {{"http://127.0.0.1:1/live.ts", "-7"}, {new File(app.getCacheDir(), "none.ts").getPath(), "5"}};
        for (String[] failure : cases) {
            StreamRecorder recorder = new StreamRecorder(app);
            recorder.url = failure[0];
            recorder.fileName = out.getPath();
            List<Integer> codes = new ArrayList<>();
            recorder.getStateObservable().subscribe(state -> {
                if (state == -1) {
                    codes.add(recorder.errorCode);
                }
            });
            // A stop time after the failure leaves the failure as it is.
            recorder.stopTime = System.currentTimeMillis() + 300;
            recorder.startRecording();
            assertEquals(failure[0], Integer.valueOf(failure[1]), await(() -> codes.isEmpty() ? null : codes.get(0)));
            Thread.sleep(600);
            assertEquals(failure[0], failure[1], String.valueOf(recorder.errorCode));
        }

        // ffmpeg's own line for an output it may not write, as the parser reads it.
        StreamRecorder recorder = new StreamRecorder(app);
        FfmpegTask task = new FfmpegTask("ffmpeg", app, "");
        task.listener = recorder;
        // The parser alone sets -8 and the error state -1 from this line.
        FfmpegOutputParser.parseLine(task, "/media/usbdisk/rec.ts: Permission denied");
        assertEquals(-8, recorder.errorCode);
        assertEquals(-1, (int) recorder.getStateObservable().getValue());
    }
}
