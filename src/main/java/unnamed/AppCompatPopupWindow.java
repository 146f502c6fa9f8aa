/*
 * A PopupWindow that reads overlapAnchor and popupBackground from attributes. From SDK 21 on, the
 * overlap flag is passed to PopupWindowCompat. On older SDKs it is kept in a field and emulated:
 * whenever the popup is shown as a dropdown or updated against an anchor, it is moved up by the
 * anchor's height.
 */
package unnamed;

import androidx.core.widget.PopupWindowCompat;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

final class AppCompatPopupWindow extends PopupWindow {
  /**
   * Evaluated once when the class loads; true below SDK 21.
   */
  private static final boolean shouldFixOverlapAnchor = Build.VERSION.SDK_INT < 21;
  private boolean overlapAnchor;

  public AppCompatPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    StyledAttributes attributes = StyledAttributes.obtain(
        context, attrs, AppResources.StyleableAttrs.PopupWindow, defStyleAttr, defStyleRes);
    if (attributes.hasValue(AppResources.StyleableAttrs.PopupWindow_overlapAnchor)) {
      boolean overlapAnchor = attributes.getBoolean(AppResources.StyleableAttrs.PopupWindow_overlapAnchor, false);
      if (shouldFixOverlapAnchor) {
        this.overlapAnchor = overlapAnchor;
      } else {
        PopupWindowCompat.setOverlapAnchor(this, overlapAnchor);
      }
    }

    this.setBackgroundDrawable(attributes.getDrawable(AppResources.StyleableAttrs.PopupWindow_android_popupBackground));
    attributes.typedArray.recycle();
  }

  @Override
  public final void showAsDropDown(View anchor, int xoff, int yoff) {
    if (shouldFixOverlapAnchor && overlapAnchor) {
      // Example: with an anchor 48 pixels tall and yoff 10, the popup is placed at -38, so its top
      // overlaps the anchor.
      yoff -= anchor.getHeight();
    }
    super.showAsDropDown(anchor, xoff, yoff);
  }

  @Override
  public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    if (shouldFixOverlapAnchor && overlapAnchor) {
      yoff -= anchor.getHeight();
    }
    super.showAsDropDown(anchor, xoff, yoff, gravity);
  }

  @Override
  public final void update(View anchor, int x, int y, int width, int height) {
    if (shouldFixOverlapAnchor && overlapAnchor) {
      y -= anchor.getHeight();
    }
    super.update(anchor, x, y, width, height);
  }
}
