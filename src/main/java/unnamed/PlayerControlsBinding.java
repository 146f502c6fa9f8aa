/*
 * Concrete binding for the player control panel. Its one expression sets the artwork button's
 * drawable from the watched SettingsViewModel's selected value, choosing either a focused or a
 * plain button drawable. Every other control is only looked up and exposed. Dirty bits are 0x1 for
 * a whole change in local field 0, 0x2 for the player state being replaced or changed as a whole,
 * 0x4 for its field 8, and 0x8 for a full rebind. Invalidation, the pending check and each pass
 * are also passed on to the nested toolbar binding.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PlayerControlsBinding extends PlayerControlsBaseBinding {
private static final ViewDataBinding.IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
    // There are 23 slots. The root in slot 0 includes the toolbar layout under the tag name
    // toolbar, and that layout's binding fills slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar"},
        new int[] {2},
        new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    // The controls are found by id in slots 3 to 22. Slot 1, the artwork, has no id entry and is
    // found by its tag.
    sViewsWithIds.put(R.id.controlsLayout, 3);
    sViewsWithIds.put(R.id.fullscreenButton, 4);
    sViewsWithIds.put(R.id.playButton, 5);
    sViewsWithIds.put(R.id.nextButton, 6);
    sViewsWithIds.put(R.id.shuffleButton, 7);
    sViewsWithIds.put(R.id.repeatButton, 8);
    sViewsWithIds.put(R.id.closeButton, 9);
    sViewsWithIds.put(R.id.rewindButton, 10);
    sViewsWithIds.put(R.id.forwardButton, 11);
    sViewsWithIds.put(R.id.likeButton, 12);
    sViewsWithIds.put(R.id.dislikeButton, 13);
    sViewsWithIds.put(R.id.previousButton, 14);
    sViewsWithIds.put(R.id.queueButton, 15);
    sViewsWithIds.put(R.id.shareButton, 16);
    sViewsWithIds.put(R.id.volumeButton, 17);
    sViewsWithIds.put(R.id.speedButton, 18);
    sViewsWithIds.put(R.id.moreButton, 19);
    sViewsWithIds.put(R.id.captionButton, 20);
    sViewsWithIds.put(R.id.castButton, 21);
    sViewsWithIds.put(R.id.lyricsButton, 22);
}
/**
 * Starts with all bits set, so everything counts as dirty until the first executeBindings() pass.
 */
private long mDirtyFlags = -1L;

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the maps above: for example, slot 4 is the fullscreen button and
        // slot 22 is the lyrics button.
        super(bindingComponent, root
            , (Button) bindings[4]
            , (ImageButton) bindings[16]
            , (ImageButton) bindings[21]
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (Button) bindings[15]
            , (ImageButton) bindings[17]
            , (ImageButton) bindings[19]
            , (Button) bindings[7]
            , (Button) bindings[10]
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[18]
            , (Button) bindings[13]
            , (Button) bindings[14]
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (ImageButton) bindings[20]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageButton) bindings[22]
            , (ToolbarBaseBinding) bindings[2]
            );
        // These two views were found by tag rather than id, so their tags are cleared once they
        // are mapped.
        this.artworkImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xe mask that executeBindings() tests, so a full
                // invalidation redraws the artwork.
                mDirtyFlags = 0x8L;
        }
        // The toolbar binding keeps its own dirty flags, so it has to be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass counts as pending here, because executeBindings() runs the
        // toolbar's pass.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setPlayerState(SettingsViewModel PlayerState) {
        // Registering in slot 1 moves the observer off any previous state, and the new state's
        // field changes arrive as onFieldChange(1, ...).
        updateRegistration(1, PlayerState);
        this.playerState = PlayerState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 7 is passed to notifyPropertyChanged(...) after the dirty bit is set, before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return setFlagForField0(fieldId);
            case 1 :
                return setFlagForField1(fieldId);
            default:
                return false;
        }
    }
    private boolean setFlagForField0(int fieldId) {
        // Bit 0x1 lies outside 0xe, so on its own it leaves the artwork alone and only the
        // toolbar's pass runs.
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean setFlagForField1(int fieldId) {
        // Field id 0 marks the state as changed as a whole, the same as replacing it. Field id 8
        // sets 0x4, which also redraws the artwork. Any other id returns false.
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Taking a snapshot and resetting under the lock means a setter that runs meanwhile
            // marks the next pass and is not wiped out unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable playerStateSelectedValueMShowIntegerDrawPlayerStateAppContextInt444PlayerStateAppContextInt445PlayerStateAppContextInt446PlayerStateAppContextInt447 = null;
        int playerStateSelectedValueMValue = 0;
        unnamed.SettingsViewModel playerState = this.playerState;

        // 0xe is 0x2 | 0x4 | 0x8. For example, a field 8 change (0x4) passes this test, but 0x1
        // alone does not.
        if ((dirtyFlags & 0xeL) != 0) {
                if (playerState != null) {
                    // read playerState.selectedValue.mValue
                    playerStateSelectedValueMValue = playerState.selectedValue.mValue.intValue();
                }
                // With a null state the drawable stays null, so the artwork's image is cleared.
                if (playerState != null) {
                    int drawableId;
                    // values 4 to 6 get the focused background
                    switch(playerStateSelectedValueMValue) {
                        case 4:
                        case 5:
                        case 6:
                            drawableId = R.drawable.static_button_focused;
                            break;
                        // For example, a value of 3 or 7 gets the plain static_button drawable.
                        default:
                            drawableId = R.drawable.static_button;
                            break;
                    }
                    // AppCompatResources.getDrawable loads the drawable through the state's
                    // appContext, and it can also load vector drawables on older releases.
                    playerStateSelectedValueMShowIntegerDrawPlayerStateAppContextInt444PlayerStateAppContextInt445PlayerStateAppContextInt446PlayerStateAppContextInt447 = AppCompatResources.getDrawable(playerState.appContext, drawableId);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.artworkImage.setImageDrawable(playerStateSelectedValueMShowIntegerDrawPlayerStateAppContextInt444PlayerStateAppContextInt445PlayerStateAppContextInt446PlayerStateAppContextInt447);
        }
        // The toolbar's pending pass runs after this one on every pass, whatever bits were set
        // here.
        executeBindingsOn(toolbarBinding);
    }
}
