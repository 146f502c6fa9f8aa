package unnamed;

import android.content.Context;

public final class CommandExecutorFactory implements Factory {
    private final Provider2<Context> contextProvider;
    private final Provider2<TextReader> readerProvider;

    public CommandExecutorFactory(Provider2<Context> context, Provider2<TextReader> textReader) {
        this.contextProvider = context;
        this.readerProvider = textReader;
    }

    @Override // unnamed.Factory
    public final Object create() {
        Provider2<Context> provider = this.contextProvider;
        Provider2<TextReader> reader = this.readerProvider;
        // Both dependencies come from their providers on each create call.
        return new CommandExecutor(provider.get(), reader.get());
    }
}
