package unnamed;

import java.util.List;

/**
 * Source of playback controllers.
 */
public interface ProfileProvider {
    List<PlaybackController> getProfiles();
}
