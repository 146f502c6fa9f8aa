package unnamed;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Reports storage that is mounted or removed.
 */
public interface DataSource {
    /**
     * A BehaviorSubject, so a new subscriber first receives the latest result, if one was emitted.
     */
    BehaviorSubject<OperationResult> loadItems();
}
