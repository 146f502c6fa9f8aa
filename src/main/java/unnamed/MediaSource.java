package unnamed;

import com.annimon.stream.Optional;

/**
 * The stream a player opens: its address as given and as played, its kind and what the media
 * session shows of it.
 */
public interface MediaSource {
    /**
     * In MediaSourceBase this is the played address when one is set, else the given one.
     */
    Optional<String> getUrlValue();

    /**
     * In MediaSourceBase, setUri clears this again.
     */
    void setPlaybackUrl(String url);

    String getDescription();

    void setType(int type);

    void setUri(String uri);

    void setTitle(String title);

    void setArtist(String artist);

    void setGenre(String genre);

    void setPath(String path);

    void setDuration(long durationMillis);

    Optional<String> getTitle();

    Optional<String> getArtUrl();

    /** Where playback should resume, in milliseconds, when the source says. */
    Optional<Long> getResumePosition();
}
