/*
 * Sets the player dependency on an audio language provider by direct field assignment, replacing
 * any earlier value.
 */
package unnamed;

import com.telvovia.stbemu.gui.menu.AudioLanguageActionProvider;

public final class AudioLanguageActionProviderInjector {
    public static void injectMediaPlayerHelper(AudioLanguageActionProvider audioLanguageActionProvider, PlayerSwitcher mediaPlayerHelper) {
        audioLanguageActionProvider.mediaPlayerHelper = mediaPlayerHelper;
    }
}
