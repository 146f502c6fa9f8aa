/*
 * Wires the application graph by hand: AppComponentBuilder collects six collaborators, build()
 * refuses to continue until all are set, and the component keeps them as fixed instances or as
 * providers returning those instances. Each activityComponent call opens a separate
 * ActivityComponentImpl, whose playlist, PlayerManager and MediaSessionController are created
 * lazily on first get() and then reused within that component only. inject hands a BaseVideoPlayer
 * its settings, activity, playlist, session controller and web view manager from these sources.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;
import android.content.Context;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Kept raw for inject and also wrapped in playlistManagerProvider for PlayerManager; both
     * refer to the same builder instance.
     */
    PlaylistManager playlistManager;
    Provider<Application> application;
    Provider<Context> context;
    Provider<PlaylistManager> playlistManagerProvider;
    Provider<ChannelProvider> channelProvider;
    Provider<String> applicationName;
    WebViewManager webViewHolder;

    /**
     * Forwards to the private constructor; the byte argument carries nothing and is ignored, as in
     * the other byte-taking constructors here.
     */
    DaggerApplicationComponent(AppComponentBuilder builder, byte unused) {
        this(builder);
    }

    private DaggerApplicationComponent(AppComponentBuilder builder) {
        this.playlistManager = builder.playlistManager;
        // InstanceFactory providers return the same object on every get(), so none of these ever
        // creates a new instance.
        this.application = InstanceFactory.create(builder.application);
        this.context = InstanceFactory.create(builder.context);
        this.playlistManagerProvider = InstanceFactory.create(builder.playlistManager);
        this.channelProvider = InstanceFactory.create(builder.channelProvider);
        this.applicationName = InstanceFactory.create(builder.applicationName);
        this.webViewHolder = builder.webViewHolder;
    }

    @Override
    public final Injector activityComponent(ActivityModule activityModule) {
        // Each call builds an independent component, so two activities get separate PlayerManager
        // and controller instances, though PlayerManager's static engine table and current engine
        // stay shared.
        return new DaggerApplicationComponent.ActivityComponentImpl(activityModule, (byte) 0);
    }

    final class ActivityComponentImpl implements Injector {
        private ActivityModule activityModule;
        private Provider<ChannelCallbackImpl> playlistProvider;
        private Provider<PlayerManager> playerManagerProvider;
        private Provider<MediaSessionController> sessionControllerProvider;

        ActivityComponentImpl(ActivityModule activityModule, byte unused) {
            this(activityModule);
        }

        private ActivityComponentImpl(ActivityModule activityModule) {
            // A null module fails here with NullPointerException, before any provider is built.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            this.playlistProvider = DoubleCheck.provider(ChannelModule.create());
            // Wrapped with DoubleCheck, so one PlayerManager is shared within this activity component.
            this.playerManagerProvider = DoubleCheck.provider(PlayerManagerFactory.create(DaggerApplicationComponent.this.context, (Provider) this.playlistProvider, DaggerApplicationComponent.this.playlistManagerProvider, DaggerApplicationComponent.this.channelProvider));
            Provider<Application> application = DaggerApplicationComponent.this.application;
            Provider<String> applicationName = DaggerApplicationComponent.this.applicationName;
            // Nothing is created until a first get(): asking for the session controller builds the
            // PlayerManager, which in turn builds the playlist, and each is then reused by this
            // component.
            this.sessionControllerProvider = DoubleCheck.provider(new MediaSessionControllerFactory(application, (Provider) this.playerManagerProvider, applicationName));
        }

        /** The screen's player manager, which the players, the page and the menus share. */
        final PlayerManager playerManager() {
            return this.playerManagerProvider.get();
        }

        /** The screen's playlist, which the portal's lists fill and the player manager follows. */
        final ChannelCallbackImpl playlist() {
            return this.playlistProvider.get();
        }

        @Override
        public final void inject(BaseVideoPlayer video) {
            // Playlist and session controller come from this component's cached providers, so
            // every player injected through it shares them; the activity lookup throws
            // NullPointerException if the module holds null.
            PlayerInjector.injectSettings(video, DaggerApplicationComponent.this.playlistManager);
            PlayerInjector.injectActivity(video, ActivityProvider.provideActivity(this.activityModule));
            PlayerInjector.injectTrackSource(video, this.playlistProvider.get());
            PlayerInjector.injectSessionState(video, this.sessionControllerProvider.get());
            PlayerInjector.injectWebViewManager(video, DaggerApplicationComponent.this.webViewHolder);
        }
    }

    public static final class AppComponentBuilder implements ApplicationComponent.ApplicationComponentBuilder {
        Context context;
        Application application;
        String applicationName;
        WebViewManager webViewHolder;
        PlaylistManager playlistManager;
        ChannelProvider channelProvider;

        private AppComponentBuilder() {
        }

        /**
         * The only way to obtain a builder from outside, since the no-argument constructor is
         * private.
         */
        public AppComponentBuilder(byte unused) {
            this();
        }

        @Override
        public final ApplicationComponent build() {
            // Checks run in this order and the first missing value throws, e.g. with only the
            // context unset the message reads "android.content.Context must be set".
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
                throw new IllegalStateException(WebViewManager.class.getCanonicalName() + " must be set");
            }
            if (this.playlistManager == null) {
                throw new IllegalStateException(PlaylistManager.class.getCanonicalName() + " must be set");
            }
            if (this.channelProvider == null) {
                throw new IllegalStateException(ChannelProvider.class.getCanonicalName() + " must be set");
            }
            // The constructor copies the builder's values, so setter calls made after build() do
            // not reach the built component.
            return new DaggerApplicationComponent(this, (byte) 0);
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setChannelProvider(ChannelProvider channelProvider) {
            // Setters reject null at once with NullPointerException, so the checks in build() only
            // catch setters that were never called.
            this.channelProvider = Preconditions.checkNotNull(channelProvider);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setPlaylistManager(PlaylistManager playlistManager) {
            this.playlistManager = Preconditions.checkNotNull(playlistManager);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setWebViewHolder(WebViewManager webViewHolder) {
            this.webViewHolder = Preconditions.checkNotNull(webViewHolder);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setApplicationName(String applicationName) {
            this.applicationName = Preconditions.checkNotNull(applicationName);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public final ApplicationComponent.ApplicationComponentBuilder setContext(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }
    }
}
