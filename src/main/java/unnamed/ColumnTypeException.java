package unnamed;

/**
 * A migration asked for a column whose default value has no SQL type.
 */
public class ColumnTypeException extends Exception {
    /**
     * A checked exception, so migration code must catch or declare it.
     */
    public ColumnTypeException(String message) {
        super(message);
    }
}
