package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import timber.log.Timber;

/**
 * Makes stored profiles from the provisioning file's profiles.
 */
public class ProfileCreator {
    /**
     * Takes a profile with the default values and sets each value the config gives under a
     * profile column's name ("name" and "uuid" included); unknown names are skipped.
     */
    public static ProfileRecord fromConfig(ProfileRecord defaults, Profile config) {
        // The cast throws ClassCastException unless defaults is a DBProfile; that same object is
        // filled in and returned, not a copy.
        DBProfile profile = (DBProfile) defaults;
        for (Map.Entry<String, Object> entry : config.getValues().entrySet()) {
            Object value = entry.getValue();
            // A null value is skipped, so the default stays.
            if (value == null) {
                continue;
            }
            switch (entry.getKey()) {
                case "name":
                    profile.setName(String.valueOf(value));
                    // continue goes to the next entry, so name and uuid never reach setField.
                    continue;
                case "uuid":
                    profile.setUuid(String.valueOf(value));
                    continue;
                default:
                    setField(profile, entry.getKey(), value);
            }
        }
        return profile;
    }

    private static void setField(DBProfile profile, String name, Object value) {
        try {
            // getField sees public fields only, inherited ones included; any other name is logged
            // as unknown.
            Field field = DBProfile.class.getField(name);
            if (Modifier.isStatic(field.getModifiers())) {
                return;
            }
            Class<?> type = field.getType();
            String text = String.valueOf(value);
            // Only boxed String, Boolean, Integer and Long fields are set; a field of any other
            // type, primitive int included, is left as it is with no log.
            if (type == String.class) {
                field.set(profile, text);
            } else if (type == Boolean.class) {
                // Any text but "true", in any letter case, gives false, for example "1" or "yes".
                field.set(profile, Boolean.valueOf(text));
            } else if (type == Integer.class) {
                // Text such as "12a" throws NumberFormatException, which is logged and leaves the
                // default.
                field.set(profile, Integer.valueOf(text));
            } else if (type == Long.class) {
                field.set(profile, Long.valueOf(text));
            }
        } catch (NoSuchFieldException e) {
            Timber.w("Unknown profile value %s in the config", name);
        } catch (IllegalAccessException | NumberFormatException e) {
            Timber.e(e);
        }
    }
}
