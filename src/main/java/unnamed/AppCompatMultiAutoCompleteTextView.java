package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

public final class AppCompatMultiAutoCompleteTextView extends MultiAutoCompleteTextView
    implements hd {

  /**
   * This is a one-element array, so index 0 below refers to popupBackground.
   */
  private static final int[] popupAttrs = new int[]{
      android.R.attr.popupBackground};

  private final bp backgroundHelper;
  private final ci textHelper;

  public AppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
    // The default style is l.a.autoCompleteTextViewStyle.
    this(context, attrs, l.a.autoCompleteTextViewStyle);
  }

  private AppCompatMultiAutoCompleteTextView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(da.a(context), attrs, defStyleAttr);

    dd attributes = dd.a(getContext(),
        attrs, popupAttrs, defStyleAttr, 0);
    if (attributes.f(0)) {
      setDropDownBackgroundDrawable(attributes.a(0));
    }
    // Recycled before the helpers are created, once popupBackground has been read.
    attributes.a.recycle();

    backgroundHelper = new bp(this);
    backgroundHelper.a(attrs, defStyleAttr);

    textHelper = new ci(this);
    textHelper.a(attrs, defStyleAttr);
    textHelper.a();
  }

  @Override
  public final void setDropDownBackgroundResource(int resId) {
    // The resource is resolved through z.b and not the framework lookup.
    setDropDownBackgroundDrawable(z.b(getContext(), resId));
  }

  @Override
  public final void setBackgroundResource(int resId) {
    super.setBackgroundResource(resId);
    // The super constructor may call this override before backgroundHelper is assigned, so it can
    // be null here.
    if (backgroundHelper != null) {
      backgroundHelper.a(resId);
    }
  }

  @Override
  public final void setBackgroundDrawable(Drawable background) {
    super.setBackgroundDrawable(background);
    if (backgroundHelper != null) {
      backgroundHelper.a();
    }
  }

  @Override
  public final void setSupportBackgroundTintList(ColorStateList tintList) {
    if (backgroundHelper != null) {
      backgroundHelper.a(tintList);
    }
  }

  @Override
  public final ColorStateList getSupportBackgroundTintList() {
    return backgroundHelper != null ? backgroundHelper.b() : null;
  }

  @Override
  public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
    if (backgroundHelper != null) {
      backgroundHelper.a(tintMode);
    }
  }

  @Override
  public final PorterDuff.Mode getSupportBackgroundTintMode() {
    return backgroundHelper != null ? backgroundHelper.c() : null;
  }

  @Override
  protected final void drawableStateChanged() {
    super.drawableStateChanged();
    if (backgroundHelper != null) {
      backgroundHelper.d();
    }
    // textHelper is null only while the super constructor runs.
    if (textHelper != null) {
      textHelper.a();
    }
  }

  @Override
  public final void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    if (textHelper != null) {
      textHelper.a(context, resId);
    }
  }

  @Override
  public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
    // The framework connection is passed through bw.a together with editorInfo and this view.
    return bw.a(super.onCreateInputConnection(editorInfo), editorInfo, this);
  }
}
