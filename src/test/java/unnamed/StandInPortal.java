package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.telvovia.stbemu.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * The stand-in portal (stubs/servers/PortalServer.java) on a free loopback port, and the program
 * started against it. A test class that extends it has the portal running for all its tests.
 */
abstract class StandInPortal {
    private static Process server;
    static String url;
    static String api;

    @BeforeClass
    public static void startPortal() throws IOException {
        // Port 0 lets the server take a free port. Its first output line must be the portal URL;
        // errors share that stream, so an error printed first would become the url.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/servers/PortalServer.java", "0")
                .redirectErrorStream(true).start();
        url = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        api = url.replace("/c/", "/stalker_portal/server/load.php");
    }

    @AfterClass
    public static void stopPortal() {
        server.destroy();
    }

    /** Writes the provisioning file: one profile on the stand-in portal, with these extra profile lines. */
    static void provision(String... profileLines) throws IOException {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // The indentation is the YAML structure. Extra lines get four spaces so they belong to the
        // profile, and auth comes after them.
        try (FileWriter writer = new FileWriter(new File(downloads, "stbemu-init.yaml"))) {
            writer.write("settings:\n  key: local\nprofiles:\n  - uuid: local\n    name: Local portal\n    portal_url: " + url + "\n");
            for (String line : profileLines) {
                writer.write("    " + line + "\n");
            }
            writer.write("    auth:\n      package_name: com.telvovia.stb.emu.pro\n");
        }
    }

    static MainActivity startApp() throws ReflectiveOperationException {
        // The current player is kept in a static field, which outlives the app that each test starts.
        java.lang.reflect.Field current = PlayerManager.class.getDeclaredField("currentPlayer");
        current.setAccessible(true);
        current.set(null, null);
        // So is the pop-up buttons' controller, which the app injects once.
        java.lang.reflect.Field popup = PopupButtonController.class.getDeclaredField("instance");
        popup.setAccessible(true);
        popup.set(null, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static EmulatorWebView mainView() {
        return (EmulatorWebView) ((AppComponentImpl) EventBus.instance).getWebViewManager().findMainWebView().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there, for up to five seconds. */
    static <T> T await(Callable<T> value) throws Exception {
        return await(value, 5);
    }

    /** Runs the main looper until the value is there, for up to this many seconds. */
    static <T> T await(Callable<T> value, int seconds) throws Exception {
        // Twenty 50 ms rounds per second, so five seconds is 100 rounds. null means the time ran
        // out, and callers assert on it.
        for (int i = 0; i < seconds * 20; i++) {
            idle();
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
