/*
 * Adds a SeekBar's thumb and tick mark, read from XML attributes, to the base progress bar
 * drawable loading. loadDrawables reads the AppCompatSeekBar attributes and swaps in the tick mark
 * drawable so it calls back into the seek bar and follows its layout direction and state. It then
 * records any tick mark tint and tint mode and applies them through DrawableCompat. The tint
 * fields only take effect on a set tickMarkDrawable, which is why applyTickMarkTint runs again
 * after they are read.
 */
package unnamed;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

final class SeekBarTintHelper extends ProgressBarDrawableHelper {
    Drawable tickMarkDrawable;
    final SeekBar seekBar;

    private ColorStateList tickMarkTintList = null;
    private PorterDuff.Mode tickMarkTintMode = null;
    private boolean hasTickMarkTint = false;
    private boolean hasTickMarkTintMode = false;

    SeekBarTintHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    final void loadDrawables(AttributeSet attrs, int defStyleAttr) {
        // The base class loads its own drawables before the seek-bar-specific ones.
        super.loadDrawables(attrs, defStyleAttr);

        StyledAttributes styledAttributes = StyledAttributes.obtain(seekBar.getContext(), attrs,
                AppResources.StyleableAttrs.AppCompatSeekBar, defStyleAttr, 0);

        // A thumb is set only when the attribute yields one; otherwise the seek bar keeps its
        // current thumb.
        Drawable thumb = styledAttributes.getDrawableIfKnown(AppResources.StyleableAttrs.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }

        Drawable tickMark = styledAttributes.getDrawable(AppResources.StyleableAttrs.AppCompatSeekBar_tickMark);
        // The old tick mark's callback is cleared before it is replaced, so it can no longer
        // invalidate the seek bar.
        if (this.tickMarkDrawable != null) {
            this.tickMarkDrawable.setCallback(null);
        }
        this.tickMarkDrawable = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(this.seekBar);
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(this.seekBar));
            // A stateful drawable is given the seek bar's current state now, since otherwise it
            // would only see the next state change.
            if (tickMark.isStateful()) {
                tickMark.setState(this.seekBar.getDrawableState());
            }
            // At this point the tint fields still hold earlier values, so this call may apply
            // nothing new; the call at the end applies the tints read below.
            applyTickMarkTint();
        }

        // Redraw with the new tick mark
        this.seekBar.invalidate();

        if (styledAttributes.hasValue(AppResources.StyleableAttrs.AppCompatSeekBar_tickMarkTintMode)) {
            this.tickMarkTintMode = TintModeParser.parseTintMode(
                    styledAttributes.getInt(AppResources.StyleableAttrs.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }

        if (styledAttributes.hasValue(AppResources.StyleableAttrs.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = styledAttributes.getColorStateList(AppResources.StyleableAttrs.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }

        // The typed array is recycled once every attribute has been read, so no read may follow
        // this line.
        styledAttributes.typedArray.recycle();
        applyTickMarkTint();
    }

    private void applyTickMarkTint() {
        if (tickMarkDrawable != null) {
            if (hasTickMarkTint || hasTickMarkTintMode) {
                // mutate keeps the tint from affecting other users of the same drawable, and wrap
                // lets DrawableCompat tint it on older platforms; the wrapped drawable replaces
                // the field.
                tickMarkDrawable = DrawableCompat.wrap(tickMarkDrawable.mutate());
                if (hasTickMarkTint) {
                    DrawableCompat.setTintList(tickMarkDrawable, tickMarkTintList);
                }
                if (hasTickMarkTintMode) {
                    DrawableCompat.setTintMode(tickMarkDrawable, tickMarkTintMode);
                }
                if (tickMarkDrawable.isStateful()) {
                    tickMarkDrawable.setState(seekBar.getDrawableState());
                }
            }
        }
    }
}
