/*
 * Loads and tints an ImageView's image in the AppCompat way. loadFromAttributes reads srcCompat,
 * tint and tintMode from the view's XML attributes. setImageResourceCompat loads an image through
 * AppCompatResources. The tint setters store a list and a mode in imageTint. The setters and
 * setImageResourceCompat end in applyImageTint, which the owning view also calls after each image
 * or drawable-state change; it retints the current drawable from the tint the view reports through
 * ImageViewCompat, or from imageTint, or from fallbackTint.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatHelpers;
import androidx.core.widget.ImageViewCompat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class AppCompatImageHelper {

  private final ImageView view;
  /**
   * Tint given through setImageTintList or setImageTintMode. It is created on the first of those
   * calls, so null means neither has been called yet.
   */
  private AppCompatHelpers.TintState imageTint;
  private AppCompatHelpers.TintState fallbackTint;
  /**
   * Scratch state reused by applyFrameworkTint, so a tint pass needs no new allocation after the
   * first.
   */
  private AppCompatHelpers.TintState tmpTint;

  public AppCompatImageHelper(ImageView view) {
    this.view = view;
  }

  public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    StyledAttributes attributes = StyledAttributes.obtain(
        this.view.getContext(), attrs, AppResources.StyleableAttrs.AppCompatImageView, defStyleAttr, 0);
    try {
      Drawable drawable = this.view.getDrawable();
      // An image already on the view takes priority over srcCompat, so srcCompat is loaded only
      // into an empty view. The value -1 marks the attribute as absent.
      if (drawable == null) {
        int id = attributes.getResourceId(AppResources.StyleableAttrs.AppCompatImageView_srcCompat, -1);
        if (id != -1) {
          drawable = AppCompatResources.getDrawable(this.view.getContext(), id);
          if (drawable != null) {
            this.view.setImageDrawable(drawable);
          }
        }
      }

      if (drawable != null) {
        AppCompatHelpers.fixDrawable(drawable);
      }

      if (attributes.hasValue(AppResources.StyleableAttrs.AppCompatImageView_tint)) {
        ImageViewCompat.setImageTintList(this.view, attributes.getColorStateList(AppResources.StyleableAttrs.AppCompatImageView_tint));
      }

      if (attributes.hasValue(AppResources.StyleableAttrs.AppCompatImageView_tintMode)) {
        // The stored int is read with -1 when it is missing and handed to TintModeParser together
        // with a null default.
        ImageViewCompat.setImageTintMode(this.view, TintModeParser.parseTintMode(attributes.getInt(AppResources.StyleableAttrs.AppCompatImageView_tintMode, -1),
            null));
      }
    } finally {
      // Recycled in finally, so the typed array is released even when reading an attribute throws.
      attributes.typedArray.recycle();
    }
  }

  public final void setImageResourceCompat(int resId) {
    // Resource id 0 clears the image instead of looking it up. In both cases the tint is reapplied
    // afterwards.
    if (resId != 0) {
      Drawable drawable = AppCompatResources.getDrawable(this.view.getContext(), resId);
      if (drawable != null) {
        AppCompatHelpers.fixDrawable(drawable);
      }

      this.view.setImageDrawable(drawable);
    } else {
      this.view.setImageDrawable(null);
    }

    this.applyImageTint();
  }

  final boolean hasNoRippleBackground() {
    Drawable background = this.view.getBackground();
    // Below Lollipop this is always true. From Lollipop on, it is true for a null background and
    // for any background that is not a RippleDrawable.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ||
        !(background instanceof RippleDrawable);
  }

  final void setImageTintList(ColorStateList tintList) {
    if (this.imageTint == null) {
      this.imageTint = new AppCompatHelpers.TintState();
    }

    // mTintList holds the list and mHasTintList records that it was set; the same for the mode.
    this.imageTint.mTintList = tintList;
    this.imageTint.mHasTintList = true;
    this.applyImageTint();
  }

  final ColorStateList getImageTintList() {
    return this.imageTint != null ? this.imageTint.mTintList : null;
  }

  final void setImageTintMode(PorterDuff.Mode tintMode) {
    if (this.imageTint == null) {
      this.imageTint = new AppCompatHelpers.TintState();
    }

    this.imageTint.mTintMode = tintMode;
    this.imageTint.mHasTintMode = true;
    this.applyImageTint();
  }

  final PorterDuff.Mode getImageTintMode() {
    return this.imageTint != null ? this.imageTint.mTintMode : null;
  }

  final void applyImageTint() {
    Drawable drawable = this.view.getDrawable();
    if (drawable != null) {
      AppCompatHelpers.fixDrawable(drawable);
    }

    if (drawable != null) {
      // The tint reported through ImageViewCompat is tried first, but only where
      // hasRippleTintSupport allows it. If that step is skipped or finds no tint, imageTint wins
      // over fallbackTint. With neither set, the drawable is left untinted.
      if (!this.hasRippleTintSupport() || !this.applyFrameworkTint(drawable)) {
        if (this.imageTint != null) {
          AppCompatHelpers.tintDrawable(drawable, this.imageTint, this.view.getDrawableState());
        } else if (this.fallbackTint != null) {
          AppCompatHelpers.tintDrawable(drawable, this.fallbackTint, this.view.getDrawableState());
        }
      }
    }
  }

  private boolean hasRippleTintSupport() {
    int sdk = Build.VERSION.SDK_INT;
    // Example: on SDK 21 this is true, on SDK 28 it is true only when fallbackTint is non-null,
    // and on SDK 19 it is false.
    return sdk > Build.VERSION_CODES.LOLLIPOP ?
        fallbackTint != null
        : sdk == Build.VERSION_CODES.LOLLIPOP;
  }

  private boolean applyFrameworkTint(Drawable drawable) {
    if (tmpTint == null) {
      tmpTint = new AppCompatHelpers.TintState();
    }

    AppCompatHelpers.TintState tintInfox = this.tmpTint;
    // The shared scratch state is cleared before it is refilled from the view's current tint.
    tintInfox.clear();
    ColorStateList tintList = ImageViewCompat.getImageTintList(this.view);
    if (tintList != null) {
      tintInfox.mHasTintList = true;
      tintInfox.mTintList = tintList;
    }

    PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(this.view);
    if (tintMode != null) {
      tintInfox.mHasTintMode = true;
      tintInfox.mTintMode = tintMode;
    }

    // Returns true only when the view reports a tint list or a tint mode. Otherwise the caller
    // falls back to imageTint or fallbackTint.
    if (tintInfox.mHasTintList || tintInfox.mHasTintMode) {
      AppCompatHelpers.tintDrawable(drawable, tintInfox, this.view.getDrawableState());
      return true;
    }

    return false;
  }
}
