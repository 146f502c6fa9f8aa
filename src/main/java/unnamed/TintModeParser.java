package unnamed;

import android.graphics.PorterDuff;

import androidx.appcompat.widget.DrawableUtils;

/** Reads a tintMode attribute value (src_over, src_in, …) as a PorterDuff mode. */
final class TintModeParser {
    private TintModeParser() {
    }

    static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // Hands off to appcompat's DrawableUtils, which returns defaultMode for any value it does
        // not know.
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
