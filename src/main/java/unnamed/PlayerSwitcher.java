package unnamed;

import io.reactivex.subjects.BehaviorSubject;
import java.util.HashMap;

/**
 * Chooses, creates and switches the media players.
 */
public interface PlayerSwitcher extends PlayerContext {
    void setPlayerClass(Class<? extends Player> playerClass);

    void registerPlayer(String id, int nameResId, Class<? extends Player> playerClass);

    HashMap<String, PlayerEntry> getPlayers();

    String getCurrentPlayerId();

    Player getCurrentPlayer();

    Player replacePlayer(Player current, Class<? extends Player> playerClass);

    Player setCurrentPlayer(Player player);

    void saveCurrentPlayer();

    Player getPlayer(String playerId);

    Player getPlayerOf(Class<? extends Player> playerClass);

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late listener gets
     * the current status at once.
     */
    BehaviorSubject<StatusInfo> getPlayerStatusEvents();

    /**
     * The same replay of the latest event applies here.
     */
    BehaviorSubject<Named> getPlayerEvents();

    /** A player has opened its source and can play. */
    void onPlayerReady(Player player);

    /** Plays the current source again with the current player. */
    void restart();
}
