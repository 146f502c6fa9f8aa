/*
 * Empty type over PlayerComponent; ExternalIntentPlayer casts its located settings to it.
 */
package unnamed;

public interface ExternalPlayerSettingsBase extends PlayerComponent
{

}
