/*
 * Member-injection entry points that the portal component implements, one per target type; each
 * fills the given instance's fields in place.
 */
package unnamed;

public interface PortalMembersInjector extends ManagerCallback {
  void injectPortalActivity(BaseBridge instance);

  void injectPortalFragment(ChannelScanBridge instance);

  void injectPortalService(PersistentCookieJar instance);

  void injectPortalDialog(EmulatorWebView instance);
}
