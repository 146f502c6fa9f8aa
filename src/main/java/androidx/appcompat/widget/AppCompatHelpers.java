package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

/**
 * Opens AppCompat's package-private tint, text and hint helpers to the app's own copies of the
 * AppCompat views (unnamed.AppCompatImageView and the others), which live outside this package.
 */
public final class AppCompatHelpers {
    /**
     * Not instantiable; every member is a static bridge or a nested subclass.
     */
    private AppCompatHelpers() {
    }

    /**
     * Same arguments and result as the package-private call it forwards to, for views outside this
     * package.
     */
    public static void tintDrawable(Drawable drawable, TintState tint, int[] state) {
        AppCompatDrawableManager.tintDrawable(drawable, tint, state);
    }

    public static void fixDrawable(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }

    public static InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info, View view) {
        return AppCompatHintHelper.onCreateInputConnection(connection, info, view);
    }

    /** A tint list and mode, each with the flag that says it was set. */
    public static final class TintState extends TintInfo {
        /**
         * Overrides here only call super; each exists to make the inherited member public to
         * callers outside this package, and dropping one takes it away from them.
         */
        @Override
        public void clear() {
            super.clear();
        }
    }

    public static final class BackgroundHelper extends AppCompatBackgroundHelper {
        public BackgroundHelper(View view) {
            super(view);
        }

        @Override
        public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
            super.loadFromAttributes(attrs, defStyleAttr);
        }

        @Override
        public void onSetBackgroundResource(int resId) {
            super.onSetBackgroundResource(resId);
        }

        /**
         * A public no-argument form, not an override; it always passes null to the inherited
         * method.
         */
        public void onSetBackgroundDrawable() {
            super.onSetBackgroundDrawable(null);
        }

        @Override
        public void setSupportBackgroundTintList(ColorStateList tintList) {
            super.setSupportBackgroundTintList(tintList);
        }

        @Override
        public ColorStateList getSupportBackgroundTintList() {
            return super.getSupportBackgroundTintList();
        }

        @Override
        public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
            super.setSupportBackgroundTintMode(tintMode);
        }

        @Override
        public PorterDuff.Mode getSupportBackgroundTintMode() {
            return super.getSupportBackgroundTintMode();
        }

        @Override
        public void applySupportBackgroundTint() {
            super.applySupportBackgroundTint();
        }
    }

    public static final class TextHelper extends AppCompatTextHelper {
        public TextHelper(TextView view) {
            super(view);
        }

        @Override
        public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
            super.loadFromAttributes(attrs, defStyleAttr);
        }

        @Override
        public void applyCompoundDrawablesTints() {
            super.applyCompoundDrawablesTints();
        }

        @Override
        public void onSetTextAppearance(Context context, int resId) {
            super.onSetTextAppearance(context, resId);
        }
    }
}
