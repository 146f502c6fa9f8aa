/*
 * Registry entry pairing an engine class with a display name; the name is read from a string
 * resource once, at construction, and never refreshed.
 */
package unnamed;

import android.content.Context;

public final class PlayerInfo implements PlayerEntry {
    private Class<? extends Player> playerClass;
    private String name;

    public PlayerInfo(Context context, Class<? extends Player> playerClass, int nameResId) {
        this.playerClass = playerClass;
        this.name = context.getString(nameResId);
    }

    @Override
    public final Class<? extends Player> getPlayerClass() {
        return this.playerClass;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
