/*
 * Registers this family's generic model under key generic, named by its static name, during base
 * construction.
 */
package unnamed;

public class Mag200Profile extends TvSystemProfileBase  {

    @Override
    public final void registerProfiles() {

        String claName = Mag200GenericModel.getGenericName();
        Route profile = new ModelProfile(claName, Mag200GenericModel.class);

        profiles.put("generic", profile);
    }
}
