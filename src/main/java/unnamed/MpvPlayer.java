package unnamed;

import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mpv.MpvLib;
import timber.log.Timber;

/**
 * The mpv engine ("mpv"): plays through libmpv (a stand-in here, see stubs/mpv), with the
 * options of the mpv engine's settings row.
 */
public class MpvPlayer extends BaseVideoPlayer {
    private final MpvLib mpv = new MpvLib();
    private float volume = 1f;
    private String subtitleEncoding = "utf-8";

    public MpvPlayer(PlayerSwitcher router) {
        super(router);
        // Set before any file loads, so every event of the first file arrives.
        mpv.setObserver(this::onMpvEvent);
        initSurface();
    }

    private void onMpvEvent(int eventId) {
        // Translates libmpv events into the shared player states.
        switch (eventId) {
            case MpvLib.EVENT_FILE_LOADED:
                setState(PlayerStates.PREPARED);
                break;
            case MpvLib.EVENT_PLAYBACK_RESTART:
                setState(2);
                break;
            case MpvLib.EVENT_END_FILE:
                setState(PlayerStates.BUFFER_COMPLETED);
                break;
            default:
                Timber.e("mpv can't play %s", getUrl());
                setState(PlayerStates.ERROR);
                break;
        }
    }

    @Override
    protected void startPlayback() {
        String url = getUrl();
        // An empty address never reaches libmpv.
        if (url.isEmpty()) {
            setState(PlayerStates.NO_SOURCE);
            return;
        }
        try {
            // Options go in before loadFile, so this file opens with them.
            applyOptions((MpvPlayerSettingsBase) ServiceLocator.get(this));
            mpv.loadFile(url);
            // Reached only when loadFile did not throw.
            sessionState.start();
        } catch (IOException | IllegalStateException e) {
            Timber.e(e);
            setState(PlayerStates.ERROR);
        }
    }

    /** The engine row's options, as libmpv takes them; an unset one keeps mpv's default. */
    private void applyOptions(MpvPlayerSettingsBase settings) {
        // Each Boolean has three values: null keeps mpv's default, true sends the on value (hwdec
        // gets "mediacodec"), false sends "no".
        flag("hwdec", settings.getHardwareDecoding(), "mediacodec");
        flag("interpolation", settings.getVideoInterpolation(), "yes");
        flag("gpu-debug", settings.getGpuDebug(), "yes");
        flag("vd-lavc-fast", settings.getVideoFastDecode(), "yes");
        // Debanding is on for any non-empty text; it is never switched off here.
        text("deband", settings.getVideoDebanding() == null || settings.getVideoDebanding().isEmpty() ? null : "yes");
        text("video-sync", settings.getVideoSync());
        text("scale", settings.getVideoScale());
        text("dscale", settings.getVideoDownscale());
        text("tscale", settings.getVideoTscale());
    }

    private void flag(String name, Boolean on, String onValue) {
        if (on != null) {
            mpv.setOptionString(name, on ? onValue : "no");
        }
    }

    private void text(String name, String value) {
        // Empty text counts as unset.
        if (value != null && !value.isEmpty()) {
            mpv.setOptionString(name, value);
        }
    }

    @Override
    protected void pausePlayback() {
        mpv.setPaused(true);
    }

    @Override
    protected void setDisplaySurface(Surface surface) {
        setSurface(surface);
    }

    @Override
    protected void onSurfaceDestroyed() {
        releaseSurface();
    }

    @Override
    public void start() {
        // Only unpauses; loading a file is play's job.
        mpv.setPaused(false);
    }

    @Override
    public void play() {
        startPlayback();
    }

    @Override
    public void stop() {
        super.stop();
        mpv.stop();
    }

    @Override
    public void suspend() {
        // Pauses but keeps the file loaded, unlike stop.
        pausePlayback();
        setState(4);
    }

    @Override
    public void seekTo(long position) {
        mpv.seek(position);
    }

    @Override
    public long getCurrentPosition() {
        return mpv.getPosition();
    }

    @Override
    public long getDuration() {
        return mpv.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mpv.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        // No partial figure: 100 once a duration is known, 0 before that.
        return mpv.getDuration() > 0 ? 100 : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        mpv.attachSurface(surface);
    }

    @Override
    public void releaseSurface() {
        mpv.detachSurface();
    }

    @Override
    public void resetPlayback() {
        mpv.stop();
    }

    @Override
    public void release() {
        // Destroys the libmpv instance; resetPlayback only stops the file.
        mpv.destroy();
    }

    /** Speeds below 1 play at the normal rate. */
    @Override
    public void setSpeed(int speed) {
        mpv.setOptionString("speed", String.valueOf(Math.max(1, speed)));
    }

    @Override
    public int getSelectedTrack() {
        return 0;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        // Kept here so getVolume answers without asking libmpv; it starts at 1.
        this.volume = volume;
        mpv.setVolume(volume);
    }

    @Override
    public void setAudioTrack(int track) {
        mpv.setOptionString("aid", String.valueOf(track));
    }

    @Override
    public void setSubtitleTrack(int track) {
        mpv.setOptionString("sid", String.valueOf(track));
    }

    @Override
    public void setSubtitleEncoding(String encoding) {
        // Stored so getSubtitleEncoding can answer; it starts as utf-8.
        subtitleEncoding = encoding;
        mpv.setOptionString("sub-codepage", encoding);
    }

    @Override
    public String getSubtitleEncoding() {
        return subtitleEncoding;
    }

    @Override
    public MediaTrack getVideoTrack() {
        return new TrackInfo();
    }

    @Override
    public List<MediaTrack> getVideoTracks() {
        return new ArrayList<>();
    }

    @Override
    public MediaTrack getAudioTrack() {
        return new TrackInfo();
    }

    @Override
    public List<MediaTrack> getAudioTracks() {
        return new ArrayList<>();
    }

    @Override
    public MediaTrack getSubtitleTrack() {
        return new TrackInfo();
    }

    @Override
    public List<MediaTrack> getSubtitleTracks() {
        return new ArrayList<>();
    }

    @Override
    public boolean isSeekable() {
        // A stream whose duration is 0 or unknown can't seek.
        return mpv.getDuration() > 0;
    }
}
