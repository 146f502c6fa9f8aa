package unnamed;

import timber.log.Timber;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class ExternalIntentPlayer extends BaseVideoPlayer {
    private final ExternalPlayerSettingsBase settings;

    public ExternalIntentPlayer(PlayerSwitcher router) {
        super(router);
        // Casts the ServiceLocator result for this player; an object of another type fails here
        // with ClassCastException.
        settings = (ExternalPlayerSettingsBase) ServiceLocator.get(this);
        mediaSource = new MediaSourceBase();
    }

    @Override
    public final void start() {
        // Only records state 2; nothing is launched until play() sends the intent.
        setState(2);
    }

    @Override
    public final void play() {
        Intent intent = new Intent("android.intent.action.VIEW");
        // A blank or whitespace-only url only logs, leaving the state and the other app untouched.
        if (this.getUrl().trim().isEmpty()) {
            Timber.d("URL is NULL");
        } else {
            // State 8 is set before launching, so a failed launch goes from 8 to 5 through stop().
            this.setState(8);
            intent.setDataAndType(Uri.parse(this.getUrl()), "video/*");
            // These extras are fixed, position 0 and an empty title, whatever the current item
            // holds.
            intent.putExtra("position", 0);
            intent.putExtra("title", "");
            intent.putExtra("return_result", true);
            intent.putExtra("secure_uri", true);
            try {
                // 1002 is the request code the hosting activity's onActivityResult receives, which
                // tells this reply apart from others.
                this.activity.startActivityForResult(intent, 1002);
            } catch (ActivityNotFoundException e) {
                this.stop();
            }

        }
    }

    @Override
    public void stop() {
        super.stop();
        // Set after the base stop, so 5 replaces whatever state the base stop leaves.
        this.setState(5);
    }

    @Override
    public void suspend() {
        this.setState(4);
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
        // True only while the state equals 2.
        return this.state == 2;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public final void setSurface(Surface surface) {
    }

    @Override
    public void releaseSurface() {
    }

    @Override
    public void resetPlayback() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void pause() {
        super.pause();
    }

    @Override
    public final void setSpeed(int speed) {
        (new StringBuilder("setSpeed(")).append(speed).append(")");
    }

    @Override
    public int getSelectedTrack() {
        return 0;
    }

    @Override
    public float getVolume() {
        return 0.0F;
    }

    @Override
    public final void setVolume(float volume) {
        (new StringBuilder("setVolume(")).append(volume).append(")");
    }

    @Override
    public final void setAudioTrack(int track) {
    }

    @Override
    public final void setSubtitleTrack(int track) {
        (new StringBuilder("setSpuTrack(")).append(track).append(")");
    }

    @Override
    public final void setSubtitleEncoding(String encoding) {
        (new StringBuilder("setSubtitlesEncoding(")).append(encoding).append(")");
    }

    @Override
    public String getSubtitleEncoding() {
        // A fixed value: setSubtitleEncoding stores nothing, so this never changes.
        return "utf-8";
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
        return new DefaultVideoPlayer();
    }

    @Override
    public List<MediaTrack> getAudioTracks() {
        return new ArrayList<>();
    }

    @Override
    public MediaTrack getSubtitleTrack() {
        return new ExtendedTrackInfo();
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public List<MediaTrack> getSubtitleTracks() {
        return new ArrayList<>();
    }

    /** The other app pauses itself. */
    @Override
    protected void pausePlayback() {
    }

    @Override
    protected void startPlayback() {
        // Each call sends a fresh intent through play(), which launches the other app again.
        play();
    }

    /** The other app draws on its own surface. */
    @Override
    protected void setDisplaySurface(Surface surface) {
    }

    @Override
    protected void onSurfaceDestroyed() {
    }
}
