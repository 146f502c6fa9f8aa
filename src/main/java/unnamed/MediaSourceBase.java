package unnamed;

import com.annimon.stream.Optional;

/**
 * A stream the page asks to play: its address as given, the address the player really opens
 * (after the multicast and proxy rewrites), and its kind.
 */
public class MediaSourceBase implements MediaSource {
    protected String url;
    protected int cachedType;
    private String playbackUrl;
    private String title;
    private String artUrl;

    @Override
    public Optional<String> getUrlValue() {
        // The rewritten address wins; the result is empty only when neither address is set.
        return Optional.ofNullable(playbackUrl != null ? playbackUrl : url);
    }

    @Override
    public void setPlaybackUrl(String url) {
        // Null falls back to the address as given.
        this.playbackUrl = url;
    }

    @Override
    public String getDescription() {
        // Shows both addresses, so a rewrite can be compared with its input.
        return "{url: " + url + ", type: " + getSourceType() + ", playbackUrl: " + playbackUrl + "}";
    }

    @Override
    public void setType(int type) {
        // Read back through getSourceType.
        this.cachedType = type;
    }

    private String artist;
    private String genre;
    private String path;
    private long durationMillis;

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setArtist(String artist) {
        this.artist = artist;
    }

    @Override
    public void setGenre(String genre) {
        this.genre = genre;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setDuration(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public void setUri(String uri) {
        this.url = uri;
        // A new address drops the old rewrite, which belonged to the previous stream.
        this.playbackUrl = null;
    }

    /** The kind of stream, as the page gave it (0 when it didn't). */
    public int getSourceType() {
        return cachedType;
    }

    @Override
    public Optional<String> getTitle() {
        return Optional.ofNullable(title);
    }

    @Override
    public Optional<String> getArtUrl() {
        return Optional.ofNullable(artUrl);
    }

    /** A source from the page carries no resume position. */
    @Override
    public Optional<Long> getResumePosition() {
        return Optional.empty();
    }
}
