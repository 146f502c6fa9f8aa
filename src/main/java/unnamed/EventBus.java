package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The app-wide injector, reached through its static instance by the classes that the platform
 * creates.
 */
public abstract class EventBus {
    /**
     * getInstance returns whatever is stored here, so it is null until this field is assigned.
     */
    public static EventBus instance;

    public static EventBus getInstance() {
        return instance;
    }

    /** Follows the players' state events (start, end, errors, track info). */
    public abstract Disposable subscribe(Consumer<? super StatusInfo> onNext, Consumer<? super Throwable> onError);

    public abstract EntityStore getEntityStore();

    /** The application. */
    public abstract android.content.Context getContext();

    /** The app's settings and profiles. */
    public abstract SettingsManager getAppSettings();

    /** Fills the injected fields of a screen, fragment, adapter, receiver or service. */
    public abstract void inject(Object target);
}
