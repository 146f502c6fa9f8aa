package unnamed;

import io.reactivex.Observable;

/**
 * A channel scan: the events it sends while it runs.
 */
public interface Source {
    Observable<Token> load();

    /** One event of a scan. */
    interface Token {
    }

    /** A channel that the scan found. */
    interface Extra extends Token {
    }

    /** The scan's progress: its state (width), how far it got (height) and the frequency (depth). */
    interface Metrics extends Token {
        int getWidth();

        int getHeight();

        int getDepth();
    }
}
