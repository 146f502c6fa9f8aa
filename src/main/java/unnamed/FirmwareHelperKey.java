/*
 * Annotation with four required String members; since no retention is given, it has the default
 * class retention.
 */
package unnamed;

public @interface FirmwareHelperKey {
    String type();

    String group();

    String name();
    String id();
}
