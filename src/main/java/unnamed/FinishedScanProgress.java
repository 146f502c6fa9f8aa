package unnamed;

/**
 * Fixed progress: state 1 (finished), progress 0, frequency 0; no setter changes them.
 */
public final class FinishedScanProgress implements ChannelScan.Progress {
    private int state = 1;
    private int progress = 0;
    private int frequency = 0;

    /**
     * Package-private, so only code in this package, such as FinishedChannelScan, creates it.
     */
    FinishedScanProgress() {
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final int getProgress() {
        return this.progress;
    }

    @Override
    public final int getFrequency() {
        return this.frequency;
    }
}
