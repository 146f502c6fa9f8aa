/*
 * Emulates a firmware update flow for page script. startCheck fetches an image header in an
 * AsyncTask and fills imageInfo. startUpdate stores that info and sets percent to 20, after which
 * each getPercents call advances percent until it reaches 100 and the activity restarts.
 * checkState decides what getStatusStr reports, while status holds the code getStatus returns,
 * written both by script calls and by the fetch task.
 */
package unnamed;

import timber.log.Timber;
import android.os.AsyncTask;
import android.webkit.JavascriptInterface;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class UpdateCheckBridge extends CapabilityBridgeBase {
    private int percent = 0;
    /**
     * 0 before any check, 2 right after startCheck, and 1 once the check message was read or an
     * update started.
     */
    private int checkState = 0;
    ImageInfo imageInfo = new ImageInfo();
    /**
     * Volatile, so codes written on the fetch task's thread are seen by getStatus. It is 23 while
     * fetching, 21 after a successful read and 27 after an exception.
     */
    volatile int status = 21;

    public UpdateCheckBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public String getStatusStr() {
        String statusText = "";

        if (checkState == 0)
            statusText = "";
        else if (checkState == 2) {
            // The finished message is reported only once, because this read moves checkState to 1
            // and later reads report progress.
            statusText = "File check finished";
            checkState = 1;
        } else if (checkState == 1) {
            if (percent == 0) statusText = "IDLE";
            else if ((percent > 0) && (percent < 100)) statusText = "Updating...";
            else if (percent == 100) statusText = "Finished";
        }

        return statusText;
    }

    @JavascriptInterface
    public int getStatus() {
        return status;
    }

    @JavascriptInterface
    public int getPercents() {
        int res = percent;

        // Returns the value before advancing it. After startUpdate the calls return 20, 40, 60 and
        // 80; the call returning 80 raises percent to 100, sets status 16 and posts the restart.
        // Any later call returns 100 and posts the restart again.
        if (percent < 100) percent += 20;

        if (percent == 100) {
            status = 16;
            ActionRouter.runOnMainThread(getAppContext(), () -> finishUpdate());
        }

        return res;
    }

    private void finishUpdate() {
        activityHook.restart();
    }

    @JavascriptInterface
    public int getActiveBank() {
        return getSystemStore().getInteger("GetCurrentBank");
    }

    @JavascriptInterface
    public int GetFlashBankCount() {
        return traceStub(2);
    }

    @JavascriptInterface
    public void startCheck(String url) {
        logStubCall(url);

        checkState = 2;
        status = 23;

        new ImageInfoFetchTask().execute(url);
    }

    @JavascriptInterface
    public String getImageVersionStr() {
        return traceStub(imageInfo.version);
    }

    @JavascriptInterface
    public String getImageDateStr() {
        return traceStub(imageInfo.date);
    }

    @JavascriptInterface
    public String getImageDescStr() {
        return traceStub(imageInfo.description);
    }

    @JavascriptInterface
    public void startUpdate(int flags, String url) {
        logStubCall(flags, url);
        checkState = 1;
        status = 6;
        percent = 20;

        // Stored only when the fetch found all three header lines; otherwise the firmware store is
        // left as it was.
        if ((imageInfo.version != null) && (imageInfo.description != null) &&
                (imageInfo.date != null))
        {
            getFirmwareStore().putString("image_version", imageInfo.version);
            getFirmwareStore().putString("image_description", imageInfo.description);
            getFirmwareStore().putString("image_date", imageInfo.date);
        }
    }

    @JavascriptInterface
    public void startAutoUpdate(String url, boolean on) {
        logStubCall(url, on);
    }

    @JavascriptInterface
    public void eventProgress() {
        logStubCall();
    }

    @JavascriptInterface
    public void eventStateChanged() {
        logStubCall();
    }

    static final class ImageInfo {
        String version;
        String date;
        String description;
    }

    final class ImageInfoFetchTask extends AsyncTask<String, Void, String> {
        @Override
        protected final String doInBackground(String... args) {
            return fetchImageInfo(args);
        }

        @SuppressWarnings("DefaultCharset")
        private String fetchImageInfo(String... args) {
            try {
                status = 23;
                URLConnection connection = new URL(args[0]).openConnection();
                connection.connect();

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()));

                String line;
                // Reads header lines until "Start data..." or the end of the stream. Each
                // substring offset equals its prefix length, so the line "Date: x" stores " x"
                // with the leading space kept.
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("Date:"))
                        imageInfo.date = line.substring(5);
                    else if (line.startsWith("Image Version:"))
                        imageInfo.version = line.substring(14);
                    else if (line.startsWith("Image Description:"))
                        imageInfo.description = line.substring(18);
                    else if (line.startsWith("Start data...")) {
                        break;
                    }
                }
                reader.close();

                status = 21;
            } catch (Exception ex) {
                Timber.e(ex);
                status = 27;
            }

            return "";
        }
    }
}
