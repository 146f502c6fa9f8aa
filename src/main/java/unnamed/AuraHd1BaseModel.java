/*
 * Identifies one set-top model family: the profile class to load, a model name that also serves as
 * display name, and the addresses for update lists and image updates.
 */
package unnamed;

abstract class AuraHd1BaseModel extends StbModel {

    @Override
    public Class<? extends DeviceProfileBase> getProfileClass() {
        return AuraHd1Profile.class;
    }

    @Override
    public String getDisplayName() {
        return getModelName();
    }

    @Override
    public String getModelName() {
        return "AuraHD1";
    }

    @Override
    public String getUpdateListUrl() {
        return "http://mag.infomir.com.ua/AuraHD/update_list.txt";
    }

    @Override
    public String getImageUpdateUrl() {
        return "http://mag.infomir.com.ua/AuraHD/imageupdate";
    }
}
