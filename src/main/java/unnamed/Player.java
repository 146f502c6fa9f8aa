package unnamed;

import io.reactivex.subjects.PublishSubject;
import android.view.Surface;
import android.view.SurfaceView;

import java.util.List;

/**
 * A playback engine: what the player manager, the page's player bridge and the menus drive.
 */
public interface Player extends PlayerOps, PlayerDriver {
    void setAspectRatio(int mode);

    int getAspectMode();

    void onResume();

    void pause();

    MediaSource getMediaSource();

    void setMediaSource(MediaSource mediaSource);

    long getMediaFlags();

    void open(MediaSource source);

    /** Opens the current source again. */
    void open();

    void reset();

    boolean prepareUrl(String rawUrl, boolean directAddress, String ifaceAddress);

    void setVideoMargins(int l, int t, int r, int b);

    void setDisplayFullscreen(boolean fullscreen);

    void onSurfaceReady();

    void updateVideoSize(int screenWidth, int screenHeight, int newL, int newT);

    void onVisibilityChanged(boolean isVisible);

    boolean isPaused();

    void setPaused(boolean paused);

    void selectNextAudioTrack(int step);

    void selectNextSubtitleTrack(int step);

    DisplayParams getDisplayParams();

    void setDisplayParams(DisplayParams displayParams);

    void notifyReady();

    /**
     * A PublishSubject: subscribers get only events sent after they subscribe.
     */
    PublishSubject<StatusInfo> getStateEvents();

    /**
     * The same holds here: track changes made before subscribing are not replayed.
     */
    PublishSubject<Named> getTrackEvents();

    ChannelCallback getTrackSource();

    void applyStoredSource(boolean useStoredSource);

    void setFullscreen(boolean v);

    /** Makes this engine the one that plays, as chosen from the menu. */
    void init();

    boolean isFullscreen();

    /** The page turns the subtitles on or off. */
    void setSubtitlesEnabled(boolean enabled);

    /**
     * In MpvPlayer, start only unpauses, while play loads the current address again.
     */
    void start();

    void play();

    void seekTo(long position);

    void setSurface(Surface surface);

    /**
     * In MpvPlayer this destroys the engine; resetPlayback only stops the file.
     */
    void release();

    /**
     * Whole-number speeds only.
     */
    void setSpeed(int speed);

    void setVolume(float volume);

    void setAudioTrack(int track);

    void setSubtitleTrack(int track);

    void setSubtitleEncoding(String encoding);

    MediaTrack getVideoTrack();

    List<MediaTrack> getVideoTracks();

    MediaTrack getAudioTrack();

    List<MediaTrack> getAudioTracks();

    MediaTrack getSubtitleTrack();

    List<MediaTrack> getSubtitleTracks();

}
