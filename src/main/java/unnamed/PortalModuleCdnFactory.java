package unnamed;

/**
 * Exposes the module's cache. It is only valid after PortalModuleClientFactory has run.
 */
public final class PortalModuleCdnFactory implements cvn {
  private PortalModule module;

  /**
   * Throws when called before the client has been created, because cache is still null then.
   */
  public static StreamStore provideCdn(PortalModule instance) {
    return cvr.a(
        instance.cache, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object a() {
    return provideCdn(module);
  }
}
