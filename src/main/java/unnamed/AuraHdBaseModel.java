/*
 * Identifies a third model family: its profile class, a model name that doubles as display name,
 * and its own update-list and image-update addresses.
 */
package unnamed;

abstract class AuraHdBaseModel extends StbModel {

    @Override
    public Class<? extends DeviceProfileBase> getProfileClass() {
        return AuraHdProfile.class;
    }

    @Override
    public String getDisplayName() {
        return getModelName();
    }

    @Override
    public String getModelName() {
        return "AuraHD";
    }

    @Override
    public String getUpdateListUrl() {
        return "http://update.infomir.com/AuraHD/update_list.txt";
    }

    @Override
    public String getImageUpdateUrl() {
        return "http://update.infomir.com/AuraHD/imageupdate";
    }
}
