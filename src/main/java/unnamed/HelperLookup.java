/*
 * Finds Helper objects by exact class or by key id, gives the shared default, and exposes the
 * whole key-to-helper map.
 */
package unnamed;

import com.annimon.stream.Optional;
import java.util.Map;

public interface HelperLookup {
    Helper findHelper(Class<? extends Helper> helperClass);

    Optional<Helper> findHelpersByName(String helperName);

    Helper getDefaultHelper();

    Map<FirmwareHelperKey, Helper> getHelperMap();
}
