package unnamed;

/** An audio track as the page's player object lists it. */
final class AudioTrackInfo extends PageTrackInfo {
    /**
     * Adds nothing to PageTrackInfo; its type alone marks the track as audio.
     */
    AudioTrackInfo(int pid, String[] languages, String name) {
        super(pid, languages, name);
    }
}
