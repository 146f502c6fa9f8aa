/*
 * A raw javax.inject Provider whose get builds a new HelperRegistry from the map provider's
 * current map on every call, so callers must cast the Object it returns.
 */
package unnamed;

import javax.inject.Provider;
import java.util.Map;

public final class HelperRegistryProvider implements Provider {
    private final Provider<Map<FirmwareHelperKey, Helper>> helperMapProvider;

    public HelperRegistryProvider(Provider<Map<FirmwareHelperKey, Helper>> helperMapProvider) {
        this.helperMapProvider = helperMapProvider;
    }

    @Override
    public final Object get() {
        return new HelperRegistry(this.helperMapProvider.get());
    }
}
