/*
 * An ImageView that routes image and background tinting through two helpers. The constructor wraps
 * the context with TintContextWrapper, then builds the background helper and the image helper and
 * lets each read the XML attributes. Setting an image or a background, the support tint getters
 * and setters, and drawable-state changes are all forwarded to the matching helper, so the tint is
 * reapplied after the framework has done its part.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatHelpers;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.view.TintableBackgroundView;
import androidx.core.widget.TintableImageSourceView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView implements TintableBackgroundView, TintableImageSourceView {

  private final AppCompatHelpers.BackgroundHelper backgroundHelper;
  private final AppCompatImageHelper imageHelper;

  public AppCompatImageView(Context context) {
    this(context, null);
  }

  public AppCompatImageView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public AppCompatImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    // Java runs the superclass constructor before the helper fields are assigned, so any override
    // it calls finds them null. That is why the overrides check for null.
    super(TintContextWrapper.wrap(context), attributeSet, defStyleAttr);
    this.backgroundHelper = new AppCompatHelpers.BackgroundHelper(this);
    this.backgroundHelper.loadFromAttributes(attributeSet, defStyleAttr);

    this.imageHelper = new AppCompatImageHelper(this);
    this.imageHelper.loadFromAttributes(attributeSet, defStyleAttr);
  }

  @Override
  public void setImageResource(int resId) {
    if (imageHelper != null) {
      // The framework setImageResource is not called. The helper loads the resource itself and
      // sets the drawable, which comes back through setImageDrawable below, and then applies the
      // tint once more.
      imageHelper.setImageResourceCompat(resId);
    }
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    // The super call comes first so that applyImageTint sees the new drawable.
    super.setImageDrawable(drawable);
    if (imageHelper != null) {
      imageHelper.applyImageTint();
    }
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    super.setImageBitmap(bitmap);
    if (imageHelper != null) {
      imageHelper.applyImageTint();
    }
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    if (imageHelper != null) {
      imageHelper.applyImageTint();
    }
  }

  @Override
  public void setBackgroundResource(int resId) {
    super.setBackgroundResource(resId);
    if (backgroundHelper != null) {
      backgroundHelper.onSetBackgroundResource(resId);
    }
  }

  @Override
  public void setBackgroundDrawable(Drawable background) {
    super.setBackgroundDrawable(background);
    if (backgroundHelper != null) {
      backgroundHelper.onSetBackgroundDrawable();
    }
  }

  @Override
  public void setSupportBackgroundTintList(ColorStateList tintList) {
    if (backgroundHelper != null) {
      backgroundHelper.setSupportBackgroundTintList(tintList);
    }
  }

  @Override
  public ColorStateList getSupportBackgroundTintList() {
    return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintList() : null;
  }

  @Override
  public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
    if (backgroundHelper != null) {
      backgroundHelper.setSupportBackgroundTintMode(tintMode);
    }
  }

  @Override
  public PorterDuff.Mode getSupportBackgroundTintMode() {
    return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintMode() : null;
  }

  @Override
  public void setSupportImageTintList(ColorStateList tintList) {
    if (imageHelper != null) {
      imageHelper.setImageTintList(tintList);
    }
  }

  @Override
  public ColorStateList getSupportImageTintList() {
    return imageHelper != null ? imageHelper.getImageTintList() : null;
  }

  @Override
  public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
    if (imageHelper != null) {
      imageHelper.setImageTintMode(tintMode);
    }
  }

  @Override
  public PorterDuff.Mode getSupportImageTintMode() {
    return imageHelper != null ? imageHelper.getImageTintMode() : null;
  }

  @Override
  protected void drawableStateChanged() {
    // Runs after the framework has updated the drawable state, so both helpers tint with the new
    // state, such as pressed or focused.
    super.drawableStateChanged();
    if (backgroundHelper != null) {
      backgroundHelper.applySupportBackgroundTint();
    }
    if (imageHelper != null) {
      imageHelper.applyImageTint();
    }
  }

  @Override
  public boolean hasOverlappingRendering() {
    // Overlapping rendering is reported only when hasNoRippleBackground is true (the SDK predates
    // Lollipop or the background is not a ripple) and the framework also reports it.
    return (imageHelper.hasNoRippleBackground()) && super.hasOverlappingRendering();
  }
}
