/*
 * Identifies a model family: its profile class, a model name and a separate short display name;
 * the update addresses are left to the superclass.
 */
package unnamed;

abstract class Mag200BaseModel extends StbModel {

    @Override
    public Class<? extends DeviceProfileBase> getProfileClass() {
        return Mag200Profile.class;
    }

    @Override
    public String getModelName() {
        return "MAG200";
    }

    @Override
    public String getDisplayName() {
        return "200";
    }
}
