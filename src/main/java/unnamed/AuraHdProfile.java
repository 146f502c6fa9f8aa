/*
 * Registers the family's generic model under key generic, named by its static name, during base
 * construction.
 */
package unnamed;

public class AuraHdProfile extends TvSystemProfileBase  {

    @Override
    public final void registerProfiles() {

        String claName = AuraHdGenericModel.getGenericName();
        Route profile = new ModelProfile(claName, AuraHdGenericModel.class);

        profiles.put("generic", profile);
    }
}
