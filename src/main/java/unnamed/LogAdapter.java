package unnamed;

import org.apache.commons.logging.Log;

import timber.log.Timber;

/**
 * The page file system's log, written to the app's log.
 */
public final class LogAdapter implements Log {
    public LogAdapter() {
    }

    /** The constructor that commons-logging calls with the log's name. */
    public LogAdapter(String name) {
    }

    @Override
    public void debug(Object message) {
        // String.valueOf turns a null message into the text "null".
        Timber.d(String.valueOf(message));
    }

    @Override
    public void debug(Object message, Throwable t) {
        Timber.d(t, String.valueOf(message));
    }

    @Override
    public void error(Object message) {
        Timber.e(String.valueOf(message));
    }

    @Override
    public void error(Object message, Throwable t) {
        Timber.e(t, String.valueOf(message));
    }

    @Override
    public void fatal(Object message) {
        // Fatal maps to wtf, Timber's most severe level.
        Timber.wtf(String.valueOf(message));
    }

    @Override
    public void fatal(Object message, Throwable t) {
        Timber.wtf(t, String.valueOf(message));
    }

    @Override
    public void info(Object message) {
        Timber.i(String.valueOf(message));
    }

    @Override
    public void info(Object message, Throwable t) {
        Timber.i(t, String.valueOf(message));
    }

    /**
     * Reported as on, so callers build their debug messages even when the app's log drops them.
     */
    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isFatalEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isTraceEnabled() {
        // Reported as off to match the trace methods below, which discard their messages.
        return false;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    /**
     * Discarded, as isTraceEnabled returning false tells callers.
     */
    @Override
    public void trace(Object message) {
    }

    @Override
    public void trace(Object message, Throwable t) {
    }

    @Override
    public void warn(Object message) {
        Timber.w(String.valueOf(message));
    }

    @Override
    public void warn(Object message, Throwable t) {
        Timber.w(t, String.valueOf(message));
    }
}
