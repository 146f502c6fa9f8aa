/*
 * Runs HTTP downloads for the page's JavaScript. AddJob registers a job under a fresh id with a
 * task that has not run yet, StartJob runs that task, and StopJob or DeleteJob cancel it. Each
 * DownloadTask streams its URL to the job's file on a background thread and writes size, progress,
 * timing and state into the JobInfo it shares with the bridge. GetQueueInfo and GetMeasureInfo
 * turn those JobInfo objects into JSON arrays. A separate measure job starts at once and is kept
 * apart from the queue.
 */
package unnamed;

import timber.log.Timber;
import android.os.AsyncTask;
import android.webkit.JavascriptInterface;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import com.annimon.stream.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents basic file download capability stub
 */
public class DownloadBridge extends CapabilityBridgeBase {
    /**
     * Keyed by Double because JavaScript numbers arrive as double; the int id from nextJobId
     * widens to double on put, so a lookup with 3.0 finds job 3.
     */
    private HashMap<Double, JobInfo> jobs = new HashMap<>();
    /**
     * Holds at most one job, replaced by each AddMeasureJob call; it is not in jobs, so
     * GetQueueInfo never lists it.
     */
    private JobInfo measureJob;
    /** Ids are never reused: a job added after a delete gets a new one. */
    private int nextJobId;

    public DownloadBridge(PortalWebView host) {
        super(host);
    }

    /**
     * Cancels the task if the id is known and then drops the job from the map; an unknown id still
     * returns true.
     */
    @JavascriptInterface
    public boolean DeleteJob(double id, boolean deleteFile) {
        logStubCall("DeleteJob: id = " + id + ", deleteFile = " + deleteFile);

        if (jobs.containsKey(id)) {
            jobs.get(id).task.cancel(true);
        }

        jobs.remove(id);
        return true;
    }

    @JavascriptInterface
    public boolean StartJob(double id) {
        logStubCall("StartJob: id = " + id);

        JobInfo sjob = jobs.get(id);
        // An unknown job, or one already started, is not started (again).
        if (sjob == null || sjob.task.getStatus() != AsyncTask.Status.PENDING) {
            return false;
        }
        // The url becomes strings[0] in doInBackground. An AsyncTask may be executed only once,
        // which is why the PENDING check above comes first.
        sjob.task.execute(sjob.url);
        return true;
    }

    /**
     * Cancels the task but keeps the job in the map, so its last state stays visible to
     * GetQueueInfo; it returns true even for an unknown id.
     */
    @JavascriptInterface
    public boolean StopJob(double id) {
        logStubCall("StopJob: id = " + id);
        if (jobs.containsKey(id)) {
            jobs.get(id).task.cancel(true);
        }
        return true;
    }

    @JavascriptInterface
    public void AdjustJobPriority(double id, boolean rise) {
        logStubCall("AdjustJobPriority: id = " + id + ", rise = " + rise);
    }

    @JavascriptInterface
    public void PlayDownloadedMedia(double id) {
        logStubCall("PlayDownloadedMedia: id = " + id);
    }

    @JavascriptInterface
    public boolean AddJob(String urlToDownload, String filePath) {
        logStubCall("AddJob: urlToDownload = " + urlToDownload + ", filePath = " + filePath);
        // Ids start at 0 and count up. The task is only created here, so the download does not
        // begin until StartJob is called with this id.
        final JobInfo job = new JobInfo(nextJobId++, urlToDownload);
        job.url = urlToDownload;
        job.filePath = filePath;
        DownloadTask task = new DownloadTask();
        task.job = job;
        job.task = task;
        jobs.put(job.id, job);
        return true;
    }

    @JavascriptInterface
    public boolean AddMeasureJob(String urlToDownload) {
        logStubCall("AddMeasureJob: urlToDownload = " + urlToDownload);
        // The measure job always gets id 0 and is executed right away. No filePath is set, so the
        // bytes go to the JobInfo default "/dev/null" and only sizes and timing are kept.
        measureJob = new JobInfo(0, urlToDownload);
        DownloadTask task = new DownloadTask();
        task.job = measureJob;
        measureJob.task = task;
        task.execute(urlToDownload);
        return true;
    }

    @JavascriptInterface
    public String GetQueueInfo() {
        logStubCall("GetQueueInfo()");
        return "[]";
    }

