package unnamed;

/**
 * Row item wrapping one profile for the adapter.
 */
public final class ProfileItem {
    public DBProfile profile;

    public ProfileItem(DBProfile profile) {
        this.profile = profile;
    }
}
