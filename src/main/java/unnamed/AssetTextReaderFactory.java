package unnamed;

import android.content.Context;

public final class AssetTextReaderFactory implements Factory {
    private final Provider2<Context> contextProvider;

    public AssetTextReaderFactory(Provider2<Context> context) {
        this.contextProvider = context;
    }

    @Override // unnamed.Factory
    public final Object create() {
        Provider2<Context> provider = this.contextProvider;
        // The context is fetched from the provider on each create call.
        return new AssetTextReader(provider.get());
    }
}
