package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Application-wide graph: plain values from the builder are wrapped as providers so that activity
 * components can share them.
 */
public final class AppComponent2 implements ApplicationComponent {
    PlaylistManager playlistManager;
    dgc<Application> application;
    dgc<Context> context;
    dgc<PlaylistManager> playlistManagerProvider;
    dgc<ChannelProvider> channelProvider;
    dgc<String> applicationName;
    WebViewHolder webViewHolder;

    AppComponent2(AppComponentBuilder builder, byte unused) {
        this(builder);
    }

    private AppComponent2(AppComponentBuilder builder) {
        this.playlistManager = builder.playlistManager;
        this.application = cvo.a(builder.application);
        this.context = cvo.a(builder.context);
        this.playlistManagerProvider = cvo.a(builder.playlistManager);
        this.channelProvider = cvo.a(builder.channelProvider);
        this.applicationName = cvo.a(builder.applicationName);
        this.webViewHolder = builder.webViewHolder;
    }

    @Override
    public final Injector activityComponent(ActivityModule activityModule) {
        // Each call builds a fresh component, with its own playlist, player manager and session
        // controller.
        return new AppComponent2.ActivityComponentImpl(activityModule, (byte) 0);
    }

    final class ActivityComponentImpl implements Injector {
        private ActivityModule activityModule;
        private dgc<ChannelCallbackImpl> playlistProvider;
        private dgc<PlayerManager> playerManagerProvider;
        private dgc<MediaSessionController> sessionControllerProvider;

        ActivityComponentImpl(ActivityModule activityModule, byte unused) {
            this(activityModule);
        }

        private ActivityComponentImpl(ActivityModule activityModule) {
            this.activityModule = cvr.a(activityModule);
            this.playlistProvider = cvm.a(ChannelModule.create());
            // Wrapped with cvm, so one PlayerManager is shared within this activity component.
            this.playerManagerProvider = cvm.a(PlayerManagerFactory.create(AppComponent2.this.context, (dgc) this.playlistProvider, AppComponent2.this.playlistManagerProvider, AppComponent2.this.channelProvider));
            dgc<Application> application = AppComponent2.this.application;
            dgc<String> applicationName = AppComponent2.this.applicationName;
            // The session controller reuses that same PlayerManager, so it sees the engine that is
            // actually playing.
            this.sessionControllerProvider = cvm.a(new MediaSessionControllerFactory(application, (dgc) this.playerManagerProvider, applicationName));
        }

        @Override
        public final void inject(BaseVideoPlayer video) {
            // Each inject call gets the same playlist and session controller instances from this
            // component.
            PlayerInjector.injectSettings(video, AppComponent2.this.playlistManager);
            PlayerInjector.injectActivity(video, ActivityProvider.provideActivity(this.activityModule));
            PlayerInjector.injectTrackSource(video, this.playlistProvider.a());
            PlayerInjector.injectSessionState(video, this.sessionControllerProvider.a());
            PlayerInjector.injectLayoutHost(video, AppComponent2.this.webViewHolder);
        }
    }

    public static final class AppComponentBuilder implements ApplicationComponent.ApplicationComponentBuilder {
        Context context;
        Application application;
        String applicationName;
        WebViewHolder webViewHolder;
        PlaylistManager playlistManager;
        ChannelProvider channelProvider;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder(byte unused) {
            this();
        }

        @Override
        public final ApplicationComponent build() {
            // Each required value must be set before build, or an IllegalStateException names the
            // missing type.
            if (this.context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            if (this.application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            if (this.applicationName == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            if (this.webViewHolder == null) {
                throw new IllegalStateException(WebViewHolder.class.getCanonicalName() + " must be set");
            }
            if (this.playlistManager == null) {
                throw new IllegalStateException(PlaylistManager.class.getCanonicalName() + " must be set");
            }
            if (this.channelProvider == null) {
                throw new IllegalStateException(ChannelProvider.class.getCanonicalName() + " must be set");
            }
            return new AppComponent2(this, (byte) 0);
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setChannelProvider(ChannelProvider channelProvider) {
            this.channelProvider = cvr.a(channelProvider);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setPlaylistManager(PlaylistManager playlistManager) {
            this.playlistManager = cvr.a(playlistManager);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setWebViewHolder(WebViewHolder webViewHolder) {
            this.webViewHolder = cvr.a(webViewHolder);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setApplicationName(String applicationName) {
            this.applicationName = cvr.a(applicationName);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setApplication(Application application) {
            this.application = cvr.a(application);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setContext(Context context) {
            this.context = cvr.a(context);
            return this;
        }
    }
}
