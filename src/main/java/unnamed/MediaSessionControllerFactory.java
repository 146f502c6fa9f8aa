package unnamed;

import android.app.Application;

/**
 * Creates a new controller on each a() call; AppComponent2 wraps it to get one per activity
 * component.
 */
public final class MediaSessionControllerFactory implements cvn {
    private final dgc<Application> application;
    private final dgc<ActivityRouter> playerManager;
    private final dgc<String> sessionTag;

    public MediaSessionControllerFactory(dgc<Application> application, dgc<ActivityRouter> playerManager, dgc<String> sessionTag) {
        this.application = application;
        this.playerManager = playerManager;
        this.sessionTag = sessionTag;
    }

    @Override
    public final Object a() {
        return new MediaSessionController(this.application.a(), this.playerManager.a(), this.sessionTag.a());
    }
}
