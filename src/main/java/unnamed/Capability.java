package unnamed;

import java.util.List;

/**
 * One of the page's stores of values, with the names its script objects use: the local storage's
 * items and keys, and plain values.
 */
public interface Capability extends DataStore {
    /** The names of the values kept, in the order they were first stored. */
    List<String> getKeys();

    /**
     * getItem, setItem and removeItem mirror the local storage's script methods. putString stores
     * a plain value, and query reads it back.
     */
    String getItem(String key);

    void setItem(String key, String value);

    void removeItem(String key);

    void putString(String key, String value);

    /** A value read as text; "" when there is none. */
    String query(String key);
}
