package unnamed;

/**
 * A progress report of a recording task.
 */
public class PvrTaskResult {
}
