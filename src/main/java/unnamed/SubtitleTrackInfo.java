package unnamed;

/** A subtitle track as the page's player object lists it. */
final class SubtitleTrackInfo extends PageTrackInfo {
    /**
     * Adds nothing to PageTrackInfo; the arguments are passed on unchanged.
     */
    SubtitleTrackInfo(int pid, String[] languages, String name) {
        super(pid, languages, name);
    }
}
