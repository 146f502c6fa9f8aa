/*
 * Dagger factory exposing the module's stream store.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PortalModuleCdnFactory implements Factory {
  private final PortalModule module;

  public PortalModuleCdnFactory(PortalModule module) {
    this.module = module;
  }

  public static StreamStore provideCdn(PortalModule instance) {
    // Throws NullPointerException until the client factory has built a client and set module.cache
    // from it.
    return Preconditions.checkNotNull(
        instance.cache, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideCdn(module);
  }
}
