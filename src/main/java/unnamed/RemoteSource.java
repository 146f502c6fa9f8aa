package unnamed;

import android.content.Context;

/**
 * Makes a stream of remote control event strings for a context.
 */
@FunctionalInterface
public interface RemoteSource {
    dac<String> createSource(Context context);
}
