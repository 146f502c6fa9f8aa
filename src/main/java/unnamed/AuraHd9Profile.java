/*
 * Registers this family's generic model under key generic, named by its static name, during base
 * construction.
 */
package unnamed;

public class AuraHd9Profile extends TvSystemProfileBase  {

    @Override
    public final void registerProfiles() {

        String claName = AuraHd9GenericModel.getGenericName();
        Route profile = new ModelProfile(claName, AuraHd9GenericModel.class);

        profiles.put("generic", profile);
    }
}
