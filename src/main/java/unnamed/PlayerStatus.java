/*
 * Fixed status code with a one-way stopped flag: after stop(), MediaSessionController ignores the
 * status, and toString prints both, e.g. {status: 8, stopped: true}.
 */
package unnamed;

public final class PlayerStatus implements StatusInfo {
    private boolean stopped = false;
    private int status;

    public PlayerStatus(int status) {
        this.status = status;
    }

    @Override
    public final boolean isStopped() {
        return this.stopped;
    }

    @Override
    public final void stop() {
        this.stopped = true;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final String toString() {
        return "{status: " + this.status + ", stopped: " + this.stopped + "}";
    }
}
