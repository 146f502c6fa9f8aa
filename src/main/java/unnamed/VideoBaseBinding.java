/*
 * Base binding for a video screen, exposing a FrameLayout container, a SurfaceView, an ExoPlayer
 * SubtitleView and a caption TextView as public final fields. It declares no observable slots.
 * Each constructor argument is copied into the field of the same name, in an order that differs
 * from the parameters.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SubtitleView;

public abstract class VideoBaseBinding extends ViewDataBinding {
    public final TextView captionView;
    public final FrameLayout container;
    public final SubtitleView subtitleView;
    public final SurfaceView surfaceView;
protected VideoBaseBinding(DataBindingComponent bindingComponent, View root
        , SubtitleView subtitleView
        , FrameLayout container
        , SurfaceView surfaceView
        , TextView captionView
        ) {
    super(bindingComponent, root, 0);
    this.captionView = captionView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.surfaceView = surfaceView;
    }
}
