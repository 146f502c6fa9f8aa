/*
 * Renders an observable OptionsViewModel item into a row: the title text, a progress bar fed by
 * the item's index, the root layout's visibility driven by its expanded flag, and the thumbnail's
 * background colour and visibility. setItem() registers the item in observable slot 0, so its
 * field changes come back through onFieldChange() and setFlagForItem() as dirty bits.
 * executeBindings() takes a snapshot of those bits and updates only the views whose masks they
 * match. invalidateAll() sets the full-rebind bit, which makes every view update.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 item replaced, 0x2 expanded, 0x4 and 0x10 other item fields, 0x8 index, 0x20
 * full rebind. 0x40 to 0x400 are set only within a single executeBindings() pass.
 */
public final class ItemImageBinding extends ItemImageBaseBinding {
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds = null;
private final ProgressBar progressBar;
private final TextView titleView;
private long mDirtyFlags = -1L;

    public ItemImageBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, the four slots are found by tag: 0 is the root layout, 1 the thumbnail,
        // 2 the progress bar and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.progressBar = (ProgressBar) bindings[2];
        // Each mapped view's lookup tag is cleared.
        this.progressBar.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and every mask in executeBindings() includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(OptionsViewModel Item) {
        // Registering first moves the observer from any previous item to the new one. After that,
        // changes to the old item no longer mark this binding dirty.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only local field 0, the item, is registered in this class, so any other local id is reported
     * as not handled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return setFlagForItem(fieldId);
        }
        return false;
    }
    private boolean setFlagForItem(int fieldId) {
        // Field id 0 sets the same bit as replacing the item, and ids 3 to 6 each set their own
        // bit. Any other id returns false, so that change does not dirty the binding.
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 6: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitleMValue = null;
        unnamed.OptionsViewModel item = this.item;
        int itemIndexMValue;
        int thumbnailVisibility;
        int itemRootLayoutAndroidViewVisibilityVISIBLEItemRootLayoutAndroidViewVisibilityGONE;

        // 0x3f covers bits 0x1 through 0x20. If none of them is set, the else branch supplies
        // defaults and no view below is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The mask 0x31 means the item, a 0x10 field change or a full rebind. For example,
            // with only bit 0x2 set, 0x2 & 0x31 = 0, so the title is neither read nor set.
            if ((dirtyFlags & 0x31L) != 0 && item != null) {
                // read item.title.mValue
                itemTitleMValue = item.title.mValue;
            }
            // This is the starting value for the root layout; it becomes VISIBLE only when
            // expanded reads true.
            itemRootLayoutAndroidViewVisibilityVISIBLEItemRootLayoutAndroidViewVisibilityGONE = View.GONE;
            // The thumbnail visibility that gets applied is always GONE, because it is applied
            // later under the same 0x25 mask that picks GONE here.
            if ((dirtyFlags & 0x25L) != 0) {
                    if ((dirtyFlags & 0x25L) != 0) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                    }
                    thumbnailVisibility = View.GONE;
            } else {
                    thumbnailVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                boolean itemExpandedMValue;
                // A null item counts as not expanded, which hides the root layout.
                if (item != null) {
                    // read item.expanded.mValue
                    itemExpandedMValue = item.expanded.mValue.booleanValue();
                } else {
                    itemExpandedMValue = false;
                }

                    if ((dirtyFlags & 0x23L) != 0) {
                        if(itemExpandedMValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                if (itemExpandedMValue) {
                    itemRootLayoutAndroidViewVisibilityVISIBLEItemRootLayoutAndroidViewVisibilityGONE = View.VISIBLE;
                }
            } else {
                itemRootLayoutAndroidViewVisibilityVISIBLEItemRootLayoutAndroidViewVisibilityGONE = View.VISIBLE;
            }
            // The index is read on bits 0x1, 0x8 or 0x20; a null item gives a progress of 0.
            if ((dirtyFlags & 0x29L) != 0 && item != null) {
                // read item.index.mValue
                itemIndexMValue = item.index.mValue.intValue();
            } else {
                itemIndexMValue = 0;
            }
        } else {
            // Every update below is guarded by a mask that lies inside 0x3f, so on this branch
            // none of these values reaches a view.
            itemIndexMValue = 0;
            itemRootLayoutAndroidViewVisibilityVISIBLEItemRootLayoutAndroidViewVisibilityGONE = View.VISIBLE;
            thumbnailVisibility = View.VISIBLE;
        }
        // This is the thumbnail's background colour, resolved only when the thumbnail is being
        // rebound.
        int androidColorColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLOR = 0;
        if((dirtyFlags & 0x25L) != 0) {
            // Context.getColor exists from API 23; older releases use the Resources call.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                androidColorColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLOR = thumbnailImage.getContext().getColor(R.color.color_200_99_99_99_6);
            }
        else {
                    androidColorColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLOR = thumbnailImage.getResources().getColor(R.color.color_200_99_99_99_6);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // For example, an index of 7 sets the bar's progress to 7, and the bar's maximum still
            // caps what is drawn.
            this.progressBar.setProgress(itemIndexMValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitleMValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // This runs on bits 0x1, 0x2 or 0x20, so a change to expanded alone (0x2) updates only
            // this view.
            this.rootLayout.setVisibility(itemRootLayoutAndroidViewVisibilityVISIBLEItemRootLayoutAndroidViewVisibilityGONE);
        }
        if((dirtyFlags & 0x25L) != 0) {
            // setBackground exists from API 16; older releases use setBackgroundDrawable.
            if(Build.VERSION.SDK_INT >= 16) {
                thumbnailImage.setBackground(new ColorDrawable(androidColorColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLOR));
            } else {
                thumbnailImage.setBackgroundDrawable(new ColorDrawable(androidColorColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLORAndroidOsBuildVERSIONSDKINTThisThisThisThisThisRootLayoutThisGetResourcesGetColor2099099196COLOR));
            }
            this.thumbnailImage.setVisibility(thumbnailVisibility);
        }
    }
}
