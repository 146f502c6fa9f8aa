package unnamed;

/**
 * The app-wide injector, reached through its static instance by the classes that the platform
 * creates.
 */
public abstract class EventBus {
    public static EventBus instance;

    public abstract EntityStore getEntityStore();
}
