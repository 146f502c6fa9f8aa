package unnamed;

import com.telvovia.stbemu.R;

/**
 * The messages shown for the platform player's errors.
 */
public final class ErrorMessages {
    /**
     * Holds constants only and is never instantiated.
     */
    private ErrorMessages() {
    }

    /**
     * String resource ids, one per kind of platform player error, used to look up the message text
     * to show.
     */
    public static final class MessageKey {
        public static final int MEDIA_ERROR_UNKNOWN = R.string.media_error_unknown;
        public static final int MEDIA_ERROR_SERVER_DIED = R.string.media_error_server_died;
        public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = R.string.media_error_not_valid_for_progressive_playback;
        public static final int MEDIA_ERROR_MALFORMED = R.string.media_error_malformed;
        public static final int MEDIA_ERROR_IO = R.string.media_error_io;
        public static final int MEDIA_ERROR_TIMED_OUT = R.string.media_error_timed_out;
        public static final int MEDIA_ERROR_UNSUPPORTED = R.string.media_error_unsupported;

        private MessageKey() {
        }
    }
}
