package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Tints the wrapped ImageView's drawable. imageTint holds values set through the setters, and
 * tmpTint is scratch space reused by applyFrameworkTint.
 */
public final class AppCompatImageHelper {

  private final ImageView view;
  private db imageTint;
  private db fallbackTint;
  private db tmpTint;

  public AppCompatImageHelper(ImageView view) {
    this.view = view;
  }

  /**
   * srcCompat is read only when the view has no drawable yet, so a drawable set earlier wins. The
   * attributes are recycled in finally, so they are released even if loading throws.
   */
  public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    dd attributes = dd.a(
        this.view.getContext(), attrs, l.j.AppCompatImageView, defStyleAttr, 0);
    try {
      Drawable drawable = this.view.getDrawable();
      if (drawable == null) {
        // -1 means srcCompat is absent.
        int id = attributes.g(l.j.AppCompatImageView_srcCompat, -1);
        if (id != -1) {
          drawable = z.b(this.view.getContext(), id);
          if (drawable != null) {
            this.view.setImageDrawable(drawable);
          }
        }
      }

      if (drawable != null) {
        cn.b(drawable);
      }

      if (attributes.f(l.j.AppCompatImageView_tint)) {
        hu.a(this.view, attributes.e(l.j.AppCompatImageView_tint));
      }

      if (attributes.f(l.j.AppCompatImageView_tintMode)) {
        hu.a(this.view, cn.a(attributes.a(l.j.AppCompatImageView_tintMode, -1),
            null));
      }
    } finally {
      attributes.a.recycle();
    }
  }

  public final void setImageResourceCompat(int resId) {
    if (resId != 0) {
      Drawable drawable = z.b(this.view.getContext(), resId);
      if (drawable != null) {
        cn.b(drawable);
      }

      this.view.setImageDrawable(drawable);
    } else {
      this.view.setImageDrawable(null);
    }

    this.applyImageTint();
  }

  /**
   * Returns true below API 21, or when the background is not a RippleDrawable.
   */
  final boolean hasNoRippleBackground() {
    Drawable background = this.view.getBackground();
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ||
        !(background instanceof RippleDrawable);
  }

  final void setImageTintList(ColorStateList tintList) {
    if (this.imageTint == null) {
      this.imageTint = new db();
    }

    // a holds the list and d records that it was set. b and c do the same for the mode.
    this.imageTint.a = tintList;
    this.imageTint.d = true;
    this.applyImageTint();
  }

  final ColorStateList getImageTintList() {
    return this.imageTint != null ? this.imageTint.a : null;
  }

  final void setImageTintMode(PorterDuff.Mode tintMode) {
    if (this.imageTint == null) {
      this.imageTint = new db();
    }

    this.imageTint.b = tintMode;
    this.imageTint.c = true;
    this.applyImageTint();
  }

  final PorterDuff.Mode getImageTintMode() {
    return this.imageTint != null ? this.imageTint.b : null;
  }

  /**
   * Does nothing without a drawable. The view's framework tint is tried first when allowed, then
   * imageTint, then fallbackTint.
   */
  final void applyImageTint() {
    Drawable drawable = this.view.getDrawable();
    if (drawable != null) {
      cn.b(drawable);
    }

    if (drawable != null) {
      if (!this.hasRippleTintSupport() || !this.applyFrameworkTint(drawable)) {
        if (this.imageTint != null) {
          bu.a(drawable, this.imageTint, this.view.getDrawableState());
        } else if (this.fallbackTint != null) {
          bu.a(drawable, this.fallbackTint, this.view.getDrawableState());
        }
      }
    }
  }

  /**
   * Returns true on API 21 exactly. Above 21 it is true only when fallbackTint is non-null. Below
   * 21 it is always false.
   */
  private boolean hasRippleTintSupport() {
    int sdk = Build.VERSION.SDK_INT;
    return sdk > Build.VERSION_CODES.LOLLIPOP ?
        fallbackTint != null
        : sdk == Build.VERSION_CODES.LOLLIPOP;
  }

  /**
   * Returns false when the view has neither a tint list nor a tint mode, so the caller falls back
   * to its own tint.
   */
  private boolean applyFrameworkTint(Drawable drawable) {
    if (tmpTint == null) {
      tmpTint = new db();
    }

    db tintInfox = this.tmpTint;
    tintInfox.a();
    ColorStateList tintList = hu.a(this.view);
    if (tintList != null) {
      tintInfox.d = true;
      tintInfox.a = tintList;
    }

    PorterDuff.Mode tintMode = hu.b(this.view);
    if (tintMode != null) {
      tintInfox.c = true;
      tintInfox.b = tintMode;
    }

    if (tintInfox.d || tintInfox.c) {
      bu.a(drawable, tintInfox, this.view.getDrawableState());
      return true;
    }

    return false;
  }
}
