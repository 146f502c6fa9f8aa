package unnamed;

/**
 * The family that a profile uses when its model is none of the others: the MAG 250.
 */
public final class DefaultHelper extends TvSystemProfileBase {
    /** Registers the single generic model under the key "generic". */
    @Override
    public void registerProfiles() {
        // The name comes from Mag250Generic, so the label and the class stay paired.
        profiles.put("generic", new ModelProfile(Mag250Generic.getGenericName(), Mag250Generic.class));
    }
}
