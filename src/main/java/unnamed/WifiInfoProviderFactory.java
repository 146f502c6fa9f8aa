package unnamed;

import android.content.Context;

public final class WifiInfoProviderFactory implements Factory {
    private final Provider2<Context> contextProvider;

    public WifiInfoProviderFactory(Provider2<Context> context) {
        contextProvider = context;
    }

    @Override // unnamed.Factory
    public final Object create() {
        Provider2<Context> provider = contextProvider;
        // The context is fetched from the provider on each create call.
        return new WifiInfoProvider(provider.get());
    }
}
