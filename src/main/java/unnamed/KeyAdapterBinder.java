/*
 * Sets the store that a KeyListAdapter loads its remotes and keys from.
 */
package unnamed;

public final class KeyAdapterBinder {
    public static void setSource(KeyListAdapter adapter, EntityStore dataSource) {
        adapter.source = dataSource;
    }
}
