/*
 * Identifies a second model family: its own profile class and model name, a display name equal to
 * the model name, and the addresses for update lists and image updates.
 */
package unnamed;

abstract class AuraHd9BaseModel extends StbModel {

    @Override
    public Class<? extends DeviceProfileBase> getProfileClass() {
        return AuraHd9Profile.class;
    }

    @Override
    public String getDisplayName() {
        return getModelName();
    }

    @Override
    public String getModelName() {
        return "AuraHD9";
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
