/*
 * Reacts to the boot-completed broadcast: when the auto-start setting is on it opens MainActivity,
 * it starts TaskSchedulerService only below API 26, and then it always calls schedule on the
 * injected scheduler.
 */
package com.telvovia.stbemu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.services.TaskSchedulerService;

import unnamed.EventBus;
import timber.log.Timber;
import unnamed.Scheduler;
import unnamed.SettingsStore;

public class BootReceiver extends BroadcastReceiver {

    public Scheduler startupHandler;
    public SettingsStore settings;

    /**
     * Injection runs in the constructor, before onReceive reads settings and startupHandler.
     */
    public BootReceiver() {
        EventBus.instance.inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Matching by suffix accepts any action string that ends in the boot-completed action.
        if (intent.getAction().endsWith(Intent.ACTION_BOOT_COMPLETED)) {
            Boolean auto_start = settings.getAutoStart();
            if (auto_start) {
                try {
                    Intent i = new Intent(context, MainActivity.class);
                    // NEW_TASK is required because a receiver's context is not an activity; a
                    // failed launch is only logged, so the scheduling below still runs.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                    Timber.d(e);
                }
            }

            if (android.os.Build.VERSION.SDK_INT >= 26) {
                Timber.d("Task scheduler service is not supported on Android 8+");
            }
            else {
                Intent startServiceIntent = new Intent(context, TaskSchedulerService.class);
                context.startService(startServiceIntent);
            }
            startupHandler.schedule();
        }
    }
}
