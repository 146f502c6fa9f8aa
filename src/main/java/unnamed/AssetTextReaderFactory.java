/*
 * Dagger factory that builds a new AssetTextReader on each get(), using the Context the provider
 * returns at that call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class AssetTextReaderFactory implements Factory {
    private final Provider<Context> contextProvider;

    public AssetTextReaderFactory(Provider<Context> context) {
        this.contextProvider = context;
    }

    @Override // unnamed.Factory
    public final Object get() {
        Provider<Context> provider = this.contextProvider;
        return new AssetTextReader(provider.get());
    }
}
