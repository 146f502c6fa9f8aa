package unnamed;

/**
 * Row item wrapping one profile for the adapter.
 */
public final class ProfileItem {
    public Profile2 profile;

    public ProfileItem(Profile2 profile) {
        this.profile = profile;
    }
}
