package unnamed;

import android.content.Context;

/**
 * Makes a new DatabaseRecordStore on each call to a().
 */
public final class DatabaseRecordStoreFactory implements cvn {
    private final dgc<Context> contextProvider;

    public DatabaseRecordStoreFactory(final dgc<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object a() {
        return new DatabaseRecordStore(this.contextProvider.a());
    }
}
