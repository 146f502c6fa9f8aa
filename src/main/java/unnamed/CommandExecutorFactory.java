/*
 * Dagger factory that builds a new CommandExecutor on each get(). It asks the providers for a
 * Context and a TextReader at call time, so each instance gets whatever they return then.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class CommandExecutorFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<TextReader> readerProvider;

    public CommandExecutorFactory(Provider<Context> context, Provider<TextReader> textReader) {
        this.contextProvider = context;
        this.readerProvider = textReader;
    }

    @Override // unnamed.Factory
    public final Object get() {
        Provider<Context> provider = this.contextProvider;
        Provider<TextReader> reader = this.readerProvider;
        return new CommandExecutor(provider.get(), reader.get());
    }
}
