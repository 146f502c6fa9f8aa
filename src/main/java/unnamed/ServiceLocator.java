package unnamed;

/**
 * Finds the stored settings row of a player's engine.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static PlayerComponent get(Player player) {
        return EventBus.instance.getAppSettings().getPlayerSettings(player);
    }
}
