/*
 * Dagger factory that builds the device client on first use. It reads context, settings and helper
 * lookup from its providers and lets PortalModule create the client. It then registers the smb,
 * file and tgz protocol handlers and stores the client and its stream store on the module for
 * later calls.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class PortalModuleClientFactory implements Factory {
  private final PortalModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ProfileSettings> settingsProvider;

  private final Provider<HelperLookup> clientRegistryProvider;

  public PortalModuleClientFactory(
      PortalModule module,
      Provider<Context> contextProvider,
      Provider<ProfileSettings> settingsProvider,
      Provider<HelperLookup> clientRegistryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.clientRegistryProvider = clientRegistryProvider;
  }

  @Override
  public Object get() {
    // All three providers are read on every get, even when the module already holds a client and
    // they go unused.
    PortalModule instance = this.module;
    Context context = contextProvider.get();
    ProfileSettings settings = settingsProvider.get();
    HelperLookup clientRegistry = clientRegistryProvider.get();
    return provideClient(instance, context, settings, clientRegistry);
  }

  private static NavigationHost provideClient(
      PortalModule instance,
      Context context,
      ProfileSettings settings,
      HelperLookup clientRegistry) {
    // The client is cached on the module, so another factory using the same module reuses it.
    // After a failed build the client stays null, and the next call tries again.
    if (instance.client == null) {
      // The created NavigationHost must be a BaseDevice, or the cast throws ClassCastException.
      instance.client = (BaseDevice) PortalModule.createStalkerClient(clientRegistry, settings);
      if (instance.client != null) {
        // Runs only for a freshly built client, so each client gets its handlers and stream store
        // once.
        instance.client.configure(new LabeledValue("smb", new SmbProtocol()));
        instance.client.configure(new LabeledValue("file", new FileProtocol()));
        instance.client.configure(new LabeledValue("tgz", new TgzProtocol()));
        instance.cache = instance.client.createDevice(context);
      }
    }

    // Throws NullPointerException when the client could not be created.
    return Preconditions.checkNotNull(
        instance.client, "Cannot return null from a non-@Nullable @Provides method");
  }
}
