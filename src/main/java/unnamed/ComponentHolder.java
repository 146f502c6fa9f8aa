/*
 * Static, globally reachable slots for the application component and an activity injector.
 */
package unnamed;

public final class ComponentHolder {
    public static ApplicationComponent component;
    public static Injector injector;
}
