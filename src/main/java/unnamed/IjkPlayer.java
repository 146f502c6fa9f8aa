/*
 * Drives an IjkMediaPlayer as a BaseVideoPlayer backend and turns its native callbacks into
 * setState calls. open() rebuilds the native player through onPlaybackStopped, takes the wake
 * lock, sets the data source, attaches the surface on the UI thread and calls prepareAsync.
 * onPrepared then starts playback and seeks to any positive resume position. The listener fields
 * forward each native callback to a private handler, and each rebuild reattaches them. Track
 * queries answer from static one-entry lists that all instances share.
 */
package unnamed;

import com.annimon.stream.Optional;
import timber.log.Timber;
import android.media.AudioManager;
import android.view.Surface;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends BaseVideoPlayer {
	private IjkMediaPlayer mediaPlayer = null;
	/**
	 * Static, so every instance shares these lists. Each holds only the placeholder added in the
	 * static block, and the list getters return the list itself.
	 */
	private static List<MediaTrack> videoTracks = new ArrayList<>();
	private static List<MediaTrack> audioTracks = new ArrayList<>();
	private static List<MediaTrack> subtitleTracks = new ArrayList<>();
	private final IjkPlayerSettingsBase eventHandler;
	/**
	 * Kept in fields so that each new IjkMediaPlayer built by onPlaybackStopped gets the same
	 * listener objects, each forwarding to a private handler below.
	 */
	private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = (mp, width, height, sar_num, sar_den) -> onVideoSizeChanged(mp, width, height, sar_num, sar_den);
	private IMediaPlayer.OnBufferingUpdateListener bufferingListener = (mp, percent) -> onBufferingUpdate(mp, percent);
	private IMediaPlayer.OnInfoListener infoListener = (mp, what, extra) -> onInfo(mp, what, extra);
	private IMediaPlayer.OnErrorListener errorListener = (mp, what, extra) -> onError(mp, what, extra);
	private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = mp -> onSeekComplete(mp);
	private IMediaPlayer.OnPreparedListener preparedListener = mp -> onPrepared(mp);
	private IMediaPlayer.OnCompletionListener completionListener = mp -> onCompletion(mp);

	static {
		// Seeds each list with one entry at index 0, which getVideoTrack, getAudioTrack and
		// getSubtitleTrack read; without it those get(0) calls would throw
		// IndexOutOfBoundsException.
		videoTracks.add(new TrackInfo(0, "unknown", new String[]{"", ""}));
			audioTracks.add(new TrackInfo(0, "unknown", new String[]{"", ""}));
		subtitleTracks.add(new TrackInfo(0, "unknown", new String[]{"", ""}));
	}

	public IjkPlayer(PlayerSwitcher activityRouter) {
		super(activityRouter);
		// The cast throws ClassCastException if the object found for this instance is not an
		// IjkPlayerSettingsBase.
		eventHandler = (IjkPlayerSettingsBase) ServiceLocator.get(this);
		initSurface();
		// Leaves a configured mediaPlayer in place, which most methods below use without a null
		// check.
		onPlaybackStopped();
	}

	/**
	 * Tears down any current native player and builds a fresh one with listeners and options. open
	 * calls it before each source, so listeners and options are set here rather than once.
	 */
	private void onPlaybackStopped() {
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (mediaPlayer != null) {
			// The old player is detached from the surface, reset and released before the reference
			// is dropped, so its native resources go before the new player is made.
			redrawSurface();
			mediaPlayer.setSurface(null);
			mediaPlayer.reset();
			mediaPlayer.release();

			refreshSurfaceFormat();
			// View changes must run on the UI thread, so the toggle is posted there.
			activity.runOnUiThread(() -> refreshVideoView());
			mediaPlayer = null;
		}
		mediaPlayer = new IjkMediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
		mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
		mediaPlayer.setOnInfoListener(infoListener);
		mediaPlayer.setOnErrorListener(errorListener);
		mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnCompletionListener(completionListener);
		// A static call, so the native log level applies process-wide; only errors are logged.
		IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);

		// These ijkplayer options turn on MediaCodec hardware decoding, in general and for MPEG-2,
		// MPEG-4, AVC and HEVC. They are set before any data source or prepareAsync call.
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1);
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-mpeg2", 1);
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-mpeg4", 1);
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", 1);
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
		// vf0 installs an ffmpeg video filter, here the yadif deinterlacer.
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vf0", "yadif=1:-1:1");
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user-agent", ffmpegVersion);
	}

	/**
	 * Toggling GONE then VISIBLE forces the view to lay out and redraw after the old player has
	 * let go of it; a null view is skipped.
	 */
	private void refreshVideoView() {
		if (videoSurface != null) {
			videoSurface.setVisibility(View.GONE);
			videoSurface.setVisibility(View.VISIBLE);
		}
	}

	private void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
		Timber.d("VideoSize: duration: " + mp.getDuration() + ": " + width + ": " + height);
		DisplayParams info = displayParams;
		// Repeat reports of the same size return early, so fitVideoToDisplay runs only on a real
		// change; 1920x1080 reported twice lays out once.
		if (info.getWidth() == width && info.getHeight() == height) {
			return;
		}

		info.setMode(playerSettings.getAspectMode());
		info.setWidth(width);
		info.setHeight(height);
		// Display size is set equal to the coded size; sar_num and sar_den are only received, not
		// applied.
		info.setDisplayWidth(width);
		info.setDisplayHeight(height);
		// Layout is posted to handler rather than run inside the native callback.
		handler.post(this::fitVideoToDisplay);
	}

	/**
	 * Maps each info code to a log label and, for some codes, a state change; true is returned for
	 * every code.
	 */
	private boolean onInfo(IMediaPlayer mp, int what, int extra) {
		String infoString;
		switch (what) {
			// Two error codes are matched here as info codes, moving to FORMAT_NOT_SUPPORTED or
			// ERROR.
			case IjkMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				setState(PlayerStates.FORMAT_NOT_SUPPORTED);
				infoString = "EVENT_FORMAT_NOT_SUPPORTED";
				break;
			case IjkMediaPlayer.MEDIA_ERROR_SERVER_DIED:
				setState(PlayerStates.ERROR);
				infoString = "MEDIA_ERROR_SERVER_DIED";
				break;
			case IjkMediaPlayer.MEDIA_INFO_UNKNOWN:
				infoString = "MEDIA_INFO_UNKNOWN";
				break;
			case IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
				// When video starts playing
				infoString = "MEDIA_INFO_VIDEO_RENDERING_START:";
				break;
			case IjkMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
				infoString = "MEDIA_INFO_VIDEO_TRACK_LAGGING:";
				break;
			case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
				infoString = "MEDIA_INFO_BUFFERING_START:";
				setState(PlayerStates.BUFFERING);
				break;
			case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
				infoString = "MEDIA_INFO_BUFFERING_END:";
				setState(2);
				break;
			case IjkMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
				infoString = "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra;
				break;
			case IjkMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
				infoString = "MEDIA_INFO_BAD_INTERLEAVING:";
				break;
			case IjkMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
				infoString = "MEDIA_INFO_NOT_SEEKABLE:";
				break;
			case IjkMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
				infoString = "MEDIA_INFO_METADATA_UPDATE:";
				// streamSize takes the duration only if the player is already playing, otherwise
				// 0; the state then moves to PAUSED.
				streamSize = mediaPlayer.isPlaying() ? mediaPlayer.getDuration() : 0;
				setState(PlayerStates.PAUSED);
				break;
			case IjkMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
				infoString = "MEDIA_INFO_AUDIO_RENDERING_START";
				break;
			case IjkMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
				infoString = "MEDIA_INFO_VIDEO_ROTATION_CHANGED";
				break;
			case IjkMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
				infoString = "MEDIA_INFO_UNSUPPORTED_SUBTITLE";
				break;
			case IjkMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
				infoString = "MEDIA_INFO_SUBTITLE_TIMED_OUT";
				break;
			default:
				infoString = "default";
		}
		Timber.d("Got media info: " + infoString + ", extra: " + extra);
		return true;
	}

	/**
	 * Logs the error, stops and resets the player and ends in ERROR; true is returned for every
	 * code.
	 */
	private boolean onError(IMediaPlayer mp, int what, int extra) {
		String text;
		switch (what) {
			case IjkMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
				text = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
				context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK);
				break;
			case IjkMediaPlayer.MEDIA_ERROR_IO:
				text = "MEDIA_ERROR_IO";
				context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_IO);
				break;
			case IjkMediaPlayer.MEDIA_ERROR_MALFORMED:
				text = "MEDIA_ERROR_MALFORMED";
				context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_MALFORMED);
				break;
			case IjkMediaPlayer.MEDIA_ERROR_SERVER_DIED:
				text = "MEDIA_ERROR_SERVER_DIED";
				context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_SERVER_DIED);
				break;
			case IjkMediaPlayer.MEDIA_ERROR_TIMED_OUT:
				text = "MEDIA_ERROR_TIMED_OUT";
				context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_TIMED_OUT);
				break;
			case IjkMediaPlayer.MEDIA_ERROR_UNKNOWN:
				text = "MEDIA_ERROR_UNKNOWN";
				context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_UNKNOWN);
				break;
			case IjkMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				text = "MEDIA_ERROR_UNSUPPORTED";
				context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_UNSUPPORTED);
				break;
			default:
				// Codes not matched above keep their raw what value in the label.
				text = "HZ what " + what;
		}

		// The text passed to Timber.e is built from the what code and its describeWhat form.
		Timber.e("Video error: " + text + ", what = " +
				describeWhat(mp, Integer.valueOf(what)) + ", extra: " + extra);
		Timber.d("URL: '" + getUrl() + "'");
		// An IllegalStateException from stop is caught so that reset and the ERROR state still
		// follow.
		try {
			stop();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		mp.reset();
		setState(PlayerStates.ERROR);

		return true;
	}

	private void onSeekComplete(IMediaPlayer mp) {
		setState(PlayerStates.SEEK_COMPLETED);
	}

	private void onPrepared(IMediaPlayer mp) {
		// With an empty URL the player is prepared but not started; PREPARED is set either way.
		if (!getUrl().isEmpty()) {
			mediaPlayer.start();
		}
		setState(PlayerStates.PREPARED);
		// Null or non-positive resume positions are skipped, so 0 does not seek while 45000 seeks
		// to 45 s.
		mediaSource.getResumePosition().filter(IjkPlayer::isValidDuration).ifPresent(this::seekTo);
	}

	private static boolean isValidDuration(Long duration) {
		return duration != null && duration > 0;
	}

	private void onCompletion(IMediaPlayer mp) {
		// The player is reset at the end of a stream, so it has to be opened again before another
		// start.
		mp.reset();
		setState(PlayerStates.BUFFER_COMPLETED);
	}

	@Override
	public final void start() {
		// Without a URL only NO_SOURCE is set. An IllegalStateException from start is logged, not
		// thrown.
		if (getUrl().isEmpty()) {
			setState(PlayerStates.NO_SOURCE);
			return;
		}

		try {
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			Timber.e(String.valueOf(e));
		}
	}

	@Override
	public final void open() {
		Optional<String> sourceUrl = mediaSource.getUrlValue();
		// An absent or empty URL both end in NO_SOURCE without touching the player.
		if (!sourceUrl.filter(IjkPlayer::hasUrl).isPresent()) {
			setState(PlayerStates.NO_SOURCE);
			return;
		}

		// A playing stream is stopped first, so its multicast lock and wake lock are released
		// before the rebuild.
		if (isPlaying()) {
			stop();
		}
		try {
			onPlaybackStopped();
			// Taken after the rebuild, which releases the previous stream's lock.
			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
			// While seeking is set the source is fileStream's descriptor; otherwise the URL is
			// passed with an empty header map.
			if (seeking) {
				mediaPlayer.setDataSource(fileStream.getFD());
			} else {
				HashMap<String, String> headers = new HashMap<>();
				mediaPlayer.setDataSource(sourceUrl.get(), headers);
			}
			Timber.d("Set URL to MP: " + sourceUrl.get());

			activity.runOnUiThread(this::applySurface);

			// PREPARING is set before prepareAsync, so the PREPARED state from onPrepared comes
			// after it.
			setState(PlayerStates.PREPARING);
			sessionState.start();

			mediaPlayer.prepareAsync();
		} catch (IllegalStateException | IOException e) {
			e.printStackTrace();
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
	}

	private static boolean hasUrl(String url) {
		return !url.isEmpty();
	}

	private void applySurface() {
		setSurface(surfaceHolder.getSurface());
	}

	@Override
	public void stop() {
		super.stop();
		try {
			// Only a playing player releases the multicast lock and calls stop; both branches
			// reset, and any exception is swallowed so the wake lock is still freed.
			if (mediaPlayer.isPlaying()) {
				DeviceUtils.releaseMulticastLock();
				mediaPlayer.stop();
				mediaPlayer.reset();
			} else {
				mediaPlayer.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public void pausePlayback() {
		// pause and PAUSED happen only while playing; the wake lock is freed in either case.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			setState(PlayerStates.PAUSED);
		}
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public void seekTo(long msec) {
		// msec is narrowed to int, so only values up to Integer.MAX_VALUE pass through unchanged.
		mediaPlayer.seekTo((int) msec);
	}

	@Override
	public long getDuration() {
		// A null player or an IllegalStateException from either call gives 0, which isSeekable
		// reads as not seekable.
		if (mediaPlayer == null) {
			return 0;
		}

		try {
			return Math.max(mediaPlayer.getDuration(), mediaPlayer.getMediaInfo().mMeta.mDurationUS) / 1000;
		} catch (IllegalStateException e) {
			return 0;
		}
	}

	@Override
	public long getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public final void setSurface(Surface surface) {
		try {
			// Only a valid surface is attached, and the old one is cleared first. An invalid
			// surface leaves the current one in place.
			if (surface.isValid()) {
				mediaPlayer.setSurface(null);
				mediaPlayer.setSurface(surface);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void releaseSurface() {
		try {
			mediaPlayer.setDisplay(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void release() {
		// The field keeps the released player afterwards; open builds a new one through
		// onPlaybackStopped.
		mediaPlayer.release();
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public final void setVolume(float volume) {
		Timber.w("IjkPlayer doesn't support volume control");
	}

	@Override
	public final void setSpeed(int speed) {
		// The speed, track and encoding setters only log; the player keeps its own settings.
		Timber.d("setSpeed(" + speed + ")");
	}

	@Override
	public final void setAudioTrack(int stream) {
		Timber.d("setAudioTrack(" + stream + ")");
	}

	@Override
	public final void setSubtitleTrack(int stream) {
		Timber.d("setSpuTrack(" + stream + ")");
	}

	@Override
	public final void setSubtitleEncoding(String encoding) {
		Timber.d("setSubtitlesEncoding(" + encoding + ")");
	}

	@Override
	public MediaTrack getVideoTrack() {
		// Returns the shared placeholder, whatever the stream contains.
		return videoTracks.get(0);
	}

	@Override
	public List<MediaTrack> getSubtitleTracks() {
		return subtitleTracks;
	}

	@Override
	public MediaTrack getSubtitleTrack() {
		return subtitleTracks.get(0);
	}

	@Override
	public List<MediaTrack> getAudioTracks() {
		return audioTracks;
	}

	@Override
	public MediaTrack getAudioTrack() {
		return audioTracks.get(0);
	}

	private static void onBufferingUpdate(IMediaPlayer mp, int percent) {
	}

	@Override
	public int getBufferedPercentage() {
		// Fixed at 100 whatever the network state, since onBufferingUpdate stores nothing.
		return 100;
	}

	@Override
	public void clearListeners() {

	}

	@Override
	public int getAspectRatioMode() {
		return 1;
	}

	@Override
	public float getPlaybackRate() {
		return 0;
	}

	@Override
	public String getSubtitleEncoding() {
		return "utf-8";
	}

	@Override
	public boolean isSubtitleEnabled() {
		return false;
	}

	@Override
	protected void startPlayback() {
		// startPlayback and play both go through open, so each one rebuilds the native player.
		open();
	}

	@Override
	protected void setDisplaySurface(Surface surface) {
		setSurface(surface);
	}

	@Override
	protected void onSurfaceDestroyed() {
		releaseSurface();
	}

	/** The name of an error code, for the log. */
	private static String describeWhat(IMediaPlayer mp, Integer what) {
		// what is unboxed by the switch. Codes not listed print as their number, so 42 gives "42".
		switch (what) {
			case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
				return "MEDIA_ERROR_SERVER_DIED";
			case IMediaPlayer.MEDIA_ERROR_IO:
				return "MEDIA_ERROR_IO";
			case IMediaPlayer.MEDIA_ERROR_MALFORMED:
				return "MEDIA_ERROR_MALFORMED";
			case IMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				return "MEDIA_ERROR_UNSUPPORTED";
			case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
				return "MEDIA_ERROR_TIMED_OUT";
			default:
				return String.valueOf(what);
		}
	}

	@Override
	public List<MediaTrack> getVideoTracks() {
		return videoTracks;
	}

	@Override
	public void play() {
		open();
	}

	@Override
	public void suspend() {
		// Pauses, then sets the state whether or not the player was playing.
		pausePlayback();
		setState(4);
	}

	@Override
	public void resetPlayback() {
		// Resets without releasing, so the same player can take a new data source.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
	}

	/** The one audio track that the player lists. */
	@Override
	public int getSelectedTrack() {
		return 0;
	}

	/** The player has no volume control: it plays at full volume. */
	@Override
	public float getVolume() {
		return 1f;
	}

	@Override
	public boolean isSeekable() {
		// Seekable exactly when getDuration is positive, so a null player or one whose duration
		// call fails reports false.
		return getDuration() > 0;
	}
}
