package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;

/**
 * Starts the program in Robolectric, as a launcher does: the active profile is provisioned through
 * the app's own provisioning file with the portal address of -Dportal.url, then App and the
 * launcher activity start; what the main screen shows is printed and a screenshot is saved to
 * target/start-screen.png. Run: mvn test -Dtest=StartLauncher -Dportal.url=http://127.0.0.1:8090/c/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        // The default portal address applies only when -Dportal.url is not given.
        String portal = System.getProperty("portal.url", "http://127.0.0.1:8090/c/");
        // The provisioning file goes into the public Downloads folder and is written before any
        // activity starts, so it is already there when App starts.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        try (FileWriter writer = new FileWriter(new File(downloads, "stbemu-init.yaml"))) {
            // YAML nesting is significant: the profile is a list item under profiles, and auth is
            // nested inside that profile.
            writer.write("settings:\n  key: launcher\nprofiles:\n  - uuid: launcher\n    name: Launcher portal\n"
                    + "    portal_url: " + portal + "\n    auth:\n      package_name: com.telvovia.stb.emu.pro\n");
        }

        // The class is looked up by name at run time, and asSubclass throws ClassCastException if
        // it is not an Activity.
        Class<? extends Activity> launcherActivity = Class.forName("com.telvovia.stbemu.activities.MainActivity")
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherActivity).setup().get();
        // Running the queued main-looper tasks lets work posted during setup reach the screen
        // before it is printed.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Main screen of " + activity.getClass().getName() + ":");
        print(root, "  ");

        // createBitmap throws on a zero width or height, which a decor view that was never laid
        // out would have, so each side is at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    /**
     * Prints the visible tree only, with two more spaces per level. Only web views, with their
     * last loaded address, and text views with non-empty text get a line.
     */
    private static void print(View view, String indent) {
        // Both INVISIBLE and GONE stop the walk, so nothing under a hidden view is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        if (view instanceof WebView) {
            System.out.println(indent + name + " loading " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + name + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
