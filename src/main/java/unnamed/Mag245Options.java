package unnamed;

/**
 * The MAG 245D family. The tree holds its base model (Mag245DBaseModel) but no concrete model, so
 * it registers none.
 */
public final class Mag245Options extends TvSystemProfileBase {
    /**
     * Empty: this family adds nothing when profiles are registered.
     */
    @Override
    public void registerProfiles() {
    }
}
