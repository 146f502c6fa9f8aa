package unnamed;

import io.reactivex.Observable;

/**
 * ChannelScan that always emits a single FinishedScanProgress.
 */
public final class FinishedChannelScan implements ChannelScan {
    @Override
    public final Observable<ChannelScan.Event> load() {
        return Observable.just(new FinishedScanProgress());
    }
}
