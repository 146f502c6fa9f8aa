package unnamed;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Stand-in for the mpv engine ("mpv"): libmpv, its native renderer, can't be had here. It keeps
 * the engine's settings and reports every source as an error, so the automatic player moves on to
 * its next engine.
 */
public class MpvPlayer extends BaseVideoPlayer {
    private final MpvPlayerSettingsBase settings;

    public MpvPlayer(ActivityRouter router) {
        super(router);
        settings = (MpvPlayerSettingsBase) ServiceLocator.get(this);
    }

    @Override
    protected void startPlayback() {
        Timber.w("libmpv is not available; can't play %s", getUrl());
        setState(6);
    }

    @Override
    protected void pausePlayback() {
    }

    @Override
    protected void setDisplaySurface(Surface surface) {
    }

    @Override
    protected void onSurfaceDestroyed() {
    }

    @Override
    public void start() {
        startPlayback();
    }

    @Override
    public void play() {
        startPlayback();
    }

    @Override
    public void suspend() {
        setState(4);
    }

    @Override
    public void seekTo(long position) {
    }

    @Override
    public long getCurrentPosition() {
        return 0L;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void releaseSurface() {
    }

    @Override
    public void resetPlayback() {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSpeed(int speed) {
    }

    @Override
    public int getSelectedTrack() {
        return -1;
    }

    @Override
    public float getVolume() {
        return 0f;
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setAudioTrack(int track) {
    }

    @Override
    public void setSubtitleTrack(int track) {
    }

    @Override
    public void setSubtitleEncoding(String encoding) {
    }

    @Override
    public String getSubtitleEncoding() {
        return "utf-8";
    }

    @Override
    public StorageInfo getVideoTrack() {
        return new TrackInfo();
    }

    @Override
    public List<StorageInfo> getVideoTracks() {
        return new ArrayList<>();
    }

    @Override
    public StorageInfo getAudioTrack() {
        return new TrackInfo();
    }

    @Override
    public List<StorageInfo> getAudioTracks() {
        return new ArrayList<>();
    }

    @Override
    public StorageInfo getSubtitleTrack() {
        return new TrackInfo();
    }

    @Override
    public List<StorageInfo> getSubtitleTracks() {
        return new ArrayList<>();
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
