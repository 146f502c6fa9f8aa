package unnamed;

/**
 * Derives the navigator API from the portal client and rejects a null result.
 */
public final class PortalApiFactory implements cvn {
  private dgc<NavigationHost> clientProvider;

  public static Navigator provideApi(NavigationHost client) {
    return cvr.a(
        client.getNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object a() {
    return provideApi(clientProvider.a());
  }
}
