package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.app.Application;

/**
 * Creates a new controller on each get() call; DaggerApplicationComponent wraps it to get one per activity
 * component.
 */
public final class MediaSessionControllerFactory implements Factory {
    private final Provider<Application> application;
    private final Provider<PlayerSwitcher> playerManager;
    private final Provider<String> sessionTag;

    public MediaSessionControllerFactory(Provider<Application> application, Provider<PlayerSwitcher> playerManager, Provider<String> sessionTag) {
        this.application = application;
        this.playerManager = playerManager;
        this.sessionTag = sessionTag;
    }

    @Override
    public final Object get() {
        return new MediaSessionController(this.application.get(), this.playerManager.get(), this.sessionTag.get());
    }
}
