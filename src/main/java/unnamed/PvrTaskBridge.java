/*
 * Lets the page create, list, change and delete recording tasks held by a bound PVR service. The
 * constructor starts the bind. Until onServiceConnected runs, or after a disconnect,
 * currentService() is empty and every call gives its fallback: "-1", "[]", "{}", -1 or nothing.
 * CreateTask checks the service, the task limit, the times and the directory before it adds a
 * StreamRecorder. Removal and end-time changes find tasks by getId. String times are converted by
 * parseTimestamp.
 */
package unnamed;

import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import com.google.gson.reflect.TypeToken;
import timber.log.Timber;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.webkit.JavascriptInterface;

import com.telvovia.stbemu.pvr.MagPvrService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PvrTaskBridge extends CapabilityBridgeBase {

    /**
     * Checked only by CreateTask. A value of 0 or less makes every CreateTask return "-9".
     */
    private int maxRecordings = 10;

    /**
     * Kept after a disconnect, which is why currentService also checks bound.
     */
    private MagPvrService pvrService;

    private boolean bound = false;

    private ServiceConnection connection = new ServiceConnection() {

        // The binder must be the service's LocalBinder, or this cast throws ClassCastException.
        public final void onServiceConnected(ComponentName component, IBinder service) {
            MagPvrService.LocalBinder binder = (MagPvrService.LocalBinder) service;
            pvrService = binder.service;
            bound = true;
        }

        public final void onServiceDisconnected(ComponentName component) {
            bound = false;
        }
    };

    public PvrTaskBridge(PortalWebView view) {
        super(view);
        // The connection arrives asynchronously, so calls made right after construction may find
        // no service.
        Intent pvrIntent = new Intent(getAppContext(), MagPvrService.class);
        getAppContext().bindService(pvrIntent, connection, Context.BIND_AUTO_CREATE);
    }

    private Optional<MagPvrService> currentService() {
        return bound ? Optional.ofNullable(pvrService) : Optional.empty();
    }

    /* Task creation */
    private static long parseTimestamp(String value) {
        long time;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault());
            time = format.parse(value).getTime();
        } catch (ParseException e) {
            // try as timestamp
            try {
                // The cast drops any fraction of a millisecond.
                time = (long) (Double.valueOf(value) * 1000);
            } catch (NumberFormatException notANumber) {
                time = 0;
            }
        } catch (Exception e) {
            Timber.d(e);
            time = 0;
        }
        return time;
    }

    @JavascriptInterface
    public String CreateTask(String filePath, String dirPath, long startTime,
        long stopTime) {
        MagPvrService service = currentService().orElse(null);

        if (service == null) {
            Timber.d("PVR service not initialized!");
            return "-1";
        }

        if (service.getProfiles().size() >= maxRecordings) {
            return "-9";
        }

        if (isValidTime(startTime) && isValidTime(stopTime)) {
            Date startDate = new Date(startTime);
            Date stopDate = new Date(stopTime);
            // check start and stop time
            boolean isValidDate;
            if (startDate.after(stopDate)) {
                Object[] params = {startDate, stopDate};
                Timber.d("Start date is after end date: %s or %s", params);
                isValidDate = false;
            } else {
                long frameDate = stopDate.getTime() - startDate.getTime();
                // 86400000 ms is 24 hours, and exactly that span passes: start 1000 with stop
                // 86401000 gives 86400000, which is not greater.
                if (frameDate > 86400000L) {
                    Timber.d("Incorrect time range %s. Should be less then 24 hours", new Date(frameDate));
                    isValidDate = false;
                } else {
                    isValidDate = true;
                }
            }

            if (!isValidDate) {
                return "-3";
            }

            // check directory and file paths
            // Only these USB and storage prefixes may hold recordings.
            boolean isReserved = (dirPath.startsWith("/media/USB-")
                || dirPath.startsWith("/ram/media/USB-") || dirPath.startsWith("USB-")
                || dirPath.startsWith("/storage/") || dirPath.startsWith("/usbdisk")
                || dirPath.startsWith("/media/usbdisk"));

            // The directory must match one of the listed prefixes and must have no ".." segment.
            if (!isReserved || hasParentSegment(dirPath)) {
                Timber.d("Wrong file name %s", dirPath);
                return "-5";
            }

            StreamRecorder recorder = new StreamRecorder(getAppContext());
            recorder.url = filePath;
            // The recorder gets the resolved path, not dirPath itself; filePath becomes its url.
            String fileName = getCacheStore().resolvePath(dirPath);
            recorder.fileName = fileName;
            recorder.startTime = startTime;
            recorder.setStopTime(stopTime, false);
            // currentService() is read again because the service may have disconnected since the
            // first check.
            return currentService()
                .map((pvrService) -> pvrService.addTask(recorder))
                .map((status) -> recorder.recordId)
                .map(String::valueOf).orElse("-4");

        } else {
            return "-1";
        }
    }

    private static boolean hasParentSegment(String path) {
        // Splits on both / and \, so "USB-1/../x" and "USB-1\..\x" are both caught; a segment such
        // as "..." is not.
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only strictly positive times pass, so the 0 that parseTimestamp returns on failure is
     * rejected.
     */
    private static boolean isValidTime(long time) {
        boolean result;
        if (time > 0L) {
            result = true;
        } else {
            Object[] traceParams = {time};
            Timber.d("Incorrect time: %d", traceParams);
            result = false;
        }

        return result;
    }

    @JavascriptInterface
    public String CreateTask(String filePath, String dirPath, String start, String stop) {
        // An unparsable string becomes 0, so once the service and limit checks pass the call
        // returns "-1".
        long startTime = parseTimestamp(start);
        long stopTime = parseTimestamp(stop);

        return CreateTask(filePath, dirPath, startTime, stopTime);
    }

    /* Task manipulation */
    @JavascriptInterface
    public String GetAllTasks() {
        String allTasks = currentService()
            .map(PvrTaskProvider::getProfiles)
            .map(JsonCodec.getInstance()::toJson).orElse("[]");

        return allTasks;
    }

    @JavascriptInterface
    public String GetTasksByIDs(String param) {
        JsonCodec jsonCodec = JsonCodec.getInstance();
        // The ids are matched against each task's getId value.
        ArrayList<Integer> ids = (ArrayList<Integer>) jsonCodec
            .fromJson(param, new TypeToken<List<Integer>>() {
            }.getType());
        // Without a service the stream is empty and the reply is "[]". Results follow the
        // service's order, not the order of the ids, and a repeated id does not repeat a task.
        List result = currentService().stream()
            .map(PvrTaskProvider::getProfiles).flatMap(Stream::of)
            .filter((task) -> ids.contains(task.getId())).toList();
        String filtered = jsonCodec.toJson(result);
        return filtered;
    }

    @JavascriptInterface
    public String GetTaskByID(String s) {
        int taskId;
        try {
            // Accepts only a plain decimal int, such as "12"; "12.0" or an empty string give "{}".
            taskId = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return "{}";
        }

        Optional task = findTaskById(taskId);
        String json = (String) task.map((found) -> JsonCodec.getInstance().toJson(found))
            .orElse("{}");
        return json;
    }

    /**
     * Empty if no task has this id, so GetTaskByID gives "{}" and ChangeEndTime -4; throws if
     * more than one task has it.
     */
    private Optional<PvrTask> findTaskById(int taskId) {
        return currentService()
            .map(PvrTaskProvider::getProfiles)
            .map(Stream::of)
            .map((stream) -> {
                Stream matches = stream.filter((candidate) -> candidate.getId() == taskId);
                if (!matches.iterator().hasNext()) {
                    return null;
                }
                Object task = matches.iterator().next();
                if (matches.iterator().hasNext()) {
                    throw new IllegalStateException("Stream contains more than one element");
                }
                return (PvrTask) task;
            });
    }

    @JavascriptInterface
    public void RemoveTask(String id, int removeFile) {
        int taskId;
        try {
            taskId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            Timber.d("Incorrect task id: %s", id);
            return;
        }

        currentService().ifPresent((pvrService) -> {
            // Iterates over a copy, so removeTask can change the service's list without affecting
            // this loop. Every matching task must be a StreamRecorder, or the cast throws.
            Stream.of(new ArrayList<>(pvrService.getProfiles()))
                .flatMap((task) -> Stream.of(new PvrTask[]{task}))
                .peek((playbackController) -> {
                })
                .filter((task) -> task.getId() == taskId)
                .map((controller) -> (StreamRecorder) controller)
                .forEach((recorder) -> {
                    switch (removeFile) {
                        case 0:
                        case 1:
                            break;
                        case 2:
                        case 3:
                            // The task keeps the file's real path, not the page's.
                            new java.io.File(recorder.fileName).delete();
                            break;
                        default:
                            Timber.d("Incorrect type: %s", removeFile);
                    }

                    pvrService.removeTask(recorder);
                });
        });
    }

    @JavascriptInterface
    public int ChangeEndTime(String id, String time) {
        int taskId;
        try {
            taskId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -4;
        }

        Integer timestamp = currentService()
            .map((pvrService) -> {
                return findTaskById(taskId)
                    .map((playbackController) -> (StreamRecorder) playbackController)
                    .map((recorder) -> {
                        recorder.setStopTime(parseTimestamp(time), true);
                        if (recorder.stopTime != 0L
                            && recorder.stopTime >= recorder.startTime) {
                            return 0;
                        } else {
                            pvrService.removeTask(recorder);
                            return -3;
                        }
                    }).orElse(-4);
            }).orElse(-1);
        return timestamp;
    }

    /* Other */
    @JavascriptInterface
    public void SetMaxRecordingCnt(int countLimit) {
        // Stored without checks; it affects only later CreateTask calls, and existing tasks stay.
        maxRecordings = countLimit;
    }
}
