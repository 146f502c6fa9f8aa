/*
 * Builds a key at runtime through FirmwareHelperKeyImpl, which throws NullPointerException if any
 * of the four strings is null.
 */
package unnamed;

public final class FirmwareHelperKeyFactory {
    public static FirmwareHelperKey create(String type, String group, String name, String id) {
        return new FirmwareHelperKeyImpl(type, group, name, id);
    }
}
