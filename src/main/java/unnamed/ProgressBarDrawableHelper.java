/*
 * Reads a ProgressBar's indeterminate and progress drawables from its XML attributes and replaces
 * them with versions whose bitmap parts are drawn as tiled, rounded shapes. loadDrawables fetches
 * both attributes, rebuilds animation frames one by one and passes drawables to wrapDrawable.
 * wrapDrawable walks wrapped and layered drawables recursively. Each bitmap becomes a
 * ShapeDrawable with a repeating shader, and bitmaps on progress layers are also placed inside a
 * horizontal ClipDrawable, so the bar's level decides how much of them shows.
 */
package unnamed;

import androidx.core.graphics.drawable.WrappedDrawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Custom progressBar drawable helper
 */
@SuppressWarnings("JavadocReference")
class ProgressBarDrawableHelper {
    /**
     * Order matters: loadDrawables reads index 0 as the indeterminate drawable and index 1 as the
     * progress drawable.
     */
    private static final int[] progressAttrs = new int[]{
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };

    private final ProgressBar progressBar;
    /**
     * Holds the first bitmap found while wrapping; later bitmaps don't replace it.
     */
    Bitmap firstBitmap;

    ProgressBarDrawableHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    void loadDrawables(AttributeSet attrs, int defStyleAttr) {
        final StyledAttributes styledAttributes = StyledAttributes.obtain(this.progressBar.getContext(), attrs, progressAttrs, defStyleAttr, 0);

        Drawable drawable = styledAttributes.getDrawableIfKnown(0);
        if (drawable != null) {
            ProgressBar progressBar = this.progressBar;
            boolean isAnimationDrawable = drawable instanceof AnimationDrawable;

            if (isAnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                // Each frame is wrapped with clipping on and set to level 10000, the maximum
                // drawable level. Without that, a ClipDrawable frame at level 0 would show
                // nothing.
                final int N = animationDrawable.getNumberOfFrames();
                AnimationDrawable convertedAnimation = new AnimationDrawable();
                // The rebuilt animation keeps the source's one-shot setting and, below, each
                // frame's duration.
                convertedAnimation.setOneShot(animationDrawable.isOneShot());
                for (int i = 0; i < N; i++) {
                    Drawable frame = wrapDrawable(animationDrawable.getFrame(i), true);
                    frame.setLevel(10000);
                    convertedAnimation.addFrame(frame, animationDrawable.getDuration(i));
                }

                convertedAnimation.setLevel(10000);
                drawable = convertedAnimation;
            }

            progressBar.setIndeterminateDrawable(drawable);
        }

        drawable = styledAttributes.getDrawableIfKnown(1);
        if (drawable != null) {
            // The top level of the progress drawable is not clipped; inside wrapDrawable only its
            // progress and secondaryProgress layers are.
            this.progressBar.setProgressDrawable(wrapDrawable(drawable, false));
        }

        // Recycled only after both drawables have been read from it.
        styledAttributes.typedArray.recycle();
    }

    /**
     * Returns a drawable with the same structure in which bitmap leaves are replaced; wrap says
     * whether such a leaf is clipped horizontally. Drawables of any other type come back
     * unchanged.
     */
    private Drawable wrapDrawable(Drawable drawable, boolean wrap) {
        Drawable result = drawable;

        // A wrapper is updated in place: its inner drawable is replaced, and the same wrapper
        // object is returned.
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrappedDrawable = (WrappedDrawable) drawable;
            Drawable glyph = wrappedDrawable.getWrappedDrawable();
            if (glyph != null) {
                wrappedDrawable.setWrappedDrawable(wrapDrawable(glyph, wrap));
            }
            result = drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawables = new Drawable[numberOfLayers];

            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // Each layer's clipping is chosen from its own id, not from the caller's wrap, so
                // a background layer is never clipped, even inside a clipped parent.
                drawables[i] = wrapDrawable(layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }

            LayerDrawable newLayerDrawable = new LayerDrawable(drawables);
            // Copies the layer ids to the new drawable so that ProgressBar can still find its
            // progress layers by id.
            for (int j = 0; j < numberOfLayers; j++) {
                newLayerDrawable.setId(j, layerDrawable.getId(j));
            }

            result = newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable draw = (BitmapDrawable) drawable;
            final Bitmap bitmap = draw.getBitmap();

            if (firstBitmap == null) {
                firstBitmap = bitmap;
            }

            // Eight radii, an x and a y for each corner, all 5 pixels; with no inset, the shape is
            // a filled rounded rectangle.
            RoundRectShape shape = new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);

            // Repeats the bitmap across the width and extends its edge pixels vertically, so it
            // fills a bar of any size.
            BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);

            // Carries the bitmap's colour filter over, so any tint stays.
            shapeDrawable.getPaint().setColorFilter(draw.getPaint().getColorFilter());
            result = shapeDrawable;
            if (wrap) {
                // With Gravity.LEFT the level fills from the left: level 5000 shows the left half.
                result = new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            }
        }

        return result;
    }
}
