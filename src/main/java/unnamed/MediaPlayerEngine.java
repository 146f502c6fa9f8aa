/*
 * Drives Android's MediaPlayer behind the BaseVideoPlayer contract and turns its callbacks into
 * numeric player states. open() rebuilds a fresh MediaPlayer through onPlaybackStopped, takes the
 * wake lock, sets the data source and calls prepareAsync. onPrepared later starts playback and
 * seeks to any saved resume position. The listener fields are bound once per instance and attached
 * to every new player, so error, info, seek, size and completion callbacks all update this
 * object's state and display parameters. The mediaPlayer field is shared by all methods and is
 * null after release(). Every method that uses it checks for null first.
 */
package unnamed;

import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.annotation.TargetApi;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaPlayerEngine extends BaseVideoPlayer{
	
	
		/**
		 * Replaced by a new player in onPlaybackStopped on each open(), and set to null by
		 * release().
		 */
		private MediaPlayer mediaPlayer = null;
		private final InternalPlayerSettingsBase callback;
	
		public MediaPlayerEngine(PlayerSwitcher context) {
			super(context);

			// Looked up with this engine as the key and cast; a result of another type throws
			// ClassCastException here.
			callback = (InternalPlayerSettingsBase) ServiceLocator.get(this);
			// The listener fields below are already assigned at this point, because field
			// initializers run right after super(context) returns, so the player built by
			// onPlaybackStopped gets non-null listeners.
			initSurface();
			onPlaybackStopped();
		}

		/**
		 * Maps the platform error code to a log label and a localized message, marks the player
		 * failed (state 6), then stops and resets it. Returning true tells MediaPlayer the error
		 * was handled, so it does not go on to call the completion listener. For an unlisted code
		 * such as 42, the label becomes "HZ what 42" and the message " unknown. Code 42".
		 */
		private boolean onError(MediaPlayer mp, final int what, int extra) {

			String formatted;
			String msg;
			switch (what) {
				case MediaPlayer.MEDIA_ERROR_UNKNOWN:
					formatted = "MEDIA_ERROR_UNKNOWN";
					msg = context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_UNKNOWN);
					break;
				case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
					formatted = "MEDIA_ERROR_SERVER_DIED";
					msg = context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_SERVER_DIED);
					break;
				case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
					formatted = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
					msg = context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK);
					break;
				case MediaPlayer.MEDIA_ERROR_MALFORMED:
					formatted = "MEDIA_ERROR_MALFORMED";
					msg = context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_MALFORMED);
					break;
				case MediaPlayer.MEDIA_ERROR_IO:
					formatted = "MEDIA_ERROR_IO";
					msg = context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_IO);
					break;
				case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
					formatted = "MEDIA_ERROR_TIMED_OUT";
					msg = context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_TIMED_OUT);
					break;
				case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
					formatted = "MEDIA_ERROR_UNSUPPORTED";
					msg = context.getString(ErrorMessages.MessageKey.MEDIA_ERROR_UNSUPPORTED);
					break;
				default:
					formatted = "HZ what ".concat(String.valueOf(what));
					msg = " unknown. Code ".concat(String.valueOf(what));
			}

			this.setState(6);
			Timber.e("Video error: " + formatted +
					", what = " + findMediaErrorName(mp, what) + ", extra: " + extra);
			Timber.d("URL: '" + getUrl() + "': " + msg);
			// stop() runs the base stop and resets the engine's own player, and mp.reset() then
			// resets the player that reported the error; an IllegalStateException from either call
			// is logged instead of escaping the callback.
			try {
				stop();
				mp.reset();
			} catch (IllegalStateException ex) {
				Timber.e(ex);
			}
			return true;
		}

		private void onSeekComplete(MediaPlayer mp) {
			this.setState(9);
		}

		/**
		 * Logs every info code but changes state only for buffering, metadata and the server-died
		 * value; returning true marks the info as handled.
		 */
		private boolean onInfo(MediaPlayer mp, int what, int extra) {
			String status;
			switch (what) {
				case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
					status = "MEDIA_INFO_BAD_INTERLEAVING";
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_START:
					status = "MEDIA_INFO_BUFFERING_START";
					// Buffering start sets state 11, and buffering end goes back to playing (2).
					this.setState(11);
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_END:
					status = "MEDIA_INFO_BUFFERING_END";
					this.setState(2);
					break;
				case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
					this.setState(2);
					status = "MEDIA_INFO_METADATA_UPDATE";
					break;
				case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
					status = "MEDIA_INFO_NOT_SEEKABLE";
					break;
				case MediaPlayer.MEDIA_INFO_UNKNOWN:
					status = "MEDIA_INFO_UNKNOWN";
					break;
				case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
					status = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
					break;
				// An info event carrying the server-died error value is treated as a failure, with
				// the same state 6 that onError sets.
				case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
					this.setState(6);
					status = "MEDIA_ERROR_SERVER_DIED";
					break;
				default:
					status = "default: " + what;
					break;
			}

			Timber.d("Got media info: " + status + ", extra: " + extra);

			return true;
		}

		/**
		 * Runs when the decoder reports the frame size. It records the stream duration as
		 * streamSize, copies the aspect mode from the settings, and uses the frame size as both
		 * source and display size before asking the base class to lay out the surface. For a
		 * 1280x720 stream, both width fields become 1280 and both height fields 720.
		 */
		private void onVideoSizeChanged(MediaPlayer mp, int width, int height) {


		Timber.d("VideoSize: duration: " + mp.getDuration() + ": " + width + ": " + height);
		this.streamSize = mp.getDuration();
		DisplayParams vp = this.displayParams;
		vp.setMode(playerSettings.getAspectMode());
		vp.setWidth(width);
		vp.setHeight(height);

		vp.setDisplayWidth(width);
		vp.setDisplayHeight(height);

		onSurfaceReady();
	}

	/**
	 * Completion of the prepareAsync started in open(). The session and player start only when the
	 * URL is non-empty, but state 8 is set either way. A resume position of zero or less is
	 * ignored, so a new stream plays from the beginning.
	 */
	private void onPrepared(MediaPlayer mp) {
		if (mediaPlayer != null) {
			if (!getUrl().isEmpty()) {
				sessionState.start();
				mediaPlayer.start();

			}
			this.setState(8);
			// Resume from the saved position, if there is one.
			this.mediaSource.getResumePosition().filter(l -> l != null && l > 0).ifPresent(this::seekTo);

		}
	}

	/**
	 * Returns the finished player to idle and reports state 1; the player object stays in use
	 * until the next open() replaces it.
	 */
	private void onCompletion(MediaPlayer mp) {
		mp.reset();
		this.setState(1);
	}

	// Releases any previous player and creates a fresh one with all listeners attached.
	private void onPlaybackStopped() {
		if (wakeLock.isHeld()) wakeLock.release();

		// reset() before release() stops any playback in progress. The field is null on the first
		// call from the constructor or after release().
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		mediaPlayer = null;
		mediaPlayer = new MediaPlayer();
		// STREAM_MUSIC routes the audio through the media volume stream.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Every listener is attached again because each new MediaPlayer starts without any.
		mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
		mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
		mediaPlayer.setOnInfoListener(onInfoListener);
		mediaPlayer.setOnErrorListener(onErrorListener);
		mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
		mediaPlayer.setOnPreparedListener(onPreparedListener);
		mediaPlayer.setOnCompletionListener(onCompletionListener);
	}

	/**
	 * Resumes an already prepared player. An empty URL reports state 5 without touching the
	 * player, and a call made before preparation completes makes MediaPlayer throw
	 * IllegalStateException, which is only logged.
	 */
	@Override
	public final void start() {
		if (getUrl().isEmpty()) {
			this.setState(5);
			return;
		}
		if (mediaPlayer != null) {
			try {
				mediaPlayer.start();
			} catch (IllegalStateException ex) {
				Timber.e(String.valueOf(ex));
			}
		}
	}

	/**
	 * Full start sequence for the current media source. A missing or empty URL reports state 5 and
	 * returns. Otherwise the player is rebuilt, the wake lock taken and preparation started
	 * asynchronously, and onPrepared finishes the job.
	 */
	@Override
	public final void open() {
		Optional<String> url = this.mediaSource.getUrlValue();
		if (!url.filter(s -> !s.isEmpty()).isPresent()) {
			this.setState(5);
			return;
		}
		try {
			onPlaybackStopped();
			// Taken after the rebuild, which releases the previous stream's lock.
			if (!wakeLock.isHeld()) wakeLock.acquire();

			if (mediaPlayer != null) {
				// With seeking set, the data comes from the descriptor of the already open
				// fileStream instead of the URL; the URL is still logged below.
				if (this.seeking) {
					mediaPlayer.setDataSource(fileStream.getFD());
				} else {
					mediaPlayer.setDataSource(url.get());
				}
				Timber.d("Set URL to MP: " + url.get());

				// Posted rather than called directly, so the surface is applied on the handler's
				// thread after this method returns.
				handler.post(this::applySurface);

				// State 13 marks preparation in progress until onPrepared sets 8 or onError sets
				// 6.
				this.setState(13);
				this.mediaPlayer.prepareAsync();
			}

		} catch (IllegalStateException | IOException ex) {
			// A failed setDataSource or a call in the wrong state ends here. The lock taken above
			// is dropped so a failed open does not keep the device awake, and the reported state
			// is left as it was.
			Timber.e(ex);
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
	}

	private void applySurface() {
		setSurface(surfaceHolder.getSurface());
	}

	@Override
	public void pausePlayback() {
		setState(4);

		Optional.ofNullable(mediaPlayer).filter(MediaPlayer::isPlaying).ifPresent(this::pausePlayer);

		if (wakeLock.isHeld()) wakeLock.release();
	}

	private void pausePlayer(MediaPlayer player) {
		player.pause();
		setState(4);
	}

	/**
	 * The platform takes an int of milliseconds, so time is narrowed with a plain cast; values
	 * above Integer.MAX_VALUE wrap around.
	 */
	private static void seekPlayerTo(long time, MediaPlayer player) {
		player.seekTo((int) time);
	}

	@Override
	public void seekTo(long time) {
		Optional.ofNullable(mediaPlayer).ifPresent(player -> seekPlayerTo(time, player));
	}

	@Override
	public long getDuration() {
		return Optional.ofNullable(mediaPlayer)
				.filter(MediaPlayer::isPlaying)
				.map(MediaPlayer::getDuration)
				.orElse(0);
	}

	@Override
	public long getCurrentPosition() {
		return Optional.ofNullable(mediaPlayer)
				.map(MediaPlayerEngine::currentPosition)
				.orElse(0L);
	}

	/**
	 * A position past a known duration is reset to 0, so position 125000 with duration 120000
	 * returns 0. A duration of 0 or less, as with an unknown length, skips the check.
	 */
	private static Long currentPosition(MediaPlayer p) {
		long position = p.getCurrentPosition();
		long duration = p.getDuration();
		if (duration > 0 && position > duration) {
			Timber.w("Got incorrect position: %d, should be less than %d", position, duration);
			Timber.w("    -> fixed to %d", 0L);
			position = 0L;
		}
		return position;
	}

	@Override
	public boolean isPlaying() {
		return Optional.ofNullable(mediaPlayer)
				.map(MediaPlayer::isPlaying)
				.orElse(false);
	}

	@Override
	public final void setSurface(Surface surface) {
		Optional.ofNullable(mediaPlayer).ifPresent(player -> setSurfaceOn(surface, player));
	}

	/**
	 * Any exception, including a wrong-state one from a released player, is logged, so surface
	 * changes do not throw exceptions to the caller.
	 */
	private static void setSurfaceOn(Surface surface, MediaPlayer player) {
		try {
			player.setSurface(surface);
		} catch (Exception ex) {
			Timber.e(ex);
		}
	}

	/**
	 * Afterwards mediaPlayer is null, so the null-checked methods do nothing until open() builds a
	 * new player; a second call changes nothing.
	 */
	@Override
	public final void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (wakeLock.isHeld()) wakeLock.release();
	}

	/**
	 * Only logs the requested speed; the platform player is not changed.
	 */
	@Override
	public final void setSpeed(int speed) {
		Timber.d("setSpeed(" + speed + ")");
	}

	@Override
	public final void setVolume(float volume) {
		Timber.d("setVolume(" + volume + ")");
	}

	@Override
	public void reset() {
	}

	@Override
	public void stop() {
		super.stop();

		if (mediaPlayer != null) {
			try {
				if (mediaPlayer.isPlaying()) {
					DeviceUtils.releaseMulticastLock();
					mediaPlayer.stop();
					mediaPlayer.reset();
				} else {
					mediaPlayer.reset();
				}
			} catch (Exception ex) {
				Timber.e(ex);
			}
		}
		if (wakeLock.isHeld()) wakeLock.release();
	}

	/**
	 * Only logs the index; the selected audio track of the player is not changed.
	 */
	@Override
	public final void setAudioTrack(int index) {
		Timber.d("setAudioTrack(" + index + ")");
	}

	@Override
	public final void setSubtitleTrack(int index) {
		Timber.d("setSpuTrack(" + index + ")");
	}

	@Override
	public final void setSubtitleEncoding(String e) {
		Timber.d("setSubtitlesEncoding(" + e + ")");
	}

	@Override
	public void cleanup() {
	}

	@Override
	public int getMaxVolume() {
		return 100;
	}

	@Override
	public int getDecoderType() {
		return 1;
	}

	@Override
	public float getVolume() {
		return 0.0f;
	}

	@Override
	public MediaTrack createAudioTrackInfo() {
		return new TrackInfo();
	}

	/**
	 * getTrackInfo needs API 16, so older devices get an empty list after a warning, as does a
	 * null player.
	 */
	@Override
	public List<MediaTrack> getAudioTracks() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return Optional.ofNullable(mediaPlayer)
					.filter(MediaPlayerEngine::isPresent)
					.map(MediaPlayerEngine::collectAudioTracks)
					.orElse(new ArrayList<>());
		}
		Timber.w("Method getAudioPIDs() is only available since Android 16 and upper");
		return new ArrayList<>();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static List collectAudioTracks(MediaPlayer player) {
		List result = new ArrayList<>();
		try {
			AtomicInteger counter = new AtomicInteger(0);
			Stream.of(player.getTrackInfo()).forEach(t -> addAudioTrack(result, counter, t));
		} catch (final RuntimeException ex) {
			Timber.e(ex);
		} catch (Exception ex) {
			Timber.e(ex);
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void addAudioTrack(List result, AtomicInteger counter, MediaPlayer.TrackInfo t2) {
		if (t2.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
			MediaTrack track = new TrackInfo(counter.get(), describeTrack(t2), new String[]{t2.getLanguage()});
			result.add(track);
		}
		counter.incrementAndGet();
	}

	/**
	 * Builds a label by API level. Null gives "Unknown", API 19 and above joins language and
	 * format with a comma, API 16 to 18 gives the language alone, and anything older gives
	 * "Track".
	 */
	private static String describeTrack(MediaPlayer.TrackInfo t) {
		if (t == null) {
			return "Unknown";
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return String.format("%s, %s", t.getLanguage(), t.getFormat());
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return String.format("%s", t.getLanguage());
		}
		return "Track";
	}

	@Override
	public List<MediaTrack> getSubtitleTracks() {
		return new ArrayList<>();
	}

	@Override
	public MediaTrack getSubtitleTrack() {
		return new ExtendedTrackInfo();
	}

	/**
	 * Picks the lookup by API level: from API 21 the player's selected audio track, from API 16
	 * the first audio track in the list, and below that an empty TrackInfo.
	 */
	@Override
	public MediaTrack getAudioTrack() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return getAudioTrackApi21();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return getAudioTrackLegacy();
		} else {
			Timber.w("Method getAudioPID() is only available since Android 16 and upper");
			return new TrackInfo();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private MediaTrack getAudioTrackLegacy() {
		MediaTrack result = new TrackInfo();
		if (mediaPlayer != null) {
			try {
				MediaPlayer.TrackInfo[] info = mediaPlayer.getTrackInfo();
				int i = 0;
				for (MediaPlayer.TrackInfo t : info) {
					if (t.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
						result = new TrackInfo(i, t.toString(), new String[]{t.getLanguage()});
						break;
					}
					i++;
				}
			} catch (Exception ex) {
				Timber.e(ex);
			}
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private MediaTrack getAudioTrackApi21() {
		MediaTrack result = new TrackInfo();
		if (mediaPlayer != null) {
			try {
				MediaPlayer.TrackInfo[] tracks = mediaPlayer.getTrackInfo();
				int selectedTrack = mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
				if (selectedTrack >= 0 && selectedTrack < tracks.length) {
					MediaPlayer.TrackInfo selected = tracks[selectedTrack];
					if (selected == null) {
						Timber.w("Track is NULL");
						return result;
					}
					result = new TrackInfo(selectedTrack, describeTrack(selected), new String[]{selected.getLanguage()});
				}
			} catch (Exception ex) {
				Timber.e(ex);
			}
		}
		return result;
	}

	private static boolean isPresent(MediaPlayer player) {
		return player != null;
	}

	@Override
	public String getSubtitleEncoding() {
		return "utf-8";
	}

	@Override
	public boolean isReleased() {
		return false;
	}

	/**
	 * These method references are built once per instance, and onPlaybackStopped attaches the same
	 * objects to each new player.
	 */
	private final MediaPlayer.OnErrorListener onErrorListener = this::onError;

	private final MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = this::onSeekComplete;

	private final MediaPlayer.OnInfoListener onInfoListener = this::onInfo;

	private final MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = this::onVideoSizeChanged;

	private final MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = MediaPlayerEngine::onBufferingUpdate;

	private final MediaPlayer.OnPreparedListener onPreparedListener = this::onPrepared;

	private final MediaPlayer.OnCompletionListener onCompletionListener = this::onCompletion;

	/**
	 * Buffering progress is ignored here; getBufferedPercentage derives its value from the state
	 * instead.
	 */
	private static void onBufferingUpdate(MediaPlayer mp, int percent) {
	}


	/**
	 * Base-class hook that runs the same full open sequence as play().
	 */
	@Override
	protected void startPlayback() {
		open();
	}

	@Override
	protected void setDisplaySurface(Surface surface) {
		setSurface(surface);
	}

	/**
	 * Detaches the display so the player stops drawing to a surface that is being destroyed.
	 */
	@Override
	protected void onSurfaceDestroyed() {
		if (mediaPlayer != null) {
			mediaPlayer.setDisplay(null);
		}
	}

	/** The platform's name of an error code, for the log. */
	private static String findMediaErrorName(MediaPlayer mp, int what) {
		switch (what) {
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				return "MEDIA_ERROR_UNKNOWN";
			case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
				return "MEDIA_ERROR_SERVER_DIED";
			case MediaPlayer.MEDIA_ERROR_IO:
				return "MEDIA_ERROR_IO";
			case MediaPlayer.MEDIA_ERROR_MALFORMED:
				return "MEDIA_ERROR_MALFORMED";
			case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				return "MEDIA_ERROR_UNSUPPORTED";
			case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
				return "MEDIA_ERROR_TIMED_OUT";
			// Unlisted codes fall back to the bare number, for example "42".
			default:
				return String.valueOf(what);
		}
	}

	@Override
	public List<MediaTrack> getVideoTracks() {
		List<MediaTrack> result = new ArrayList<>();
		if (mediaPlayer != null && Build.VERSION.SDK_INT >= 16) {
			MediaPlayer.TrackInfo[] tracks = mediaPlayer.getTrackInfo();
			for (int i = 0; i < tracks.length; i++) {
				if (tracks[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
					result.add(new TrackInfo(i, describeTrack(tracks[i]), new String[]{tracks[i].getLanguage()}));
				}
			}
		}
		return result;
	}

	/** The first video track, or an empty one. */
	@Override
	public MediaTrack getVideoTrack() {
		List<MediaTrack> tracks = getVideoTracks();
		return tracks.isEmpty() ? new TrackInfo() : tracks.get(0);
	}

	/** Prepares the current source and starts it. */
	@Override
	public void play() {
		open();
	}

	/** Pauses and reports the player suspended. */
	@Override
	public void suspend() {
		pausePlayback();
		setState(4);
	}

	/** Back to idle, ready for a new source. */
	@Override
	public void resetPlayback() {
		// Unlike open(), this keeps the player object, its listeners and the wake lock, and leaves
		// the reported state unchanged.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
	}

	@Override
	public void releaseSurface() {
		onSurfaceDestroyed();
	}

	/** The selected audio track's index, -1 when none is. */
	@Override
	public int getSelectedTrack() {
		// Below API 21, or when the player's state rejects the query with IllegalStateException,
		// -1 is returned as well.
		if (mediaPlayer == null || Build.VERSION.SDK_INT < 21) {
			return -1;
		}
		try {
			return mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
		} catch (IllegalStateException ex) {
			return -1;
		}
	}

	/** The platform player reports buffering only through its listener; 100 once prepared. */
	@Override
	public int getBufferedPercentage() {
		// Only state 8, which onPrepared sets, gives 100; any later state, such as 2 after a
		// buffering end, gives 0.
		return state == 8 ? 100 : 0;
	}

	@Override
	public boolean isSeekable() {
		// True only while playing with a known length, because getDuration() returns 0 otherwise.
		return getDuration() > 0;
	}
}
