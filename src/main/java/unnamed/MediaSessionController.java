/*
 * Mirrors the current engine's status into an Android media session. start() creates and activates
 * the session and subscribes to the switcher's status stream; each status then may toggle the
 * session's active flag, refresh metadata and publish a playback state; release() deactivates and
 * frees the session and disposes the subscription. The session and subscription live in fields
 * shared by these steps, so no status reaches a session before start() has run. Metadata comes
 * from the current playlist item when there is one, else from the engine's media source, else
 * placeholders.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.app.Application;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public class MediaSessionController implements SessionControl {
    private static final String TAG = "cjf";
    private final String sessionTag;
    /**
     * Null before start(), after release(), and when creating it throws IllegalArgumentException;
     * each path that touches it checks for null first.
     */
    private MediaSessionCompat mediaSession = null;
    private PlayerSwitcher playerManager;
    private Application application;
    private Disposable playerStatusSubscription = null;

    public MediaSessionController(Application application, PlayerSwitcher playerManager, String sessionTag) {
        this.application = application;
        this.playerManager = playerManager;
        this.sessionTag = sessionTag;
    }

    private void onPlayerStatusChanged(StatusInfo status) throws Exception {
        int sessionState;
        Player player;
        // Statuses marked stopped are dropped before any logging or session change.
        if (status.isStopped()) {
            return;
        }
        Timber.d("mediaSessionControl: " + status);
        player = this.playerManager.getCurrentPlayer();
        switch (status.getStatus()) {
            case 5:
            case 6:
                // Deactivates an active session and keeps it, so status 8 can activate it again;
                // release() frees it.
                if (!(this.mediaSession == null || !this.mediaSession.isActive())) {
                    this.mediaSession.setActive(false);
                }
                break;
            case 8:
                // Status 8 reactivates a session that status 5 or 6 deactivated, then pushes
                // metadata for the track source's current item, which may be null.
                if (!(this.mediaSession == null || this.mediaSession.isActive())) {
                    this.mediaSession.setActive(true);
                }
                PlaylistItem item = player.getTrackSource().getCurrentItem();
                Timber.d("Updating metadata for playlist item " + item);
                if (this.mediaSession != null) {
                    updateMetadata(item);
                    break;
                }
                break;
            default:
                break;
        }
        // Map the player status to a media session playback state; other statuses leave it unchanged
        switch (status.getStatus()) {
            // The assigned values are PlaybackStateCompat states: 0 none, 1 stopped, 2 paused, 3
            // playing, 6 buffering, 7 error, 8 connecting; e.g. status 11 publishes buffering.
            case 0:
                sessionState = 0;
                break;
            case 1:
            case 5:
                sessionState = 1;
                break;
            case 4:
                sessionState = 2;
                break;
            case 6:
                sessionState = 7;
                break;
            case 8:
                sessionState = 3;
                break;
            case 11:
                sessionState = 6;
                break;
            case 12:
                sessionState = 8;
                break;
            default:
                return;
        }
        if (this.mediaSession != null) {
            // -1 is PlaybackStateCompat's unknown position, used whenever the engine is not
            // playing.
            long position = -1L;
            player = this.playerManager.getCurrentPlayer();
            if (player.isPlaying()) {
                position = player.getCurrentPosition();
            }
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
            stateBuilder.setActions(player.getMediaFlags());
            // Speed 1.0 and the elapsed-realtime stamp let clients extrapolate the position from
            // the moment the state was set.
            stateBuilder.setState(sessionState, position, 1.0f, SystemClock.elapsedRealtime());
            PlaybackStateCompat state = stateBuilder.build();
            this.mediaSession.setPlaybackState(state);
        }
    }

    /**
     * The caller must ensure mediaSession is non-null; the one caller checks before calling.
     */
    private void updateMetadata(PlaylistItem currentItem) {
        Player player = this.playerManager.getCurrentPlayer();
        MediaMetadataCompat.Builder metaBuilder = new MediaMetadataCompat.Builder();
        if (currentItem != null) {
            metaBuilder.putString("android.media.metadata.DISPLAY_TITLE", currentItem.getTitle());
            // The check reads the item's art URL, but the value written is the engine source's art
            // URL, or an empty string when it has none.
            if (currentItem.getArtUrl() != null) {
                metaBuilder.putString("android.media.metadata.ART_URI", player.getMediaSource().getArtUrl().orElse(""));
            } else {
                metaBuilder.putString("android.media.metadata.ART_URI", null);
            }
            metaBuilder.putString("android.media.metadata.TITLE", currentItem.getTitle());
        } else {
            // Without an item, titles and art come from the engine's source, each empty when
            // absent; without a source, both titles read Unknown and art is empty.
            MediaSource source = player.getMediaSource();
            if (source != null) {
                metaBuilder.putString("android.media.metadata.DISPLAY_TITLE", source.getTitle().orElse(""));
                metaBuilder.putString("android.media.metadata.ART_URI", source.getArtUrl().orElse(""));
                metaBuilder.putString("android.media.metadata.TITLE", source.getTitle().orElse(""));
            } else {
                metaBuilder.putString("android.media.metadata.DISPLAY_TITLE", "Unknown");
                metaBuilder.putString("android.media.metadata.ART_URI", "");
                metaBuilder.putString("android.media.metadata.TITLE", "Unknown");
            }
        }
        MediaMetadataCompat metadata = metaBuilder.build();
        this.mediaSession.setMetadata(metadata);
    }

    @Override
    public final void start() {
        try {
            // If construction throws IllegalArgumentException, no callback or subscription is set
            // up and the session field keeps its previous value.
            this.mediaSession = new MediaSessionCompat(this.application, this.sessionTag);
            this.mediaSession.setCallback(new MediaSessionCallback());
            this.mediaSession.setActive(true);
            // Errors on the status stream are only printed; with PlayerManager as the switcher,
            // its BehaviorSubject delivers the latest status right after subscribing.
            this.playerStatusSubscription = this.playerManager.getPlayerStatusEvents().subscribe(this::onPlayerStatusChanged, throwable -> {
                throwable.printStackTrace();
            });
        } catch (IllegalArgumentException iaex) {
            // Logs the exception message, or "Error: " followed by the exception when the message
            // is null.
            Timber.e(Optional.ofNullable(iaex).map(e -> {
                return e.getMessage();
            }).orElse("Error: " + iaex));
        }
    }

    @Override
    public final void release() {
        if (this.mediaSession != null) {
            // Deactivates the session and frees it.
            this.mediaSession.setActive(false);
            this.mediaSession.release();
            this.mediaSession = null;
        }
        if (this.playerStatusSubscription != null) {
            // Stops status delivery, so no further statuses reach the released session.
            this.playerStatusSubscription.dispose();
        }
    }
}
