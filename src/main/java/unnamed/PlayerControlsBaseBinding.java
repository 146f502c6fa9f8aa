/*
 * Base binding for the player control panel. It exposes the root, a controls container, an artwork
 * ImageButton, the control buttons and the nested toolbar binding as public final fields, and it
 * holds the SettingsViewModel that drives the artwork. It declares two observable slots to the
 * superclass and attaches the toolbar binding as a contained child. A static inflate builds the
 * concrete binding from a layout resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBaseBinding extends ViewDataBinding {
    /**
     * Stored by the subclass's setPlayerState() and returned by getPlayerState(); it is null until
     * a state is supplied.
     */
    protected SettingsViewModel playerState;
    public final ImageButton castButton;
    public final ImageButton captionButton;
    public final RelativeLayout controlsLayout;
    public final Button forwardButton;
    /**
     * This is the binding of the included toolbar layout; the toolbar's own view is reached
     * through it, not through a field here.
     */
    public final ToolbarBaseBinding toolbarBinding;
    public final Button likeButton;
    public final Button closeButton;
    public final LinearLayout rootLayout;
    public final ImageButton lyricsButton;
    public final Button playButton;
    public final Button repeatButton;
    public final Button rewindButton;
    public final Button dislikeButton;
    public final Button nextButton;
    public final ImageButton moreButton;
    public final Button queueButton;
    public final Button previousButton;
    public final Button fullscreenButton;
    public final ImageButton volumeButton;
    public final ImageButton artworkImage;
    public final ImageButton shareButton;
    public final Button shuffleButton;
    public final ImageButton speedButton;
/**
 * The parameter order differs from the field order; each argument is copied into the field of the
 * same name.
 */
protected PlayerControlsBaseBinding(DataBindingComponent bindingComponent, View root
        , Button fullscreenButton
        , ImageButton shareButton
        , ImageButton castButton
        , Button nextButton
        , Button playButton
        , Button queueButton
        , ImageButton volumeButton
        , ImageButton moreButton
        , Button shuffleButton
        , Button rewindButton
        , Button closeButton
        , Button repeatButton
        , ImageButton artworkImage
        , ImageButton speedButton
        , Button dislikeButton
        , Button previousButton
        , Button likeButton
        , Button forwardButton
        , ImageButton captionButton
        , RelativeLayout controlsLayout
        , LinearLayout rootLayout
        , ImageButton lyricsButton
        , ToolbarBaseBinding toolbarBinding
        ) {
    // Two observable slots, local field ids 0 and 1, which the subclass's onFieldChange() switches
    // on.
    super(bindingComponent, root, 2);
    this.castButton = castButton;
    this.captionButton = captionButton;
    this.controlsLayout = controlsLayout;
    this.forwardButton = forwardButton;
    this.toolbarBinding = toolbarBinding;
    this.likeButton = likeButton;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.lyricsButton = lyricsButton;
    this.playButton = playButton;
    this.repeatButton = repeatButton;
    this.rewindButton = rewindButton;
    this.dislikeButton = dislikeButton;
    this.nextButton = nextButton;
    this.moreButton = moreButton;
    this.queueButton = queueButton;
    this.previousButton = previousButton;
    this.fullscreenButton = fullscreenButton;
    this.volumeButton = volumeButton;
    this.artworkImage = artworkImage;
    this.shareButton = shareButton;
    this.shuffleButton = shuffleButton;
    this.speedButton = speedButton;
        // Attaching the toolbar as a contained binding makes this binding its parent, so the
        // toolbar's rebind requests go through this binding.
        setContainedBinding(this.toolbarBinding);
    }
    /**
     * The subclass must store the value and mark it dirty so the next executeBindings() pass rebinds the artwork
     * background.
     */
    public abstract void setPlayerState(SettingsViewModel playerState);
    public final SettingsViewModel getPlayerState() {
        return playerState;
    }
    /**
     * The cast succeeds only if that layout's binding extends this class; otherwise
     * ClassCastException is thrown.
     */
    public static PlayerControlsBaseBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (PlayerControlsBaseBinding) DataBindingUtil.inflate(inflater, unnamed.R.layout.fragment_screen_buttons, root, DataBindingUtil.getDefaultComponent());
    }
}
