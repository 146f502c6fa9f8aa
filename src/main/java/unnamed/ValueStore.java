package unnamed;

import android.content.SharedPreferences;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the columns of one row by field name, as preferences do.
 */
public interface ValueStore {
    /**
     * Every stored column of the row by field name, as SharedPreferences.getAll gives them.
     */
    Map<String, ?> getAll(Row row);

    <T2> T2 getValue(Row row, String key, T2 defaultValue);

    boolean contains(Row row, String key);

    <T2> void putValue(Row record, String fieldName, T2 value, SqlPreferences sqlPreferences,
            List<SharedPreferences.OnSharedPreferenceChangeListener> listeners);

    /** Writes the row back. */
    void commit(Row record);
}
