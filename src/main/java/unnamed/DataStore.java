package unnamed;

import java.util.Collection;

/**
 * Values that a portal page keeps for its profile.
 */
public interface DataStore {
    String getString(String key);

    Boolean getBoolean(String key);

    Integer getInteger(String key);

    Boolean readBoolean(String key);

    Integer readInteger(String key);

    /**
     * Overloads are chosen by the value's static type, so a bare null value is ambiguous and needs
     * a cast.
     */
    boolean put(String key, String value);

    boolean put(String key, Integer value);

    boolean put(String key, Boolean value);

    boolean clear();

    boolean remove(String key);

    Collection getValues();

    String readString(String key);
}
