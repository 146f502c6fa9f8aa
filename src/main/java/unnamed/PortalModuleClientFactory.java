package unnamed;

import android.content.Context;

/**
 * Creates the portal client once per module and reuses it on later calls.
 */
public final class PortalModuleClientFactory implements cvn {
  private final PortalModule module;

  private final dgc<Context> contextProvider;

  private final dgc<AppSettings2> settingsProvider;

  private final dgc<HelperLookup> clientRegistryProvider;

  public PortalModuleClientFactory(
      PortalModule module,
      dgc<Context> contextProvider,
      dgc<AppSettings2> settingsProvider,
      dgc<HelperLookup> clientRegistryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.clientRegistryProvider = clientRegistryProvider;
  }

  @Override
  public Object a() {
    PortalModule instance = this.module;
    Context context = contextProvider.a();
    AppSettings2 settings = settingsProvider.a();
    HelperLookup clientRegistry = clientRegistryProvider.a();
    return provideClient(instance, context, settings, clientRegistry);
  }

  private static NavigationHost provideClient(
      PortalModule instance,
      Context context,
      AppSettings2 settings,
      HelperLookup clientRegistry) {
    // The null check makes creation happen once. If creation failed, the next call retries, but
    // that call throws first because of the null check at the end.
    if (instance.client == null) {
      instance.client = (BaseDevice) PortalModule.createStalkerClient(clientRegistry, settings);
      if (instance.client != null) {
        // Registers the smb, file and tgz protocol handlers before the device is created, so the
        // device sees all three.
        instance.client.configure(new LabeledValue("smb", new SmbProtocol()));
        instance.client.configure(new LabeledValue("file", new FileProtocol()));
        instance.client.configure(new LabeledValue("tgz", new TgzProtocol()));
        instance.cache = instance.client.createDevice(context);
      }
    }

    // A failed creation surfaces here as an exception rather than as a null client.
    return cvr.a(
        instance.client, "Cannot return null from a non-@Nullable @Provides method");
  }
}
