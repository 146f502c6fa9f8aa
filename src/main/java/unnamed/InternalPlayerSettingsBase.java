/*
 * Empty type extending PlayerComponent; it adds no members of its own.
 */
package unnamed;

public interface InternalPlayerSettingsBase extends PlayerComponent {
}
