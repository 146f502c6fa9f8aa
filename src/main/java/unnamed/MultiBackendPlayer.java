/*
 * Wraps one backend player at a time and forwards nearly every call to it, trying the backends
 * "exo", "ijk" and "mpv" in that order. Backends come from PlayerSwitcher.replacePlayer, which
 * receives the outgoing player and the chosen PlayerBackend. The wrapper subscribes to the current
 * backend's state events, handles each one in onPlayerEvent and republishes it on the switcher's
 * shared BehaviorSubject. Status 6 or 14 to 16 disposes the subscription, builds the next backend,
 * resubscribes and may start it; wantsPlayback, set by 13 or open() and cleared by 8, decides
 * whether the restart happens after status 6. With no backend, getters return neutral defaults and
 * setters do nothing.
 */
package unnamed;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.Disposable;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class MultiBackendPlayer extends BaseVideoPlayer {

    private final PlayerSwitcher playerFactory;
    /**
     * Null before initialize(), after release(), or when replacePlayer yields null; every
     * delegating method checks for that.
     */
    private Player currentPlayer;
    /**
     * Subscription to the current backend's events; it is disposed before each switch so the old
     * backend's events stop reaching onPlayerEvent.
     */
    private Disposable pendingSubscription = null;
    /**
     * Index into backendNames of the current backend; -1 means none is picked, and
     * createNextPlayer increments before reading, so the first pick is index 0, "exo".
     */
    private int backendIndex = -1;
    /**
     * Whether playback was requested; it decides whether a switch on status 6 starts the
     * replacement.
     */
    private boolean wantsPlayback = false;

    /**
     * Fallback order for createNextPlayer; each name is turned into a backend through
     * PlayerBackend.fromName.
     */
    private static String[] backendNames = new String[]{"exo", "ijk", "mpv"};

    /**
     * Registered on the holder by attachSurface; it reads currentPlayer at callback time, so after
     * a switch the new backend receives later surfaces.
     */
    private final   SurfaceHolder.Callback      mSurfaceCallback    = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Timber.d("mSurfaceCallback::surfaceChanged << " + holder.getSurface() + "(format: " + format + ", width: " + width + ", height: " + height + ")");
        }

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            Optional.ofNullable(MultiBackendPlayer.this.currentPlayer).ifPresent((player) -> {
                // The surface is handed over before onSurfaceReady, so the backend already holds
                // it when notified.
                player.setSurface(holder.getSurface());
                player.onSurfaceReady();
            });
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            // Losing the surface releases the backend's surface; with no backend nothing happens.
            Optional.ofNullable(MultiBackendPlayer.this.currentPlayer).ifPresent(PlayerOps::releaseSurface);
        }
    };

    private final   SurfaceHolder.Callback      noopSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            BaseVideoPlayer.noopSurfaceChanged();
        }

        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    public MultiBackendPlayer(PlayerSwitcher router) {
        super(router);
        // The same router passed to the base class serves as the backend factory and as the source
        // of the shared event subject.
        playerFactory = router;
        settings = (AutoPlayerSettingsBase) ServiceLocator.get(this);
        // Picks the first backend and subscribes during construction, so a backend exists before
        // open() unless replacePlayer returns null.
        initialize();
    }

    // Advances to the next backend name; once all are used, starts over with the first one.
    private Player createNextPlayer() {
        backendIndex++;

        // Trace: at backendIndex 1 one name is skipped and "ijk" results; at 3 the stream is
        // empty, so restartFromFirstBackend sets the index to -1, sets state 14 and returns "exo".
        String name = Stream.of(backendNames).skip(backendIndex).findFirst()
            .map((backend) -> backend)
            .orElseGet(() -> restartFromFirstBackend());
        // The outgoing backend is passed along with the chosen one; on the first call from the
        // constructor it is still null.
        return playerFactory.replacePlayer(currentPlayer, PlayerBackend.fromName(name));
    }

    private String restartFromFirstBackend() {
        backendIndex = -1;
        // State 14 goes to this wrapper's own state, not to any backend's.
        setState(14);
        return backendNames[0];
    }

    private void initialize() {
        // Resetting to -1 makes each open() start again from "exo", whatever backend was in use.
        backendIndex = -1;
        currentPlayer = createNextPlayer();
        attachPlayerListener();
    }

    private void attachPlayerListener() {
        // With no backend there is nothing to subscribe to, and pendingSubscription keeps its
        // previous value.
        if (currentPlayer == null)
            return;

        final BehaviorSubject events = playerFactory.getPlayerEvents();
        // Each backend event goes through onPlayerEvent; a stream error is pushed into the shared
        // subject with onNext, and stream completion completes the shared subject.
        pendingSubscription = currentPlayer.getStateEvents().subscribe((event) -> onPlayerEvent(events, event), events::onNext, events::onComplete);
    }

    // On an error or one of the codes 14-16 the listener is dropped and the next backend takes over.
    private void onPlayerEvent(BehaviorSubject events, StatusInfo event) {
        // Trace: 13 followed by 6 switches backends and plays the new one; 13, then 8, then 6
        // switches without playing.
        switch (event.getStatus()) {
            case 13:
                wantsPlayback = true;
                break;
            case 8:
                wantsPlayback = false;
                break;
            case 6:
                Timber.d("Got error on player " + currentPlayer + ". Switching to the next one.");
                // Disposed first, so events the failing backend sends while it is stopped or
                // replaced are not handled again.
                pendingSubscription.dispose();
                event.stop();
                currentPlayer = this.createNextPlayer();
                // The replacement gets its own subscription before play(), so its first events are
                // already handled.
                attachPlayerListener();
                if (wantsPlayback && currentPlayer != null)
                    currentPlayer.play();
                break;
            case 14:
            case 15:
            case 16:
                pendingSubscription.dispose();
                event.stop();
                currentPlayer = this.createNextPlayer();
                attachPlayerListener();
                // Unlike the error path, this starts the replacement whatever wantsPlayback holds,
                // once a player was created.
                if (currentPlayer != null)
                    currentPlayer.play();
                break;
            default:
                break;
        }

        // Forwarded after handling, so on a switch subscribers see the triggering event only once
        // the next backend is in place.
        events.onNext(event);
    }

    @Override
    public final void start() {
        if (currentPlayer != null) {
            // start() reaches the backend's start(), not its play(); the two stay separate here.
            currentPlayer.start();
        }
    }

    @Override
    public final void play() {
        if (currentPlayer != null) {
            currentPlayer.play();
        }
    }

    @Override
    public void stop() {
        // Stops this wrapper's base state first, then the backend; currentPlayer stays set, unlike
        // after release().
        super.stop();
        Optional.ofNullable(currentPlayer).ifPresent(PlayerOps::stop);
    }

    @Override
    public void suspend() {
        Optional.ofNullable(currentPlayer).ifPresent(PlayerOps::suspend);
    }

    @Override
    public void seekTo(long position) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.seekTo(position);
        });
    }

    @Override
    public long getCurrentPosition() {
        // Getters like this one return a neutral value, 0 here, when no backend exists.
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getCurrentPosition).orElse(0L);
    }

    @Override
    public long getDuration() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getDuration).orElse(0L);
    }

    @Override
    public boolean isPlaying() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::isPlaying).orElse(false);
    }

    @Override
    public int getBufferedPercentage() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getBufferedPercentage).orElse(0);
    }

    @Override
    public final void setSurface(Surface surface) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setSurface(surface);
        });
    }

    @Override
    public void releaseSurface() {
        Optional.ofNullable(currentPlayer).ifPresent(PlayerOps::releaseSurface);
    }

    @Override
    public void resetPlayback() {
        Optional.ofNullable(currentPlayer).ifPresent(PlayerOps::resetPlayback);
    }

    @Override
    public final void release() {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.release();
            // Cleared after releasing, so every later call takes the no-backend path until open()
            // builds a backend again.
            currentPlayer = null;
        });
    }

    private final AutoPlayerSettingsBase settings;

    @Override
    public final void setSpeed(int speed) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setSpeed(speed);
        });
    }

    @Override
    public int getSelectedTrack() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getSelectedTrack).orElse(0);
    }

    @Override
    public float getVolume() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getVolume).orElse(0.0F);
    }

    @Override
    public final void setVolume(float volume) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setVolume(volume);
        });
    }

    @Override
    public final void setAudioTrack(int track) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setAudioTrack(track);
        });
    }

    @Override
    public final void setSubtitleTrack(int track) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setSubtitleTrack(track);
        });
    }

    @Override
    public final void setSubtitleEncoding(String encoding) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setSubtitleEncoding(encoding);
        });
    }

    @Override
    public String getSubtitleEncoding() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getSubtitleEncoding).orElse("");
    }

    @Override
    public final void onResume() {
        Timber.d("deinit");
        super.onResume();
        // Disposing first keeps events the backend sends while stopping from reaching
        // onPlayerEvent, so they cause no switch.
        if (pendingSubscription != null) {
            pendingSubscription.dispose();
        }
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            // The backend is stopped before its own onResume, following the base call above.
            player.stop();
            player.onResume();
        });
    }

    @Override
    public MediaSource getMediaSource() {
        // A fresh empty MediaSourceBase is returned when no backend exists.
        return Optional.ofNullable(currentPlayer).map(Player::getMediaSource).orElseGet(MediaSourceBase::new);
    }

    @Override
    public final void setMediaSource(MediaSource item) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setMediaSource(item);
        });
    }

    @Override
    public SurfaceView getVideoSurface() {
        // Unlike most getters here, this one yields null when there is no backend.
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getVideoSurface).orElse(null);
    }

    @Override
    public boolean isDisplayFullscreen() {
        Timber.d("isFullScreen() -> " + Optional.ofNullable(currentPlayer) + " => " + Optional.ofNullable(currentPlayer).map(PlayerOps::isDisplayFullscreen));
        return Optional.ofNullable(currentPlayer).map(PlayerOps::isDisplayFullscreen).orElse(false);
    }

    @Override
    public String getUrl() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getUrl).orElse("");
    }

    @Override
    public boolean isSeekable() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::isSeekable).orElse(false);
    }

    @Override
    public final void open(MediaSource item) {
        // initialize() swaps the present backend for a fresh "exo" one and resubscribes before the
        // item is opened.
        initialize();
        // Only the platform engine sends 13, so an open itself asks for playback.
        wantsPlayback = true;
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.open(item);
        });
    }

    @Override
    public final boolean prepareUrl(String url, boolean flag, String extra) {
        // Returns false both when no backend exists and when the backend rejects the url.
        return Optional.ofNullable(currentPlayer).map((player) -> player.prepareUrl(url, flag, extra)).orElse(false);
    }

    @Override
    public final void setDisplayFullscreen(boolean fullscreen) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setDisplayFullscreen(fullscreen);
        });
    }

    @Override
    public final void setVideoMargins(int left, int top, int right, int bottom) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setVideoMargins(left, top, right, bottom);
        });
    }

    @Override
    public final void updateVideoSize(int first, int second, int third, int fourth) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.updateVideoSize(first, second, third, fourth);
        });
    }

    @Override
    public void applyLayoutParams() {
        Optional.ofNullable(currentPlayer).ifPresent(PlayerOps::applyLayoutParams);
    }

    @Override
    public void fitVideoToDisplay() {
        Optional.ofNullable(currentPlayer).ifPresent(PlayerOps::fitVideoToDisplay);
    }

    @Override
    public final boolean isPaused() {
        return currentPlayer != null && currentPlayer.isPaused();
    }

    @Override
    public final void setPaused(boolean paused) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setPaused(paused);
        });
    }

    @Override
    public final void selectNextAudioTrack(int step) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.selectNextAudioTrack(step);
        });
    }

    @Override
    public final void selectNextSubtitleTrack(int step) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.selectNextSubtitleTrack(step);
        });
    }

    @Override
    public final long getMediaFlags() {
        return currentPlayer != null ? currentPlayer.getMediaFlags() : 0L;
    }

    @Override
    public MediaTrack getVideoTrack() {
        return Optional.ofNullable(currentPlayer).map(Player::getVideoTrack).orElseGet(TrackInfo::new);
    }

    @Override
    public List<MediaTrack> getVideoTracks() {
        return Optional.ofNullable(currentPlayer).map(Player::getVideoTracks).orElse(new ArrayList<>());
    }

    @Override
    public MediaTrack getAudioTrack() {
        return Optional.ofNullable(currentPlayer).map(Player::getAudioTrack).orElseGet(DefaultVideoPlayer::new);
    }

    @Override
    public List<MediaTrack> getAudioTracks() {
        return Optional.ofNullable(currentPlayer).map(Player::getAudioTracks).orElse(new ArrayList<>());
    }

    @Override
    public MediaTrack getSubtitleTrack() {
        return Optional.ofNullable(currentPlayer).map(Player::getSubtitleTrack).orElseGet(ExtendedTrackInfo::new);
    }

    @Override
    protected final void attachSurface(SurfaceHolder holder) {
        // A null holder is ignored; otherwise the same callback instance is added that
        // releaseSurface(holder) later removes.
        Optional.ofNullable(holder).ifPresent((surfaceHolder) -> {
            surfaceHolder.addCallback(this.mSurfaceCallback);
        });
    }

    @Override
    protected final void releaseSurface(SurfaceHolder holder) {
        Optional.ofNullable(holder).ifPresent((surfaceHolder) -> {
            surfaceHolder.removeCallback(this.mSurfaceCallback);
        });
    }

    @Override
    public final void setAspectRatio(int ratio) {
        Timber.d("setAspectRatio(" + ratio + ")");
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setAspectRatio(ratio);
        });
    }

    @Override
    public int getVideoWidth() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getVideoWidth).orElse(0);
    }

    @Override
    public int getVideoHeight() {
        return Optional.ofNullable(currentPlayer).map(PlayerOps::getVideoHeight).orElse(0);
    }

    @Override
    public final void setFullscreen(boolean fullscreen) {
        Optional.ofNullable(currentPlayer).ifPresent((player) -> {
            player.setFullscreen(fullscreen);
        });
    }

    @Override
    public final boolean isFullscreen() {
        return currentPlayer != null && currentPlayer.isFullscreen();
    }

    @Override
    public final void setSubtitlesEnabled(boolean enabled) {
        if (currentPlayer != null) {
            currentPlayer.setSubtitlesEnabled(enabled);
        }
    }


    @Override
    public List<MediaTrack> getSubtitleTracks() {
        return Optional.ofNullable(currentPlayer).map(Player::getSubtitleTracks).orElse(new ArrayList<>());
    }

    @Override
    protected void pausePlayback() {
        // Pausing maps to the backend's pause(), while startPlayback below maps to its start(),
        // not play().
        Optional.ofNullable(currentPlayer).ifPresent(Player::pause);
    }

    @Override
    protected void startPlayback() {
        Optional.ofNullable(currentPlayer).ifPresent(Player::start);
    }

    @Override
    protected void setDisplaySurface(Surface surface) {
        Optional.ofNullable(currentPlayer).ifPresent(player -> player.setSurface(surface));
    }

    @Override
    protected void onSurfaceDestroyed() {
        // Losing the surface releases the backend's surface, as mSurfaceCallback does.
        Optional.ofNullable(currentPlayer).ifPresent(PlayerOps::releaseSurface);
    }
}
