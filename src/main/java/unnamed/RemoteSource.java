/*
 * One-method interface that produces a stream of string events for a given Context.
 */
package unnamed;

import io.reactivex.Observable;
import android.content.Context;

@FunctionalInterface
public interface RemoteSource {
    Observable<String> createSource(Context context);
}
