package unnamed;

import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The default engine ("exo"): plays through ExoPlayer.
 */
public class ExoPlayer extends BaseVideoPlayer {
    private final ExoPlayerSettingsBase settings;
    private com.google.android.exoplayer2.ExoPlayer player;
    private Surface surface;
    private String subtitleEncoding = "utf-8";
    private boolean prepared;

    private final com.google.android.exoplayer2.Player.Listener listener = new com.google.android.exoplayer2.Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case com.google.android.exoplayer2.Player.STATE_BUFFERING:
                    setState(11);
                    break;
                case com.google.android.exoplayer2.Player.STATE_READY:
                    // Only the first READY after startPlayback reports 8, so READY again after a
                    // rebuffer does not announce the start again.
                    if (!prepared) {
                        prepared = true;
                        setState(8);
                    }
                    break;
                case com.google.android.exoplayer2.Player.STATE_ENDED:
                    setState(1);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                setState(2);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Timber.e(error, "Video error, URL: '%s'", getUrl());
            setState(6);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // The new size is stored before onSurfaceReady runs, so that call sees the current
            // width and height.
            displayParams.setWidth(videoSize.width);
            displayParams.setHeight(videoSize.height);
            onSurfaceReady();
        }
    };

    public ExoPlayer(PlayerSwitcher router) {
        super(router);
        settings = (ExoPlayerSettingsBase) ServiceLocator.get(this);
        initSurface();
    }

    private com.google.android.exoplayer2.ExoPlayer player() {
        // Created on first use, with the listener attached once; a surface given earlier through
        // setSurface is applied here.
        if (player == null) {
            player = new com.google.android.exoplayer2.ExoPlayer.Builder(context).build();
            player.addListener(listener);
            if (surface != null) {
                player.setVideoSurface(surface);
            }
        }
        return player;
    }

    /** Opens the current source's address and starts it. */
    @Override
    protected void startPlayback() {
        String url = getUrl();
        // An empty address reports 5 and returns before any player is created.
        if (url.isEmpty()) {
            setState(5);
            return;
        }
        // Cleared so that READY for this source reports 8 again.
        prepared = false;
        com.google.android.exoplayer2.ExoPlayer p = player();
        p.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        p.prepare();
        p.play();
        sessionState.start();
    }

    @Override
    protected void pausePlayback() {
        if (player != null) {
            player.pause();
        }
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
        // Resumes the loaded media, creating the player if needed; play() reloads the source
        // instead.
        player().play();
    }

    @Override
    public void play() {
        startPlayback();
    }

    @Override
    public void stop() {
        // The player is stopped but kept, so it can be reused without rebuilding.
        super.stop();
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void suspend() {
        pausePlayback();
        setState(4);
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0L : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        // An unknown duration (C.TIME_UNSET), or no player, is reported as 0.
        return duration == C.TIME_UNSET ? 0L : duration;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public void setSurface(Surface surface) {
        // Kept so that a player created later by player() attaches it.
        this.surface = surface;
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void releaseSurface() {
        if (player != null) {
            player.clearVideoSurface();
        }
        // Forgotten so that a later player() does not attach a destroyed surface.
        surface = null;
    }

    @Override
    public void resetPlayback() {
        if (player != null) {
            // Stops and empties the player but keeps it and its listener.
            player.stop();
            player.clearMediaItems();
        }
    }

    @Override
    public void release() {
        if (player != null) {
            // The listener is removed before release; the field is nulled so the next player()
            // builds a fresh one.
            player.removeListener(listener);
            player.release();
            player = null;
        }
    }

    /** Speeds below 1 play at the normal rate. */
    @Override
    public void setSpeed(int speed) {
        // For example, 2 plays at double speed, and 0 or -3 play at 1.0. This creates the player
        // if there is none.
        player().setPlaybackParameters(new PlaybackParameters(Math.max(1, speed)));
    }

    @Override
    public float getVolume() {
        return player == null ? 0f : player.getVolume();
    }

    @Override
    public void setVolume(float volume) {
        // Creates the player if needed; getVolume reports 0 while there is none.
        player().setVolume(volume);
    }

    @Override
    public int getSelectedTrack() {
        // An index among the audio groups only, or -1 when none is selected.
        return selectedIndex(C.TRACK_TYPE_AUDIO);
    }

    @Override
    public void setAudioTrack(int track) {
        selectTrack(C.TRACK_TYPE_AUDIO, track);
    }

    @Override
    public void setSubtitleTrack(int track) {
        selectTrack(C.TRACK_TYPE_TEXT, track);
    }

    @Override
    public void setSubtitleEncoding(String encoding) {
        subtitleEncoding = encoding;
    }

    @Override
    public String getSubtitleEncoding() {
        return subtitleEncoding;
    }

    @Override
    public MediaTrack getVideoTrack() {
        return selected(C.TRACK_TYPE_VIDEO);
    }

    @Override
    public List<MediaTrack> getVideoTracks() {
        return tracks(C.TRACK_TYPE_VIDEO);
    }

    @Override
    public MediaTrack getAudioTrack() {
        return selected(C.TRACK_TYPE_AUDIO);
    }

    @Override
    public List<MediaTrack> getAudioTracks() {
        return tracks(C.TRACK_TYPE_AUDIO);
    }

    @Override
    public MediaTrack getSubtitleTrack() {
        return selected(C.TRACK_TYPE_TEXT);
    }

    @Override
    public List<MediaTrack> getSubtitleTracks() {
        return tracks(C.TRACK_TYPE_TEXT);
    }

    @Override
    public boolean isSeekable() {
        return player != null && player.isCurrentMediaItemSeekable();
    }

    /** The groups of one kind, numbered in the order ExoPlayer lists them. */
    private List<Tracks.Group> groups(int type) {
        // Empty without a player. Indices count only groups of this type: with groups [video,
        // audio, audio], the two audio groups are 0 and 1.
        List<Tracks.Group> result = new ArrayList<>();
        if (player != null) {
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() == type) {
                    result.add(group);
                }
            }
        }
        return result;
    }

    private List<MediaTrack> tracks(int type) {
        List<MediaTrack> result = new ArrayList<>();
        List<Tracks.Group> groups = groups(type);
        for (int i = 0; i < groups.size(); i++) {
            result.add(describe(i, groups.get(i)));
        }
        return result;
    }

    private int selectedIndex(int type) {
        List<Tracks.Group> groups = groups(type);
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    private MediaTrack selected(int type) {
        int index = selectedIndex(type);
        // With nothing selected this returns an empty TrackInfo, never null.
        return index < 0 ? new TrackInfo() : describe(index, groups(type).get(index));
    }

    private static MediaTrack describe(int index, Tracks.Group group) {
        // Only the group's first format is read; a null label becomes "unknown" and a null
        // language becomes "".
        String language = group.getTrackFormat(0).language;
        String label = group.getTrackFormat(0).label;
        return new TrackInfo(index, label == null ? "unknown" : label, new String[]{language == null ? "" : language});
    }

    private void selectTrack(int type, int index) {
        List<Tracks.Group> groups = groups(type);
        // An out-of-range index, -1 included, is ignored. Without a player the list is empty, so
        // this returns before player is used.
        if (index < 0 || index >= groups.size()) {
            return;
        }
        // Forces the group's first track and replaces any earlier override for this type.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setOverrideForType(new TrackSelectionOverride(groups.get(index).getMediaTrackGroup(), 0))
                .build());
    }
}
