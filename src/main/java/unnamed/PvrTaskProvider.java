package unnamed;

import java.util.List;

/**
 * Hands out the recording tasks of the recording service.
 */
public interface PvrTaskProvider {
    /**
     * Returns the recording tasks, not profiles, whatever the name says.
     */
    List<PvrTask> getProfiles();
}
