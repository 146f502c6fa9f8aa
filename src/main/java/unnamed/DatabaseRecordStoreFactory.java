/*
 * Supplies DatabaseRecordStore instances to the dependency graph. Each get() passes the context
 * provider's current value to the constructor, which opens the database at once.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

/**
 * Makes a new DatabaseRecordStore on each call to get().
 */
public final class DatabaseRecordStoreFactory implements Factory {
    private final Provider<Context> contextProvider;

    public DatabaseRecordStoreFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new DatabaseRecordStore(this.contextProvider.get());
    }
}
