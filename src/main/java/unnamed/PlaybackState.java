package unnamed;

import java.util.HashMap;

/**
 * The playback state that the media session publishes.
 */
public interface PlaybackState {
    void reset();

    void setState(int state);

    void setTitle(String title);

    void setArtUrl(String artUrl);

    /**
     * Positions and durations are ints here, unlike the long values the players report.
     */
    void setPosition(int position);

    void setActions(int actions);

    void setDuration(int duration);

    HashMap<String, String> getExtras();

    void setActive(boolean active);
}
