package unnamed;

import android.os.Bundle;

/**
 * A storage device that was mounted (3) or unmounted (4), with its path and the broadcast's
 * extras.
 */
public final class OperationResult {
    public final int type;
    public final String path;
    /**
     * The fields are final, but the Bundle's contents stay mutable.
     */
    public final Bundle extras;

    public OperationResult(int type, String path, Bundle extras) {
        this.type = type;
        this.path = path;
        this.extras = extras;
    }
}
