/*
 * Dagger factory that gets the Navigator from a NavigationHost; PortalComponentImpl calls the
 * static provideApi directly with its scoped client.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PortalApiFactory implements Factory {
  private Provider<NavigationHost> clientProvider;

  public static Navigator provideApi(NavigationHost client) {
    // Throws NullPointerException with this message if the host returns no navigator.
    return Preconditions.checkNotNull(
        client.getNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideApi(clientProvider.get());
  }
}
