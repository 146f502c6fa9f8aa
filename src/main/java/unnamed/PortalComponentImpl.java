/*
 * Creates the portal screens' dependencies and hands them to their targets. The builder checks its
 * inputs and passes them to initialize, which turns them into providers. DoubleCheck-wrapped
 * providers (scheduler, device client, volume control, settings store) create their value once per
 * component; the rest ask the parent AppComponent on every call. Each inject method fills one
 * target's fields, taking most values straight from the parent and throwing NullPointerException
 * when the parent returns null. The navigator, the web view's firmware object and, through the
 * module, the cache store all come from the one device client.
 */
package unnamed;

import io.reactivex.Scheduler;
import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Activity;
import android.content.Context;

public final class PortalComponentImpl implements PortalComponent {
  private Provider<Context> contextProvider;
  private Provider<ProfileSettings> settingsProvider;
  private ClientRegistryProvider clientRegistryProvider;
  /**
   * Scoped, so every target injected by this component gets the same client instance.
   */
  private Provider<NavigationHost> stalkerClientProvider;
  private PlayerSwitcherProvider playerSwitcherProvider;
  /**
   * Unscoped factory; only the DoubleCheck wrapper in volumeControlProvider caches what it
   * returns.
   */
  private AudioVolumeControlProvider serviceFactory;
  private Provider<VolumeControl> volumeControlProvider;
  private ConfigProvider configProvider;
  private Provider<Identified> modelProvider;
  private AppComponent appComponent;
  /**
   * The injection methods read the cache store from this module, the same one the client factory
   * writes it to.
   */
  private PortalModule module;
  /**
   * The builder's ProfileSettings, passed to the web view as is.
   */
  private ProfileSettings settings;
  private Provider<Scheduler> schedulerProvider;

  /**
   * Unscoped: each get asks the parent for its helper lookup again and throws NullPointerException
   * if the parent returns null.
   */
  static final class ClientRegistryProvider implements Provider {
    private final AppComponent appComponent;

    ClientRegistryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return Preconditions.checkNotNull(
          appComponent.getHelperLookup(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The parent's settings manager, cast to PlayerSwitcher.
   */
  static final class PlayerSwitcherProvider implements Provider {
    private final AppComponent appComponent;

    PlayerSwitcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      // A value that does not implement PlayerSwitcher throws ClassCastException on get.
      return (PlayerSwitcher) Preconditions.checkNotNull(
          appComponent.getAppSettings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pulls the settings store from the parent component on every call. It is cached only through
   * the DoubleCheck wrapper on modelProvider.
   */
  static final class ConfigProvider implements Provider {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return Preconditions.checkNotNull(
          appComponent.getSettingsStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the build inputs. Each setter rejects null at once, so build's checks only catch
   * setters that were never called.
   */
  static final class BuilderImpl implements PortalComponent.Builder {
    PortalModule module;

    AppComponent appComponent;

    Context context;

    ProfileSettings settings;

    private Activity activity;

    private BuilderImpl() {}

    @Override
    public PortalComponent build() {
      // The module is optional and defaults to a new PortalModule that holds no client yet.
      if (module == null) {
        this.module = new PortalModule();
      }
      // The inputs are checked in this order, so when several are missing the exception names the
      // parent component.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (activity == null) {
        throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
      }
      if (settings == null) {
        throw new IllegalStateException(ProfileSettings.class.getCanonicalName() + " must be set");
      }
      return new PortalComponentImpl(this);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setContext(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder setSettings(ProfileSettings settings) {
      this.settings = Preconditions.checkNotNull(settings);
      return this;
    }

    @Override
    public Builder setActivity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
  }

  /**
   * Private constructor; initialize does all the wiring before build returns the instance.
   */
  private PortalComponentImpl(BuilderImpl builder) {
    initialize(builder);
  }

  /**
   * The only way to get an instance, since the constructor is private.
   */
  public static PortalComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Scoped providers are wrapped by DoubleCheck and per-instance values by InstanceFactory. Every provider must be
   * assigned before any field that is built from it, so this order matters.
   */
  private void initialize(final BuilderImpl builder) {
    // One scheduler per component, created on the first get and reused by both bridge injections.
    this.schedulerProvider = DoubleCheck.provider(SchedulerModule_ProvideSchedulerFactory.create());
    // Context and settings are fixed instances; their providers return them as is on every get.
    this.contextProvider = InstanceFactory.create(builder.context);
    this.settingsProvider = InstanceFactory.create(builder.settings);
    this.clientRegistryProvider = new ClientRegistryProvider(builder.appComponent);
    // The client is built lazily on the first get. That first call can come from a navigator
    // lookup or from the web view injection, whichever runs first.
    this.stalkerClientProvider =
        DoubleCheck.provider(
            new PortalModuleClientFactory(
                builder.module, contextProvider, settingsProvider, clientRegistryProvider));
    this.playerSwitcherProvider = new PlayerSwitcherProvider(builder.appComponent);
    // The audio control factory reads contextProvider and playerSwitcherProvider at construction, so both
    // have to be assigned before this line.
    this.serviceFactory = new AudioVolumeControlProvider(contextProvider, playerSwitcherProvider);
    // Scoped, so every bridge injected by this component gets the same volume control.
    this.volumeControlProvider = DoubleCheck.provider(serviceFactory);
    this.configProvider = new ConfigProvider(builder.appComponent);
    // The settings store is fetched from the parent once and then reused.
    this.modelProvider = DoubleCheck.provider(configProvider);
    // The inject methods read the parent component, module and settings directly rather than
    // through providers.
    this.appComponent = builder.appComponent;
    this.module = builder.module;
    this.settings = builder.settings;
  }

  /**
   * Goes through the cached client, so repeated calls ask the same device for its navigator.
   */
  private Navigator getPortalApi() {
    return PortalApiFactory.provideApi(stalkerClientProvider.get());
  }

  @Override
  public void injectPortalFragment(ChannelScanBridge instance) {
    // The filled instance is returned but not used; the fields are set in place.
    injectChannelScanBridge(instance);
  }

  /**
   * Each dependency is read from the parent at call time. If one comes back null, the
   * NullPointerException leaves the instance with only the fields set before it.
   */
  private ChannelScanBridge injectChannelScanBridge(ChannelScanBridge instance) {
    HelperInjector.injectActivityHook(
        instance,
        Preconditions.checkNotNull(
            appComponent.getActivityHook(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectNetworkInfo(
        instance,
        Preconditions.checkNotNull(
            appComponent.getNetworkInfo(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectTextReader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getTextReader(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectIntentHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.getIntentHandler(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectViewHost(
        instance,
        Preconditions.checkNotNull(
            appComponent.getViewHost(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"));
    // module.cache is set only when PortalModuleClientFactory first builds the client, so
    // provideCdn throws unless stalkerClientProvider.get() has already run.
    HelperInjector.injectCacheStore(instance, PortalModuleCdnFactory.provideCdn(module));
    HelperInjector.injectHasher(
        instance,
        Preconditions.checkNotNull(
            appComponent.getHasher(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectDurationParser(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDurationParser(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectPlaybackState(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPlaybackState(), "Cannot return null from a non-@Nullable component method"));
    // Same scheduler instance for every target of this component.
    HelperInjector.injectScheduler(instance, schedulerProvider.get());
    // Reaching this line builds the device client if no earlier call has.
    HelperInjector.injectNavigator(instance, getPortalApi());
    HelperInjector.injectUpnpServiceHost(
        instance,
        Preconditions.checkNotNull(
            appComponent.getUpnpServiceHost(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectPlayerContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPlayerSwitcher(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectSettingsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAppSettings(),
            "Cannot return null from a non-@Nullable component method"));
    // Scoped volume control, shared with every other bridge of this component.
    HelperInjector.injectVolumeControl(instance, volumeControlProvider.get());
    // Only the scan bridge gets the channel scanner; injectBaseBridge stops before this step.
    ScannerInjector.injectScanner(
        instance,
        Preconditions.checkNotNull(
            appComponent.getChannelScan(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectPortalActivity(BaseBridge instance) {
    injectBaseBridge(instance);
  }

  /**
   * Same dependencies and the same order as injectChannelScanBridge, minus the scanner.
   */
  private BaseBridge injectBaseBridge(BaseBridge instance) {
    HelperInjector.injectActivityHook(
        instance,
        Preconditions.checkNotNull(
            appComponent.getActivityHook(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectNetworkInfo(
        instance,
        Preconditions.checkNotNull(
            appComponent.getNetworkInfo(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectTextReader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getTextReader(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectIntentHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.getIntentHandler(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectViewHost(
        instance,
        Preconditions.checkNotNull(
            appComponent.getViewHost(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectDataSource(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDataSource(), "Cannot return null from a non-@Nullable component method"));
    // Has the same precondition on module.cache as the scan-bridge injection.
    HelperInjector.injectCacheStore(instance, PortalModuleCdnFactory.provideCdn(module));
    HelperInjector.injectHasher(
        instance,
        Preconditions.checkNotNull(
            appComponent.getHasher(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectDurationParser(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDurationParser(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectPlaybackState(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPlaybackState(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectScheduler(instance, schedulerProvider.get());
    HelperInjector.injectNavigator(instance, getPortalApi());
    HelperInjector.injectUpnpServiceHost(
        instance,
        Preconditions.checkNotNull(
            appComponent.getUpnpServiceHost(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectPlayerContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPlayerSwitcher(), "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectSettingsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAppSettings(),
            "Cannot return null from a non-@Nullable component method"));
    HelperInjector.injectVolumeControl(instance, volumeControlProvider.get());
    return instance;
  }

  @Override
  public void injectPortalDialog(EmulatorWebView instance) {
    injectEmulatorWebView(instance);
  }

  private EmulatorWebView injectEmulatorWebView(EmulatorWebView instance) {
    // The same scoped client that backs the navigator, so the web view and the bridges use one
    // device.
    WebViewFieldSetters.setFirmwareObject(instance, stalkerClientProvider.get());
    // Cached settings store from the parent; the first injection fetches it.
    WebViewFieldSetters.setSettingsStore(instance, modelProvider.get());
    WebViewFieldSetters.setSettings(instance, settings);
    WebViewFieldSetters.setSettingsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAppSettings(),
            "Cannot return null from a non-@Nullable component method"));
    WebViewFieldSetters.setPlayerContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.getPlayerSwitcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectPortalService(PersistentCookieJar instance) {
    injectPersistentCookieJar(instance);
  }

  private PersistentCookieJar injectPersistentCookieJar(PersistentCookieJar instance) {
    // Writes the field directly and fetches the entity store from the parent on every injection.
    instance.cookieDao =
        Preconditions.checkNotNull(
            appComponent.getEntityStore(),
            "Cannot return null from a non-@Nullable component method");
    return instance;
  }
}