    @JavascriptInterface
    public String GetQueueInfo(String idList) {
        // An empty list returns every job. Otherwise the ids are comma-separated: "0,2" yields
        // jobs 0 and 2 in that order. An item that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        if (!idList.equals("")) {
            JSONArray arr = new JSONArray();
            String[] ids = idList.split(",");
            int counter = ids.length;
            for (int i = 0; i < counter; i++) {
                JobInfo qjob = jobs.get(Double.parseDouble(ids[i]));
                // An unknown id is left out.
                if (qjob != null) {
                    arr.put(qjob.toJson());
                }
            }
            logStubCall(String.format("GetQueueInfo: idList = %s, returns: %s", idList, arr.toString()));
            return arr.toString();
        }
        // HashMap gives no fixed order, so the jobs in this array may come in any order.
        String shortarrs = new JSONArray(Stream.of(jobs.values()).map(JobInfo::toJson).toList()).toString();
        logStubCall("GetQueueInfo: idList = " + idList);
        return shortarrs;
    }

    @JavascriptInterface
    public String GetMeasureInfo() {
        // "[{}]" is returned both when no measure job exists and when serialising it fails.
        if (measureJob == null) {
            return "[{}]";
        }

        try {
            JSONArray arr = new JSONArray();
            arr.put(measureJob.toJson());
            String result = arr.toString();
            logStubCall("GetMeasureInfo: " + result);
            return result;
        } catch (Exception e) {
            Timber.d(e);
            return "[{}]";
        }
    }

    @JavascriptInterface
    public void RestoreJobs(String queueJsonString) {
        logStubCall("RestoreJobs: " + queueJsonString);
    }

    @JavascriptInterface
    public void InvalidateCatalog(String urn) {
        logStubCall(String.format("InvalidateCatalog(%s)", urn));
    }

    /**
     * Represents an url download job
     */
    static final class JobInfo {
        /**
         * The job's own task, used by StartJob, StopJob and DeleteJob to run or cancel it.
         */
        AsyncTask<String, Integer, String> task;
        public double id;
        /**
         * DownloadTask sets state 2 ("Running...") while reading, 0 ("Completed") after the loop,
         * and 5 ("Permanent error") on any exception; a new job starts at 0 with "Stopped".
         */
        public int state = 0;
        String stateStr = "Stopped";
        public String url = "";
        String filePath = "/dev/null";

        /**
         * progressPct runs from 0 to 100, sizeDone and sizeTotal count bytes, and timeWasted is in
         * milliseconds. The background task writes these while GetQueueInfo may read them.
         */
        int progressPct = 0;
        long sizeDone = 0;
        long sizeTotal = 0;
        int prio = 0;
        int attempt = 1;
        long timeWasted = 0;

        /**
         * The JSON keys match the field names. A JSONException is only printed, so the keys put
         * before it are still returned.
         */
        public final JSONObject toJson() {
            //id, state, stateStr, url, filePath,
            //progressPct, sizeDone, sizeTotal, prio, attempt, timeWasted
            JSONObject json = new JSONObject();

            try {
                json.put("id", this.id);
                json.put("state", this.state);
                json.put("stateStr", this.stateStr);
                json.put("url", this.url);
                json.put("filePath", this.filePath);

                json.put("progressPct", this.progressPct);
                json.put("sizeDone", this.sizeDone);
                json.put("sizeTotal", this.sizeTotal);
                json.put("prio", this.prio);
                json.put("attempt", this.attempt);
                json.put("timeWasted", this.timeWasted);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json;
        }

        JobInfo(double id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    static final class DownloadTask extends AsyncTask<String, Integer, String> {
        JobInfo job;

        @Override
        protected String doInBackground(String... strings) {
            // getContentLength returns -1 when the server sends no length, which selects the
            // unknown-size branch in the loop.
            int totalSize = 0;

            BufferedInputStream input = null;
            OutputStream output = null;

            try {

                URL url = new URL(strings[0]);
                // This connection is used only to read the length; openStream below opens a second
                // connection for the body.
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                totalSize = conection.getContentLength();
                job.sizeTotal = totalSize;
                job.state = 2;
                job.stateStr = "Running...";
                long timeStart = System.currentTimeMillis();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream());

                // Output stream to write file
                output = new FileOutputStream(job.filePath);

                // The body is read in chunks of up to 1024 bytes.
                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // With no known length the job is shown as finished after each chunk:
                    // sizeTotal and sizeDone are both 1048576 and progress is 100.
                    if (totalSize <= 0) {
                        job.sizeTotal = 1048576;
                        job.sizeDone = job.sizeTotal;
                        job.progressPct = 100;
                    } else {
                        job.sizeDone = total;
                        // Example: 512 bytes read of 2048 gives floor(0.25 * 100) = 25.
                        job.progressPct = (int) Math.floor(((double) total / (double) totalSize) * 100);
                    }

                    // The loop stops before writing once more bytes arrive than were advertised.
                    // With a length of 1000 and chunks that reach 1024, the last chunk is not
                    // written and the job is still marked Completed.
                    if (totalSize > 0 && total > totalSize)
                        break;
                    publishProgress((int)(total*100/totalSize));
                    output.write(data, 0, count);
                }

                // timeWasted covers the time from after connect to the end of the loop, for
                // example 1500 ms.
                long timeDone = System.currentTimeMillis();
                job.timeWasted = timeDone - timeStart;
                job.stateStr = "Completed";
                job.state = 0;
                output.flush();
            } catch (Exception e) {
                e.printStackTrace();
                job.state = 5;
                job.stateStr = "Permanent error";
            } finally {

                // Both streams are closed whether or not the download failed; a close failure is
                // only printed.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The result reaches the page through the job fields, not through this return value.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
