package unnamed;

import io.reactivex.Observable;

/**
 * Source that always emits a single DefaultCounterValues.
 */
public final class CounterProviderImpl implements Source {
    @Override
    public final Observable<Source.Token> load() {
        return Observable.just(new DefaultCounterValues());
    }
}
