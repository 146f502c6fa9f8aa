/*
 * Registers the generic model under key generic, named by its static name; called from the base
 * constructor.
 */
package unnamed;

public class AuraHd1Profile extends TvSystemProfileBase  {

    @Override
    public final void registerProfiles() {

        String claName = AuraHd1GenericModel.getGenericName();
        Route profile = new ModelProfile(claName, AuraHd1GenericModel.class);

        profiles.put("generic", profile);
    }
}
