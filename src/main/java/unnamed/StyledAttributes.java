package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.TintTypedArray;

/**
 * A view's styled attributes, read with AppCompat's drawable and colour lookups. The caller
 * recycles {@link #typedArray} once every attribute has been read.
 */
final class StyledAttributes {
    final TintTypedArray typedArray;

    private StyledAttributes(TintTypedArray typedArray) {
        this.typedArray = typedArray;
    }

    static StyledAttributes obtain(Context context, AttributeSet attrs, int[] styleable,
            int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(TintTypedArray.obtainStyledAttributes(
                context, attrs, styleable, defStyleAttr, defStyleRes));
    }

    boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    Drawable getDrawable(int index) {
        return typedArray.getDrawable(index);
    }

    /** The drawable only when AppCompat knows how to load it, else null. */
    Drawable getDrawableIfKnown(int index) {
        return typedArray.getDrawableIfKnown(index);
    }

    ColorStateList getColorStateList(int index) {
        return typedArray.getColorStateList(index);
    }

    int getInt(int index, int defaultValue) {
        return typedArray.getInt(index, defaultValue);
    }

    boolean getBoolean(int index, boolean defaultValue) {
        return typedArray.getBoolean(index, defaultValue);
    }

    int getResourceId(int index, int defaultValue) {
        return typedArray.getResourceId(index, defaultValue);
    }
}
