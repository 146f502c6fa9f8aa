/*
 * Identifies a model family that uses Mag245Options as its profile class and sets the model name
 * and update addresses, leaving the display name to the superclass.
 */
package unnamed;

abstract class Mag245DBaseModel extends StbModel {

    @Override
    public Class<? extends DeviceProfileBase> getProfileClass() {
        return Mag245Options.class;
    }

    @Override
    public String getModelName() {
        return "MAG245D";
    }

    @Override
    public String getUpdateListUrl() {
        return "http://mag.infomir.com.ua/245/update_list.txt";
    }

    @Override
    public String getImageUpdateUrl() {
        return "http://mag.infomir.com.ua/245/imageupdate";
    }
}
