/*
 * A bound service that keeps a list of PVR tasks and reflects each task's state as a system
 * notification keyed by the task id. Adding a task gives it the next id, subscribes to its state
 * stream and schedules it. Scheduled state posts a notification when a target activity is known.
 * Executing state posts one and re-posts it on every progress emission. Removing a task stops it
 * and cancels its notification, then either stops foreground mode or moves it to the first
 * remaining task's stored notification. The list and the notification map are shared by all of
 * these paths.
 */
package com.telvovia.stbemu.pvr;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import com.annimon.stream.Stream;
import timber.log.Timber;
import unnamed.NotificationUtils;
import com.annimon.stream.Optional;
import unnamed.PvrResources;
import unnamed.PvrTask;
import unnamed.PvrTaskResult;
import unnamed.PvrTaskProvider;
import unnamed.ValueMapper;

public final class MagPvrService extends Service implements PvrTaskProvider {

    /**
     * Used as the lock for adding and removing tasks.
     */
    private final List<PvrTask> tasks = new ArrayList<>();
    private final IBinder binder = new LocalBinder();

    /**
     * Pre-incremented, so the first task gets id 1. Ids double as notification ids.
     */
    private int taskCounter = 0;

    /**
     * Keeps the last notification posted for each task id, so removeTask can move foreground mode
     * to a remaining task.
     */
    private HashMap<Integer, Notification> notifications = new HashMap<>();
    /**
     * Starts empty. While it holds no activity, the scheduled state posts no notification.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        refreshTasks();
    }

    @Override
    public final void onDestroy() {

    }

    /**
     * Auto-cancel is off, so tapping a task notification does not dismiss it; removeTask cancels
     * it by id.
     */
    private NotificationUtils.Builder buildNotification(String title, String body) {
        return new NotificationUtils.Builder(this, (byte) 0)
                .setIcon(PvrResources.drawable.pvr_record_active)
                .setTitle(title)
                .setText(body)
                .setAutoCancel(false);
    }

    @Override
    public final List<PvrTask> getProfiles() {
        // Returns the live list rather than a copy, so callers see later additions and removals.
        return tasks;
    }

    public final boolean addTask(final PvrTask task) {
        synchronized (tasks) {
            task.setId(++taskCounter);
            tasks.add(task);
            // Subscribing inside the lock means a state emitted right away already finds the task
            // in the list.
            task.getStateObservable().subscribe(state -> onTaskStateChanged(task, state), Timber::e);
        }
        // Only the new task is scheduled: the others keep their own schedules.
        task.update();
        return true;
    }

    private void onTaskStateChanged(PvrTask task, Integer state) throws Exception {
        // States other than -1, 0, 1, 2 and 3 reach the error log after the switch.
        switch(state) {
            // states that need no notification
            case -1:
                /* fall through */
            case 0:
                /* fall through */
            case 3:
                return;
            // scheduled
            case 1: {
                final int taskId = task.getId();
                final String title = getString(PvrResources.string.pvr_notification_title);
                final String body = String.format(getString(PvrResources.string.pvr_notification_task_scheduled),
                        task.getId(), new Date(task.getScheduledTime()));

                // The notification opens a new instance of the known activity's class, with its
                // parent stack built so that back navigation works.
                if (activityRef.get() != null) {
                    Class<?> targetClass = activityRef.get().getClass();
                    NotificationUtils.Builder builder = buildNotification(title, body);

                    Intent resultIntent = new Intent(this, targetClass);
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    stackBuilder.addParentStack(targetClass);
                    stackBuilder.addNextIntent(resultIntent);

                    // Request code 0 is shared by every scheduled notification, so
                    // FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its extras.
                    builder.contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    Notification notification = builder.build();
                    nm.notify(taskId, notification);
                    notifications.put(taskId, notification);
                }
                return;
            }
            // executing
            case 2:
                showTaskNotification(task.getId(),
                        getString(PvrResources.string.pvr_notification_title),
                        String.format(getString(PvrResources.string.pvr_notification_task_executing),
                                task.getId(), new Date(task.getStartTime()))
                );
                // Each progress emission re-posts the executing notification under the same id,
                // replacing the previous one.
                task.getProgressObservable().forEach(progress -> onTaskExecuting(task, progress));
                return;
        }

        Timber.e("Incorrect task state: %d", state);
    }

    private void onTaskExecuting(PvrTask task, PvrTaskResult progress) throws Exception {
        showTaskNotification(task.getId(),
                getString(PvrResources.string.pvr_notification_title),
                getString(PvrResources.string.pvr_notification_task_executing, task.getId(), new Date(task.getStartTime()))
        );
    }

    public final void removeTask(PvrTask task) {
        synchronized (tasks) {
            // The task is stopped first, and its notification is cancelled and forgotten before it
            // leaves the list.
            task.stop();

            final int id = task.getId();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            notifications.remove(id);

            tasks.remove(task);
            // With no tasks left, foreground mode ends and its notification is removed. Otherwise
            // the first remaining task's stored notification takes over. For example, removing
            // task 1 from tasks 1 and 2 promotes task 2's notification, or stops foreground mode
            // if task 2 has none stored.
            if (tasks.isEmpty()) {
                stopForeground(true);
            } else {
                final int firstId = tasks.get(0).getId();

                Optional.ofNullable(notifications.get(firstId))
                    .map((ValueMapper<Notification, Boolean>) notification -> startForegroundNotification(firstId, notification))
                    .orElseGet(this::stopForegroundNotification);
            }
        }
    }

    /**
     * Both helpers return a Boolean because Optional.map and orElseGet need a value to produce.
     */
    private Boolean startForegroundNotification(int id, Notification notification) {
        startForeground(id, notification);
        return Boolean.TRUE;
    }

    private Boolean stopForegroundNotification() {
        stopForeground(true);
        return Boolean.FALSE;
    }

    private synchronized void refreshTasks() {
        Stream.of(tasks).forEach(PvrTask::update);
    }

    private void showTaskNotification(int id, String title, String body) {
        NotificationUtils.Builder builder = buildNotification(title, body);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
        notifications.put(id, notification);
    }

    /**
     * Callers binding in the same process read the service field to reach this instance directly.
     */
    public final class LocalBinder extends Binder {
        public final MagPvrService service = MagPvrService.this;
    }
}
