/*
 * Keeps each profile's timed tasks in a static map keyed by profile id. On creation it loads them
 * from each profile's Base64 text of a serialized HashSet and runs them once. On destruction it
 * writes every profile's set back into that text. The map is cleared at each onCreate, so only
 * profiles listed at that time get entries, and both runTasks and saveTasks read from it.
 */
package com.telvovia.stbemu.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.EntityStore;
import unnamed.EventBus;
import timber.log.Timber;
import unnamed.DBProfile;
import com.annimon.stream.Stream;
import unnamed.StreamUtils;
import unnamed.TimedTask;

public class TaskSchedulerService extends Service {
    public EntityStore repository;

    /**
     * Static, so it outlives a single service instance and can be read by the static saveTasks.
     */
    private static final HashMap<Long, HashSet<TimedTask>> tasksByProfile = new HashMap<>();

    @Override
    public void onCreate() {
        EventBus.instance.inject(this);
        tasksByProfile.clear();
        for (DBProfile profile : repository.listAll(DBProfile.class)) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(profile.tasks_data, Base64.DEFAULT)));
                HashSet<TimedTask> tasks = (HashSet<TimedTask>) in.readObject();
                tasksByProfile.put(profile.getId(), tasks);
            } catch (IOException | ClassNotFoundException | IllegalArgumentException | NullPointerException e) {
                // Missing, malformed or unreadable stored tasks are replaced by an empty set
                tasksByProfile.put(profile.getId(), new HashSet<>());
                // Writing the empty set back replaces the unreadable text, so the next load of
                // this profile succeeds.
                saveTasks(profile);
            } finally {
                StreamUtils.closeQuietly(in);
            }
        }
        runTasks();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // onCreate and therefore the tasks.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Skips null entries, sets and tasks; a NullPointerException thrown inside a task's process
     * call stops the rest of the run and is only logged.
     */
    private synchronized void runTasks() {
        try {
            Stream.of(tasksByProfile.entrySet())
                    .filter(TaskSchedulerService::isEntryPresent)
                    .map(Map.Entry::getValue)
                    .filter(TaskSchedulerService::isSetPresent)
                    .flatMap(Stream::of)
                    .filter(TaskSchedulerService::isTaskPresent)
                    .forEach(TimedTask::process);
        } catch (NullPointerException npe) {
            Timber.d(npe);
        }
    }

    private static void saveTasks(DBProfile profile) {
        ObjectOutputStream out = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            // A profile without a map entry serializes null; on the next load that null is stored
            // as its set and skipped by runTasks.
            out.writeObject(tasksByProfile.get(profile.getId()));
            profile.tasks_data = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            profile.markDirty();
        } catch (IOException e) {
            Timber.d(e);
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    @Override
    public void onDestroy() {
        Stream.of(repository.listAll(DBProfile.class)).forEach(TaskSchedulerService::saveTasks);
    }

    private static boolean isEntryPresent(Map.Entry entry) {
        return entry != null;
    }

    private static boolean isSetPresent(HashSet set) {
        return set != null;
    }

    private static boolean isTaskPresent(TimedTask task) {
        return task != null;
    }
}
