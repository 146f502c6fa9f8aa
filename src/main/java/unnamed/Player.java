package unnamed;

import io.reactivex.subjects.PublishSubject;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * A playback engine: what the player manager, the page's player bridge and the menus drive.
 */
public interface Player extends SurfaceHolder.Callback {
    void setAspectRatio(int mode);

    int getAspectMode();

    void stop();

    void onResume();

    void pause();

    MediaSource getMediaSource();

    void setMediaSource(MediaSource mediaSource);

    SurfaceView getVideoSurface();

    String getUrl();

    long getMediaFlags();

    void open(MediaSource source);

    boolean prepareUrl(String rawUrl, boolean directAddress, String ifaceAddress);

    boolean isSizeKnown();

    void setVideoMargins(int l, int t, int r, int b);

    void setPlayerMuted(boolean muted);

    void onSurfaceReady();

    void updateVideoSize(int screenWidth, int screenHeight, int newL, int newT);

    void applyLayoutParams();

    void fitVideoToDisplay();

    void onVisibilityChanged(boolean isVisible);

    boolean isPaused();

    void setPaused(boolean paused);

    void selectNextAudioTrack(int looking);

    void selectNextSubtitleTrack(int looking);

    VideoInfo2 getDisplayParams();

    void setDisplayParams(VideoInfo2 displayParams);

    void notifyReady();

    PublishSubject<PlayerEvent> getStateEvents();

    PublishSubject<Named> getTrackEvents();

    ChannelCallback getTrackSource();

    void applyStoredSource(boolean flag);

    int getVideoWidth();

    int getVideoHeight();

    void setFullscreen(boolean v);

    void start();

    void play();

    void suspend();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getBufferedPercentage();

    void setSurface(Surface surface);

    void releaseSurface();

    void resetPlayback();

    void release();

    void setSpeed(int speed);

    int getSelectedTrack();

    float getVolume();

    void setVolume(float volume);

    void setAudioTrack(int track);

    void setSubtitleTrack(int track);

    void setSubtitleEncoding(String encoding);

    String getSubtitleEncoding();

    StorageInfo getVideoTrack();

    List<StorageInfo> getVideoTracks();

    StorageInfo getAudioTrack();

    List<StorageInfo> getAudioTracks();

    StorageInfo getSubtitleTrack();

    boolean isSeekable();
}
