package unnamed;

import com.telvovia.stbemu.receiver.BootReceiver;
import com.telvovia.stbemu.services.UpdateRecommendationsService;

import com.telvovia.stbemu.prefs.fragments.UpdateSettingsFragment;
import com.telvovia.stbemu.services.TaskSchedulerService;

import com.telvovia.stbemu.prefs.fragments.ProfilesFragment;

import android.app.Application;
import android.content.Context;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.FirstStartDialogActivity;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.activities.NewKeymapActivity;
import com.telvovia.stbemu.gui.fragments.ScreenButtonsFragment;
import com.telvovia.stbemu.gui.menu.AspectRatioActionProvider;
import com.telvovia.stbemu.gui.menu.AudioLanguageActionProvider;
import com.telvovia.stbemu.gui.menu.MediaPlayerActionProvider;
import com.telvovia.stbemu.gui.menu.ProfileListActionProvider;
import com.telvovia.stbemu.gui.menu.SubtitleLanguageActionProvider;
import com.telvovia.stbemu.prefs.fragments.CommonSettingsFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application's graph: it makes each app-wide object once, gives the portal component what it
 * takes, and fills the injected fields of the classes that the platform creates.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponentImpl extends EventBus implements AppComponent {
    private final App app;
    private final Provider<Context> contextProvider;
    private final Provider<EntityStore> entityStoreProvider;
    private final Provider<SettingsManager> appSettingsProvider;
    private final Provider<TextReader> textReaderProvider;
    private final Provider<WebViewManager> webViewManagerProvider;
    private final Provider<SettingsNavigator> navigatorProvider;
    private final Provider<LifecycleHook> remoteControlProvider;
    private final Provider<PlaylistManager> playlistManagerProvider;
    private final Provider<ChannelProvider> channelProvider;
    private final Provider<ChannelCallback> playlistProvider;
    private final Provider<PlayerSwitcher> playerManagerProvider;
    private final Provider<UpdatesApi> updatesApiProvider;
    private final Provider<UpdateScheduler> updateManagerProvider;
    private final Provider<HelperLookup> helperLookupProvider;
    private final Provider<ActivityHook> activityHookProvider;
    private final Provider<DataSource> mediaReceiverProvider;
    private final Provider<PlaybackState> playbackInfoProvider;
    private final Provider<UpnpServiceHost> upnpProvider;
    private final Provider<WifiNetworkInfo> networkInfoProvider;
    private final Provider<IntentHandler> intentHandlerProvider;
    private final Provider<Hasher> hasherProvider;
    private final Provider<DurationParserContract> durationParserProvider;
    private final Provider<ChannelScan> scannerProvider;

    // Each provider must be built after the ones it takes, as it gets their fields now; an earlier
    // field would still be null.
    public AppComponentImpl(App app) {
        this.app = app;
        this.contextProvider = InstanceFactory.create((Context) app);
        // A DoubleCheck provider makes its object on the first get and returns that one after; a
        // provider without it may make a new one per get.
        this.entityStoreProvider = DoubleCheck.provider(new DatabaseRecordStoreFactory(contextProvider));
        this.appSettingsProvider = DoubleCheck.provider(new ProfileSettingsManagerFactory(contextProvider, entityStoreProvider));
        this.textReaderProvider = DoubleCheck.provider(new AssetTextReaderFactory(contextProvider));
        this.webViewManagerProvider = DoubleCheck.provider(new WebViewManagerFactory(contextProvider, appSettingsProvider));
        this.navigatorProvider = DoubleCheck.provider(new SettingsNavigatorFactory(contextProvider, textReaderProvider));
        this.remoteControlProvider = DoubleCheck.provider(new ControllerFactory((Provider) appSettingsProvider, webViewManagerProvider));
        this.playlistManagerProvider = DoubleCheck.provider(() -> new PlaylistManager(appSettingsProvider));
        this.channelProvider = DoubleCheck.provider(ChannelProvider::new);
        // The main screen's component holds the one player manager and playlist.
        this.playlistProvider = () -> ((DaggerApplicationComponent.ActivityComponentImpl) ComponentHolder.injector).playlist();
        this.playerManagerProvider = () -> ((DaggerApplicationComponent.ActivityComponentImpl) ComponentHolder.injector).playerManager();
        // Made on the first get, so a base URL that Retrofit rejects, such as one not ending in
        // "/", fails then and not at startup.
        this.updatesApiProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
                .baseUrl(app.getString(R.string.update_server_url))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UpdatesApi.class));
        this.updateManagerProvider = DoubleCheck.provider(new UpdateManagerFactory(updatesApiProvider, entityStoreProvider,
                (Provider) (Provider<SettingsStore>) this::getSettingsStore, appSettingsProvider));
        // The helper map is built on the first lookup.
        this.helperLookupProvider = DoubleCheck.provider(new HelperRegistryProvider(AppComponentImpl::helpers));
        this.activityHookProvider = DoubleCheck.provider(NavigatorFactory.getInstance());
        this.mediaReceiverProvider = DoubleCheck.provider(ReceiverFactory.getInstance());
        this.playbackInfoProvider = DoubleCheck.provider(PlaybackInfoFactory.getInstance());
        this.upnpProvider = DoubleCheck.provider(UpnpServiceConnectionFactory.getInstance());
        this.networkInfoProvider = DoubleCheck.provider(new WifiInfoProviderFactory(contextProvider));
        this.intentHandlerProvider = DoubleCheck.provider(new CommandExecutorFactory(contextProvider, textReaderProvider));
        this.hasherProvider = DoubleCheck.provider(CryptoHasherFactory.getInstance());
        this.durationParserProvider = DoubleCheck.provider(DurationParserFactory.getInstance());
        // Not wrapped in DoubleCheck, so each get returns whatever this factory's get returns.
        this.scannerProvider = FinishedChannelScanFactory.getInstance();
    }

    /** The device families that the profiles can choose, by the model id they store. */
    private static Map<FirmwareHelperKey, Helper> helpers() {
        // A LinkedHashMap keeps these in the order they are put; a repeated key would replace the
        // earlier helper.
        Map<FirmwareHelperKey, Helper> map = new LinkedHashMap<>();
        map.put(FirmwareHelperKeyFactory.create("stb", "MAG", "MAG200", "mag-200"), (Helper) Mag200ProfileFactory.getInstance().get());
        map.put(FirmwareHelperKeyFactory.create("stb", "Aura", "AuraHD", "aurahd"), (Helper) AuraHdProfileFactory.getInstance().get());
        map.put(FirmwareHelperKeyFactory.create("stb", "Aura", "AuraHD1", "aurahd1"), (Helper) AuraHd1ProfileFactory.getInstance().get());
        map.put(FirmwareHelperKeyFactory.create("stb", "Aura", "AuraHD9", "aurahd9"), (Helper) AuraHd9ProfileFactory.getInstance().get());
        return map;
    }

    @Override
    public EntityStore getEntityStore() {
        return entityStoreProvider.get();
    }

    @Override
    public SettingsManager getAppSettings() {
        return appSettingsProvider.get();
    }

    @Override
    public Context getContext() {
        // Always the application, never an activity.
        return app;
    }

    public WebViewManager getWebViewManager() {
        return webViewManagerProvider.get();
    }

    public PlaylistManager getPlaylistManager() {
        return playlistManagerProvider.get();
    }

    public ChannelProvider getChannelProvider() {
        return channelProvider.get();
    }

    @Override
    public HelperLookup getHelperLookup() {
        return helperLookupProvider.get();
    }


    @Override
    public SettingsStore getSettingsStore() {
        // Read on each call, so a caller that keeps the result keeps whatever the manager held at
        // that time.
        return appSettingsProvider.get().getSettings();
    }

    @Override
    public ActivityHook getActivityHook() {
        return activityHookProvider.get();
    }

    @Override
    public WifiNetworkInfo getNetworkInfo() {
        return networkInfoProvider.get();
    }

    @Override
    public TextReader getTextReader() {
        return textReaderProvider.get();
    }

    @Override
    public IntentHandler getIntentHandler() {
        return intentHandlerProvider.get();
    }

    @Override
    public ViewHost getViewHost() {
        return navigatorProvider.get();
    }

    @Override
    public DataSource getDataSource() {
        return mediaReceiverProvider.get();
    }

    @Override
    public Hasher getHasher() {
        return hasherProvider.get();
    }

    @Override
    public DurationParserContract getDurationParser() {
        return durationParserProvider.get();
    }

    @Override
    public PlaybackState getPlaybackState() {
        return playbackInfoProvider.get();
    }

    @Override
    public UpnpServiceHost getUpnpServiceHost() {
        return upnpProvider.get();
    }

    @Override
    public io.reactivex.disposables.Disposable subscribe(io.reactivex.functions.Consumer<? super StatusInfo> onNext,
            io.reactivex.functions.Consumer<? super Throwable> onError) {
        // The events come from the player switcher, so this needs the main screen's component to
        // exist.
        return getPlayerSwitcher().getPlayerStatusEvents().subscribe(onNext, onError);
    }

    @Override
    public PlayerSwitcher getPlayerSwitcher() {
        return playerManagerProvider.get();
    }

    @Override
    public ChannelScan getChannelScan() {
        return scannerProvider.get();
    }

    /** Fills the injected fields of the object, by its class. */
    @Override
    public void inject(Object target) {
        // The first matching instanceof wins; a class that matches two branches gets only the
        // first, so a subclass must come before its superclass.
        if (target instanceof MainActivity) {
            injectMainActivity((MainActivity) target);
        } else if (target instanceof FirstStartDialogActivity) {
            FirstStartDialogInjector.injectDependency((FirstStartDialogActivity) target, getAppSettings());
        } else if (target instanceof AppSettings) {
            AppSettingsInjector.injectDependency((AppSettings) target, getAppSettings());
        } else if (target instanceof NewKeymapActivity) {
            // The overload of injectDependency is picked by the argument's type.
            NewKeymapActivityInjector.injectDependency((NewKeymapActivity) target, getEntityStore());
            NewKeymapActivityInjector.injectDependency((NewKeymapActivity) target, getWebViewManager());
        } else if (target instanceof ActionMenuAdapter) {
            ActionMenuAdapterInjector.setSettings((ActionMenuAdapter) target, getAppSettings());
        } else if (target instanceof MainMenuItemListener) {
            MainMenuItemListener listener = (MainMenuItemListener) target;
            MainMenuInjector.setSettings(listener, getAppSettings());
            MainMenuInjector.setPlayerSwitcher(listener, getPlayerSwitcher());
            MainMenuInjector.setDisplaySettings(listener, getSettingsStore());
            MainMenuInjector.setEntityStore(listener, getEntityStore());
            MainMenuInjector.setWebViewManager(listener, getWebViewManager());
        } else if (target instanceof ScreenButtonsFragment) {
            ((ScreenButtonsFragment) target).webViewManager = getWebViewManager();
            ((ScreenButtonsFragment) target).playerSwitcher = getPlayerSwitcher();
        } else if (target instanceof DpadTouchListener) {
            ((DpadTouchListener) target).webViewManager = getWebViewManager();
        } else if (target instanceof PopupButtonController) {
            ((PopupButtonController) target).settings = getAppSettings();
            ((PopupButtonController) target).displaySettings = getSettingsStore();
        } else if (target instanceof RemoteKeyHandler) {
            RemoteKeyHandlerInjector.setPlayerController((RemoteKeyHandler) target, getPlayerSwitcher());
            RemoteKeyHandlerInjector.setEntityStore((RemoteKeyHandler) target, getEntityStore());
            RemoteKeyHandlerInjector.setWebViewManager((RemoteKeyHandler) target, getWebViewManager());
        } else if (target instanceof CommonSettingsFragment) {
            ((CommonSettingsFragment) target).remoteControl = remoteControlProvider.get();
            ((CommonSettingsFragment) target).settingsStore = getSettingsStore();
            ((CommonSettingsFragment) target).entityStore = getEntityStore();
        } else if (target instanceof PortalRequestHandler) {
            RequestHandlerSetters.setChannelCallback((PortalRequestHandler) target, playlistProvider.get());
            RequestHandlerSetters.setSettingsManager((PortalRequestHandler) target, getAppSettings());
        } else if (target instanceof AspectRatioActionProvider) {
            AspectRatioActionProviderInjector.injectDatabaseManager((AspectRatioActionProvider) target, getEntityStore());
            AspectRatioActionProviderInjector.injectSettings((AspectRatioActionProvider) target, getSettingsStore());
            ((AspectRatioActionProvider) target).playerManager = getPlayerSwitcher();
        } else if (target instanceof AudioLanguageActionProvider) {
            AudioLanguageActionProviderInjector.injectMediaPlayerHelper((AudioLanguageActionProvider) target, getPlayerSwitcher());
        } else if (target instanceof SubtitleLanguageActionProvider) {
            SubtitleLanguageActionProviderInjector.injectMediaPlayerHelper((SubtitleLanguageActionProvider) target, getPlayerSwitcher());
        } else if (target instanceof ProfileListActionProvider) {
            ProfileListActionProviderInjector.injectSettings((ProfileListActionProvider) target, getSettingsStore());
            ProfileListActionProviderInjector.injectConfig((ProfileListActionProvider) target, getAppSettings());
            ProfileListActionProviderInjector.injectDatabaseManager((ProfileListActionProvider) target, getEntityStore());
            ProfileListActionProviderInjector.injectPortalManager((ProfileListActionProvider) target, getActivityHook());
        } else if (target instanceof MediaPlayerActionProvider) {
            ((MediaPlayerActionProvider) target).config = getAppSettings();
            ((MediaPlayerActionProvider) target).mediaPlayerHelper = getPlayerSwitcher();
        } else if (target instanceof BootReceiver) {
            BootReceiverInjector.injectStartupHandler((BootReceiver) target,
                    (Scheduler) new RecommendationSchedulerFactory(contextProvider, this::getSettingsStore).get());
            BootReceiverInjector.injectSettings((BootReceiver) target, getSettingsStore());
        } else if (target instanceof UpdateRecommendationsService) {
            UpdateRecommendationsInjector.injectRepository((UpdateRecommendationsService) target, getEntityStore());
        } else if (target instanceof UpdateSettingsFragment) {
            ((UpdateSettingsFragment) target).updater = (UpdateManager) updateManagerProvider.get();
            ((UpdateSettingsFragment) target).settingsStore = getSettingsStore();
        } else if (target instanceof BackupRestoreFragment) {
            ((BackupRestoreFragment) target).entityStore = getEntityStore();
            ((BackupRestoreFragment) target).profileFactory = getAppSettings();
        } else if (target instanceof KeyListAdapter) {
            KeyAdapterBinder.setSource((KeyListAdapter) target, getEntityStore());
        } else if (target instanceof UpdateListAdapter) {
            UpdateListAdapterBinder.setUpdateRepository((UpdateListAdapter) target, getEntityStore());
            UpdateListAdapterBinder.setUpdateInstaller((UpdateListAdapter) target, updateManagerProvider.get());
        } else if (target instanceof TaskSchedulerService) {
            TaskSchedulerInjector.injectRepository((TaskSchedulerService) target, getEntityStore());
        } else if (target instanceof SettingsFragment) {
            ((SettingsFragment) target).deviceManager = getAppSettings();
            ((SettingsFragment) target).playerSwitcher = getPlayerSwitcher();
            ((SettingsFragment) target).database = getEntityStore();
            ((SettingsFragment) target).stbModelRegistry = getHelperLookup();
        } else if (target instanceof ProfilesFragment) {
            ((ProfilesFragment) target).profileStore = getAppSettings();
            ((ProfilesFragment) target).settingsStore = getSettingsStore();
        } else if (target instanceof ProfileAdapter) {
            ((ProfileAdapter) target).settingsManager = getAppSettings();
            ((ProfileAdapter) target).profileDao = getEntityStore();
        } else if (target instanceof SignatureVerifier) {
            VerifierInjector.setVerifierSettings((SignatureVerifier) target, hasherProvider.get());
        } else {
            // A class that has no branch here fails at once instead of keeping null fields. A null
            // target matches no branch and throws a NullPointerException on this line.
            throw new IllegalArgumentException("Nothing is injected into " + target.getClass().getName());
        }
    }

    private void injectMainActivity(MainActivity target) {
        MainActivityInjector.injectDependency(target, getPlayerSwitcher());
        MainActivityInjector.injectDependency(target, getSettingsStore());
        MainActivityInjector.injectDependency(target, getAppSettings());
        MainActivityInjector.injectDependency(target, getEntityStore());
        MainActivityInjector.injectDependency(target, getWebViewManager());
        MainActivityInjector.injectDependency(target, remoteControlProvider.get());
        MainActivityInjector.injectDependency(target, updateManagerProvider.get());
        MainActivityInjector.injectDependency(target, getActivityHook());
        MainActivityInjector.injectDependency(target, getDataSource());
        MainActivityInjector.injectDependency(target, getUpnpServiceHost());
        // The same cached navigator serves as both ViewHost and Dialogs; the casts only pick the
        // overload.
        MainActivityInjector.injectDependency(target, (ViewHost) navigatorProvider.get());
        MainActivityInjector.injectDependency(target, (Dialogs) navigatorProvider.get());
        MainActivityInjector.injectDependency(target, getPlaybackState());
        MainActivityInjector.injectDependency(target, app);
    }

    /** The portal component of a main screen: it fills the web view and its script objects. */
    public PortalComponent portalComponent(android.app.Activity activity) {
        // The profile is read when the component is built; a later switch of profile is not seen
        // by this component.
        return PortalComponentImpl.builder()
                .setAppComponent(this)
                .setContext(app)
                .setActivity(activity)
                .setSettings((ProfileSettings) getAppSettings().getCurrentProfile())
                .build();
    }

    // The same object as getContext.
    public Application getApplication() {
        return app;
    }
}
