/*
 * Chooses, creates and swaps the playback engine. The engine table and the current engine are
 * static and shared by every instance, while the chosen id, the status and event subjects and the
 * collaborators belong to each PlayerManager. replacePlayer tears down the old engine, builds the
 * new one reflectively with this manager as its only constructor argument, carries over source,
 * display parameters and playing state, and pipes the engine's state and track events into the
 * manager's subjects. Playlist item changes drive engine selection when per-channel players are
 * on, and saveCurrentPlayer writes the chosen id back to the channel or profile settings.
 */
package unnamed;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.Disposable;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import timber.log.Timber;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class PlayerManager implements PlayerSwitcher {
    /**
     * Keyed by player id and static; each constructor call puts internal, external and auto again,
     * and registerPlayer adds or overwrites entries. The "exo" default is not added here and must
     * be registered before any lookup falls back to it.
     */
    private static HashMap<String, PlayerEntry> players = new HashMap();
    /**
     * Static as well, so a manager built later sees the engine an earlier one made current; null
     * until getCurrentPlayer, setCurrentPlayer or onPlayerReady fills it.
     */
    private static Player currentPlayer = null;
    private static final String DEFAULT_PLAYER_ID = "exo";
    /**
     * Second choice in replacePlayer; while null, that attempt fails and a MediaPlayerEngine is
     * built directly.
     */
    private Class<? extends Player> fallbackPlayerClass;
    private String currentPlayerId = "";
    /**
     * Subscribers stay attached here while engines come and go, because replacePlayer
     * re-subscribes each new engine to this subject.
     */
    private BehaviorSubject<StatusInfo> playerStatusSubject = BehaviorSubject.create();
    private BehaviorSubject<Named> playerEventSubject = BehaviorSubject.create();
    private Disposable playlistSubscription = null;
    protected Context context;
    protected ChannelCallback playlist;
    protected PlaylistManager playlistManager;
    protected ChannelProvider channelProvider;

    public PlayerManager(Context context, ChannelCallback playlist, PlaylistManager playlistManager, ChannelProvider channelProvider) {
        this.context = context;
        this.playlist = playlist;
        this.playlistManager = playlistManager;
        this.channelProvider = channelProvider;
        players.put("internal", new PlayerInfo(context, MediaPlayerEngine.class, R.string.internal_player_name));
        players.put("external", new PlayerInfo(context, ExternalIntentPlayer.class, R.string.external_player_name));
        players.put("auto", new PlayerInfo(context, MultiBackendPlayer.class, R.string.auto_player_name));
        // Each item the playlist emits goes to onPlaylistItemChanged, which may swap the engine.
        playlist.getItems().subscribe(item -> {
            onPlaylistItemChanged(item);
        });
    }

    @Override
    public final void setPlayerClass(Class<? extends Player> playerClass) {
        this.fallbackPlayerClass = playerClass;
    }

    @Override
    public final void registerPlayer(String id, int nameResId, Class<? extends Player> playerClass) {
        players.put(id, new PlayerInfo(context, playerClass, nameResId));
    }

    @Override
    public final HashMap<String, PlayerEntry> getPlayers() {
        // Returns the shared static map itself, not a copy, so changes made through it reach every
        // instance.
        return players;
    }

    @Override
    public final String getCurrentPlayerId() {
        return currentPlayerId;
    }

    @Override
    public final synchronized Player getCurrentPlayer() {
        // The first call builds the default engine through getPlayer and makes it current, so a
        // null is never returned.
        if (currentPlayer == null) {
            setCurrentPlayer(getPlayer(DEFAULT_PLAYER_ID));
        }
        return currentPlayer;
    }

    @Override
    public final Player replacePlayer(Player current, Class<? extends Player> playerClass) {
        Timber.d("replacePlayer(" + current + ", " + playerClass + ")");
        DisplayParams displayParams = new DisplayParamsImpl();
        boolean wasPlaying = false;
        MediaSource mediaSource = null;
        if (current != null) {
            mediaSource = current.getMediaSource();
            displayParams = current.getDisplayParams();

            wasPlaying = current.isPlaying();
            current.stop();
            current.reset();
            current.onResume();
            current.release();
        }
        Player player = null;
        try {
            // Engine classes need a public constructor taking one PlayerSwitcher; on failure the
            // fallback class is tried, then MediaPlayerEngine is built directly, so a non-null
            // engine always comes back.
            player = (Player) playerClass.getConstructor(PlayerSwitcher.class).newInstance(this);
        } catch (Exception e) {
            Timber.e(e);
            try {
                player = (Player) fallbackPlayerClass.getConstructor(PlayerSwitcher.class).newInstance(this);
            } catch (Exception e2) {
                Timber.e(e2);
                player = new MediaPlayerEngine(this);
            }
        }
        if (mediaSource != null) {
            player.setMediaSource(mediaSource);
        }
        player.setDisplayParams(displayParams);
        // Only an engine that was playing is reopened on the carried-over source.
        if (wasPlaying) {
            player.open();
        }
        String.format("Player replaced to: %1$s", playerClass.getName());
        player.getStateEvents().subscribe(playerStatusSubject);
        player.getTrackEvents().subscribe(playerEventSubject);
        return player;
    }

    @Override
    public final Player setCurrentPlayer(Player player) {
        Timber.d("setCurrentPlayer(" + player + ")");
        currentPlayer = player;
        // The id is the first key whose class equals the engine's exact class; if two ids share a
        // class, HashMap order picks one, and with no match findFirst().get() throws after
        // currentPlayer was already replaced.
        currentPlayerId = Stream.of(players).filter(entry -> {
            return entry.getValue().getPlayerClass().equals(player.getClass());
        }).map(Map.Entry::getKey).peek(playerId -> {
            notifyPlayerChanged(playerId);
        }).findFirst().get();
        return player;
    }

    private static void notifyPlayerChanged(String playerId) {
    }

    @Override
    public final void saveCurrentPlayer() {
        // With per-channel players on, the id goes to the channel entry matching the current
        // playlist item, or the one channelProvider finds, and nothing is stored without a current
        // item; otherwise it becomes the profile-wide player. Either way the changed record is
        // marked dirty.
        Timber.d("saveCurrentPlayer() -> " + currentPlayerId);
        ProfileSettings settings = this.playlistManager.getSettings();
        if (settings.isMediaPlayerPerChannel()) {
            PlaylistItem item = this.playlist.getCurrentItem();
            if (item != null) {
                ChannelCallback iplaylist = this.playlist;
                ChannelEntry channel = Stream.of(settings.getDbChannelList()).filter(entry -> {
                    return item.matches(entry.getType(), entry.getChannelNum());
                }).map((Function<ChannelEntry, ChannelEntry>) entry -> {
                    return entry;
                }).findFirst().orElseGet(() -> {
                    return findChannel(settings, iplaylist, item);
                });
                Timber.d("    -> for channel " + channel.getChannelNum());
                channel.setMediaPlayer(currentPlayerId);
                channel.markDirty();
                return;
            }
            return;
        }
        settings.setMediaPlayer(currentPlayerId);
        settings.markDirty();
    }

    @Override
    public final Player getPlayer(String playerId) {
        // Builds a fresh engine in place of the static current one but leaves currentPlayer
        // pointing at the released old engine until setCurrentPlayer is called.
        return replacePlayer(currentPlayer, getPlayerClassById(playerId));
    }

    @Override
    public final Player getPlayerOf(Class<? extends Player> playerClass) {
        return replacePlayer(currentPlayer, playerClass);
    }

    private ChannelEntry findChannel(ProfileSettings settings, ChannelCallback iplaylist, PlaylistItem item) {
        return this.channelProvider.findChannel(settings, iplaylist.getChannelId(), item.getChannelId());
    }

    private void onPlaylistItemChanged(PlaylistItem item) {
        // Null items and profiles without per-channel players leave the engine alone. The choice
        // uses the playlist's current item, not the emitted one: the first matching channel entry
        // with a non-null id wins, else the profile-wide id, e.g. matching entries with null and
        // "internal" select "internal".
        if (item != null) {
            if (this.playlistManager.getSettings().isMediaPlayerPerChannel()) {
                Timber.d("Playlist item changed to " + item + ". Selecting player...");
                Class<? extends Player> playerClass;
                Player player = currentPlayer;
                ProfileSettings settings = this.playlistManager.getSettings();
                PlaylistItem channelItem;
                if (settings.isMediaPlayerPerChannel() && (channelItem = this.playlist.getCurrentItem()) != null) {
                    String playerId = Stream.of(settings.getDbChannelList()).filter(entry -> {
                        return channelItem.matches(entry.getType(), entry.getChannelNum());
                    }).map(ChannelEntry::getMediaPlayer).filter(playerId2 -> {
                        return playerId2 != null;
                    }).findFirst().orElseGet(settings::getMediaPlayer);
                    Timber.d("Selected player " + playerId + " for channel " + channelItem);
                    playerClass = getPlayerClassById(playerId);
                } else {
                    Timber.d("    -> " + settings.getMediaPlayer());
                    playerClass = getPlayerClassById(settings.getMediaPlayer());
                }
                // Through setCurrentPlayer, so currentPlayerId names the new engine too.
                setCurrentPlayer(replacePlayer(player, playerClass));
            }
        }
    }

    public static Class<? extends Player> getPlayerClassById(String playerId) {
        // Unknown ids are logged and resolve to the "exo" entry, e.g. "auto" gives
        // MultiBackendPlayer.class while "foo" gives whatever class "exo" was registered with.
        return Stream.of(players).filter(entry -> {
            return entry.getKey().equals(playerId);
        }).map(entry -> {
            return entry.getValue();
        }).filter(playerEntry -> {
            return playerEntry != null;
        }).findFirst().orElseGet(() -> {
            Timber.i("Player with ID " + playerId + " not found. Falling back to " + DEFAULT_PLAYER_ID + " player!");
            return players.get(DEFAULT_PLAYER_ID);
        }).getPlayerClass();
    }

    @Override
    public final BehaviorSubject<StatusInfo> getPlayerStatusEvents() {
        return this.playerStatusSubject;
    }

    @Override
    public final BehaviorSubject<Named> getPlayerEvents() {
        return this.playerEventSubject;
    }


    /** A player that opened its source becomes the current one, unless another took its place. */
    @Override
    public final void onPlayerReady(Player player) {
        if (currentPlayer == null) {
            currentPlayer = player;
        }
    }

    @Override
    public final void restart() {
        // Reopens the current engine, creating the default one first when none exists.
        getCurrentPlayer().open();
    }

    /** The page's player: the current one. */
    @Override
    public final PlayerDriver getDriver() {
        return getCurrentPlayer();
    }
}
