package unnamed;

/**
 * What the web-view manager hands each portal object to be filled: the portal component's
 * injector.
 */
public interface ManagerCallback {
}
