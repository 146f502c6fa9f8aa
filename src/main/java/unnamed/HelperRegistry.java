/*
 * Looks up helpers in a map from FirmwareHelperKey to Helper. The map is held by reference, so
 * later changes to it show here.
 */
package unnamed;

import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import java.util.Map;

public final class HelperRegistry implements HelperLookup {
    /**
     * Static, so every registry returns the same default object.
     */
    private static final Helper defaultHelper = new DefaultHelper();
    private Map<FirmwareHelperKey, Helper> helpersByType;

    @Override
    public final Map<FirmwareHelperKey, Helper> getHelperMap() {
        return this.helpersByType;
    }

    public HelperRegistry(Map<FirmwareHelperKey, Helper> helpers) {
        this.helpersByType = helpers;
    }

    @Override
    public final Helper findHelper(Class<? extends Helper> helperClass) {
        // Returns the first value, in the map's iteration order, whose runtime class equals
        // helperClass exactly; an instance of a subclass does not match, and no match throws
        // IllegalStateException.
        return Stream.of(this.helpersByType.entrySet())
                .map(Map.Entry::getValue)
                .filter(h -> matchesClass(helperClass, h))
                .findFirst()
                .orElseThrow(() -> missingHelperError(helperClass));
    }

    private static boolean matchesClass(Class<? extends Helper> helperClass, Helper helper) {
        return helper.getClass().equals(helperClass);
    }

    private static IllegalStateException missingHelperError(Class<? extends Helper> helperClass) {
        return new IllegalStateException("Helper for class " + helperClass + " not found!");
    }

    @Override
    public final Optional<Helper> findHelpersByName(String helperName) {
        // Matches on the key's id() compared with equals; no match gives an empty Optional rather
        // than an exception.
        return Stream.of(this.helpersByType.entrySet())
                .filter(entry -> matchesName(helperName, entry))
                .map(Map.Entry::getValue)
                .findFirst();
    }

    private static boolean matchesName(String helperName, Map.Entry entry) {
        return ((FirmwareHelperKey) entry.getKey()).id().equals(helperName);
    }

    @Override
    public final Helper getDefaultHelper() {
        return defaultHelper;
    }
}
