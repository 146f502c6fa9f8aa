/*
 * Builds the emulated device client from the profile settings. The instance keeps the client and
 * its stream store so the component's factories share them.
 */
package unnamed;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;
import timber.log.Timber;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class PortalModule {
    /**
     * Stays null until PortalModuleClientFactory has built a client and assigned it.
     */
    StreamStore cache;
    /**
     * Null until the first successful client build; the client factory checks it so the client is
     * built only once.
     */
    BaseDevice client;

    public PortalModule() {
        this.client = null;
    }

    /**
     * Finds the helpers for the profile's STB model, or the default set. It takes the first
     * profile entry whose key equals the firmware and creates its target class through the public
     * no-arg constructor. With no match it uses Mag250Generic. On a reflection or null-pointer
     * failure it logs and returns null.
     */
    static NavigationHost createStalkerClient(HelperLookup clientRegistry, ProfileSettings settings) {
        var helpers = clientRegistry.findHelpersByName(settings.getStbModel()).orElseGet(clientRegistry::getDefaultHelper);

        var targetClass = Stream.of(helpers.getProfiles())
                .filter(entry -> matchesEntryKey(settings, entry))
                .map(Map.Entry::getValue)
                .findFirst();

        try {
            NavigationHost instance;
            if (targetClass.isPresent()) {
                instance = targetClass.get().getTarget().getConstructor().newInstance();
            } else {
                instance = new Mag250Generic();
            }

            instance.setSystemSettings(new SystemSettings(settings));
            return instance;
        } catch (NoSuchMethodException e) {
            Timber.e(e);
            // Reached only when a target class was found, because the fallback is built with a
            // plain constructor call.
            Timber.d("Have you declared a public constructor for class %s?", targetClass.get().getTarget().getName());
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NullPointerException e) {
            Timber.e(e);
        }

        return null;
    }

    private static boolean matchesEntryKey(ProfileSettings settings, Map.Entry entry) {
        // Exact, case-sensitive match; the raw key is cast to String.
        return ((String) entry.getKey()).equals(settings.getFirmware());
    }
}
