/*
 * Empty marker extending PlayerComponent; MultiBackendPlayer casts its located settings to it.
 */
package unnamed;

public interface AutoPlayerSettingsBase extends PlayerComponent {
}
