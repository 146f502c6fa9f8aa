// Stand-in for libmpv, mpv's native player library, which can't be had here: the calls the mpv
// engine makes, handed on to the platform MediaPlayer. Options are kept; the platform player
// decides how to decode.
package mpv;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class MpvLib {
    /** Events as mpv reports them. */
    public interface EventObserver {
        /** 1: file loaded, 2: playback restarted (playing), 3: end of file, 4: error. */
        void event(int eventId);
    }

    public static final int EVENT_FILE_LOADED = 1;
    public static final int EVENT_PLAYBACK_RESTART = 2;
    public static final int EVENT_END_FILE = 3;
    public static final int EVENT_ERROR = 4;

    private final MediaPlayer player = new MediaPlayer();
    private final Map<String, String> options = new HashMap<>();
    private EventObserver observer;
    private boolean loaded;

    public MpvLib() {
        player.setOnPreparedListener(mp -> {
            loaded = true;
            notify(EVENT_FILE_LOADED);
            mp.start();
            notify(EVENT_PLAYBACK_RESTART);
        });
        player.setOnCompletionListener(mp -> notify(EVENT_END_FILE));
        player.setOnErrorListener((mp, what, extra) -> {
            notify(EVENT_ERROR);
            return true;
        });
    }

    private void notify(int eventId) {
        if (observer != null) {
            observer.event(eventId);
        }
    }

    public void setObserver(EventObserver observer) {
        this.observer = observer;
    }

    public void setOptionString(String name, String value) {
        options.put(name, value);
    }

    public String getOptionString(String name) {
        return options.get(name);
    }

    public void attachSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void detachSurface() {
        player.setSurface(null);
    }

    /** Opens and plays an address ("loadfile"). */
    public void loadFile(String url) throws IOException {
        loaded = false;
        player.reset();
        player.setDataSource(url);
        player.prepareAsync();
    }

    public void setPaused(boolean paused) {
        if (!loaded) {
            return;
        }
        if (paused) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void stop() {
        if (loaded) {
            player.stop();
        }
        loaded = false;
        player.reset();
    }

    public void seek(long positionMs) {
        if (loaded) {
            player.seekTo((int) positionMs);
        }
    }

    public long getPosition() {
        return loaded ? player.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return loaded ? Math.max(0, player.getDuration()) : 0L;
    }

    public boolean isPlaying() {
        return loaded && player.isPlaying();
    }

    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    public void destroy() {
        player.release();
    }
}
