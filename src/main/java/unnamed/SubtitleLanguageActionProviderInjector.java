/*
 * Sets the player dependency on a subtitle language provider by direct field assignment, replacing
 * any earlier value.
 */
package unnamed;

import com.telvovia.stbemu.gui.menu.SubtitleLanguageActionProvider;

public final class SubtitleLanguageActionProviderInjector {
    public static void injectMediaPlayerHelper(SubtitleLanguageActionProvider subtitleLanguageActionProvider, PlayerSwitcher mediaPlayerHelper) {
        subtitleLanguageActionProvider.mediaPlayerHelper = mediaPlayerHelper;
    }
}
