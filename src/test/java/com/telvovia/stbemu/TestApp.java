package com.telvovia.stbemu;

import android.content.ComponentName;
import android.content.Context;

import com.telvovia.stbemu.pvr.MagPvrService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.SettingsManager;
import unnamed.EntityStore;
import unnamed.EventBus;
import unnamed.StatusInfo;

/**
 * The app as the tests start it. Robolectric creates the manifest's receivers before
 * {@link App#onCreate()}, where a device creates them only for a broadcast, after it; until
 * onCreate puts the app's injector in place, the receivers that register get this empty one.
 * Robolectric binds no service by itself: a bind gets the recording service's binder, as the
 * platform gives it.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        // A real service built by Robolectric. Its binder is what a bind to that component gets
        // back.
        MagPvrService recordings = Robolectric.buildService(MagPvrService.class).create().get();
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, MagPvrService.class), recordings.onBind(null));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext, before onCreate, because receivers made in between read
        // EventBus.instance. Every method answers null or does nothing.
        EventBus.instance = new EventBus() {
            @Override
            public Disposable subscribe(Consumer<? super StatusInfo> onNext, Consumer<? super Throwable> onError) {
                return null;
            }

            @Override
            public EntityStore getEntityStore() {
                return null;
            }

            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public SettingsManager getAppSettings() {
                return null;
            }

            @Override
            public void inject(Object target) {
            }
        };
    }
}
