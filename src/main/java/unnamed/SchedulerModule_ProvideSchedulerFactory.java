package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Provides the scheduler that the page's script objects do their background work on.
 */
public final class SchedulerModule_ProvideSchedulerFactory implements Factory<Scheduler> {
    private static final SchedulerModule_ProvideSchedulerFactory INSTANCE = new SchedulerModule_ProvideSchedulerFactory();

    public static SchedulerModule_ProvideSchedulerFactory create() {
        return INSTANCE;
    }

    @Override
    public Scheduler get() {
        return Schedulers.io();
    }
}
