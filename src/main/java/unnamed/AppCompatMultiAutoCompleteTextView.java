/*
 * A MultiAutoCompleteTextView with AppCompat tinting. The constructor wraps the context and
 * applies any popupBackground from the style to the dropdown. It then builds a background helper
 * and a text helper, which read the other XML attributes; the text helper tints the compound
 * drawables at once. From then on, background changes, tint getters and setters, drawable-state
 * changes and text appearance changes are forwarded to these helpers, and each input connection
 * passes through an AppCompat hook.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatHelpers;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.view.TintableBackgroundView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

public final class AppCompatMultiAutoCompleteTextView extends MultiAutoCompleteTextView
    implements TintableBackgroundView {

  /**
   * A single-attribute array, so index 0 in the constructor refers to popupBackground.
   */
  private static final int[] popupAttrs = new int[]{
      android.R.attr.popupBackground};

  private final AppCompatHelpers.BackgroundHelper backgroundHelper;
  private final AppCompatHelpers.TextHelper textHelper;

  public AppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
    // Uses the theme's autoCompleteTextViewStyle as the default style.
    this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
  }

  private AppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(TintContextWrapper.wrap(context), attrs, defStyleAttr);

    StyledAttributes attributes = StyledAttributes.obtain(getContext(),
        attrs, popupAttrs, defStyleAttr, 0);
    // Only a value present in the XML or the style replaces the dropdown background; otherwise the
    // framework's background stays.
    if (attributes.hasValue(0)) {
      setDropDownBackgroundDrawable(attributes.getDrawable(0));
    }
    // Recycled as soon as the one value has been read, before the helpers are created.
    attributes.typedArray.recycle();

    backgroundHelper = new AppCompatHelpers.BackgroundHelper(this);
    backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

    textHelper = new AppCompatHelpers.TextHelper(this);
    textHelper.loadFromAttributes(attrs, defStyleAttr);
    // Tints the compound drawables loaded from attributes right away, without waiting for a
    // drawable-state change.
    textHelper.applyCompoundDrawablesTints();
  }

  @Override
  public final void setDropDownBackgroundResource(int resId) {
    // The drawable is resolved through AppCompatResources instead of the framework's resource
    // lookup.
    setDropDownBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resId));
  }

  @Override
  public final void setBackgroundResource(int resId) {
    super.setBackgroundResource(resId);
    if (backgroundHelper != null) {
      backgroundHelper.onSetBackgroundResource(resId);
    }
  }

  @Override
  public final void setBackgroundDrawable(Drawable background) {
    super.setBackgroundDrawable(background);
    if (backgroundHelper != null) {
      backgroundHelper.onSetBackgroundDrawable();
    }
  }

  @Override
  public final void setSupportBackgroundTintList(ColorStateList tintList) {
    if (backgroundHelper != null) {
      backgroundHelper.setSupportBackgroundTintList(tintList);
    }
  }

  @Override
  public final ColorStateList getSupportBackgroundTintList() {
    return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintList() : null;
  }

  @Override
  public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
    if (backgroundHelper != null) {
      backgroundHelper.setSupportBackgroundTintMode(tintMode);
    }
  }

  @Override
  public final PorterDuff.Mode getSupportBackgroundTintMode() {
    return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintMode() : null;
  }

  @Override
  protected final void drawableStateChanged() {
    super.drawableStateChanged();
    if (backgroundHelper != null) {
      backgroundHelper.applySupportBackgroundTint();
    }
    if (textHelper != null) {
      textHelper.applyCompoundDrawablesTints();
    }
  }

  @Override
  public final void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    if (textHelper != null) {
      textHelper.onSetTextAppearance(context, resId);
    }
  }

  @Override
  public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
    // The framework builds the connection first; it is then handed to the helper together with the
    // editor info and this view.
    return AppCompatHelpers.onCreateInputConnection(super.onCreateInputConnection(editorInfo), editorInfo, this);
  }
}
