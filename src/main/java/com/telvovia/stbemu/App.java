package com.telvovia.stbemu;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import timber.log.Timber;
import unnamed.DaggerApplicationComponent;
import unnamed.AppComponentImpl;
import unnamed.ComponentHolder;
import unnamed.EventBus;

/**
 * The Application class: builds the app-wide component and the players' graph, and puts them
 * where the platform-created classes reach them.
 */
public class App extends Application {
    public static final String TAG = "STBEmu";
    public static String dataDir;
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the static getters below work from here on; before onCreate they return
        // null, and getAppResources throws.
        instance = this;
        dataDir = getApplicationInfo().dataDir;
        Timber.plant(new Timber.DebugTree());
        // Built before the Dagger component, whose builder takes its playlist manager, channel
        // provider and web view manager.
        AppComponentImpl component = new AppComponentImpl(this);
        EventBus.instance = component;
        ComponentHolder.component = new DaggerApplicationComponent.AppComponentBuilder((byte) 0)
                .setApplication(this)
                .setContext(this)
                .setApplicationName(TAG)
                .setPlaylistManager(component.getPlaylistManager())
                .setChannelProvider(component.getChannelProvider())
                .setWebViewHolder(component.getWebViewManager())
                .build();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    /** Keeps a string in the app's preferences. */
    public static void setString(String key, String value) {
        // apply() writes to disk in the background; the new value reads back at once.
        PreferenceManager.getDefaultSharedPreferences(instance).edit().putString(key, value).apply();
    }
}
