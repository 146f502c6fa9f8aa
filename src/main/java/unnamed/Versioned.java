package unnamed;

/**
 * A profile's portal data entry that can be copied to another profile.
 */
public interface Versioned extends Row {
    /** Forgets the row id, so that the entry is stored as a new row. */
    void reset();

    /** Moves the entry to the profile with this id. */
    void setVersion(Long profileId);
}
