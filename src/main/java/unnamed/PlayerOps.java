package unnamed;

import android.view.SurfaceView;

/**
 * What every player answers and does alone, whatever engine plays: the transport, the queries and
 * the layout of its surface.
 */
public interface PlayerOps {
    void applyLayoutParams();

    void fitVideoToDisplay();

    int getBufferedPercentage();

    long getCurrentPosition();

    long getDuration();

    int getSelectedTrack();

    String getSubtitleEncoding();

    SurfaceView getVideoSurface();

    String getUrl();

    int getVideoHeight();

    int getVideoWidth();

    float getVolume();

    boolean isDisplayFullscreen();

    boolean isPlaying();

    boolean isSeekable();

    void releaseSurface();

    /**
     * MpvPlayer stops the file here but keeps the engine; release destroys it.
     */
    void resetPlayback();

    void stop();

    /**
     * MpvPlayer pauses here and keeps the file loaded.
     */
    void suspend();
}
