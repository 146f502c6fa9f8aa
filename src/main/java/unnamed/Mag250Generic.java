package unnamed;

/**
 * The MAG 250, the model a profile runs as unless it names another.
 */
public class Mag250Generic extends StbModel {
    @Override
    public Class<? extends DeviceProfileBase> getProfileClass() {
        // Profiles that run as this model are served by DefaultHelper.
        return DefaultHelper.class;
    }

    @Override
    public String getModelName() {
        return "MAG250";
    }

    @Override
    public String getDisplayName() {
        return "250";
    }

    @Override
    public String getVersionName() {
        return "0.2.18-250";
    }

    @Override
    public String getVersionCode() {
        return "218";
    }

    @Override
    public String getBuildDate() {
        return "Mon Jan 6 12:00:00 UTC 2020";
    }

    /**
     * Static, so it can be read without a model instance.
     */
    public static String getGenericName() {
        return "Generic";
    }
}
