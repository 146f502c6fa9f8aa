package unnamed;

/**
 * The engines that the automatic player tries, by their ids.
 */
public final class PlayerBackend {
    private PlayerBackend() {
    }

    /** The engine class of an id: "exo", "ijk", "mpv" or "internal". */
    public static Class<? extends Player> fromName(String name) {
        // A null name throws NullPointerException; any other unknown name, "internal" included,
        // gets MediaPlayerEngine.
        switch (name) {
            case "exo":
                return ExoPlayer.class;
            case "ijk":
                return IjkPlayer.class;
            case "mpv":
                return MpvPlayer.class;
            default:
                return MediaPlayerEngine.class;
        }
    }
}
