package unnamed;

/**
 * A row of one of the app's tables, kept by the entity store.
 */
public interface Row {
    Long getId();

    /** Writes the row back to the store. */
    void markDirty();
}
