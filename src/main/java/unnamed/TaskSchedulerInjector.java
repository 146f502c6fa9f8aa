/*
 * Assigns the given EntityStore directly to a TaskSchedulerService's repository field.
 */
package unnamed;

import com.telvovia.stbemu.services.TaskSchedulerService;

public final class TaskSchedulerInjector {
    public static void injectRepository(TaskSchedulerService instance, EntityStore repository) {
        instance.repository = repository;
    }
}
