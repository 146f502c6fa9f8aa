package unnamed;

/**
 * An update that can't be installed: unknown, or its file is missing.
 */
public class InstallException extends Exception {
    /**
     * Carries no message or cause; the type alone signals the failure.
     */
    public InstallException() {
        super();
    }
}
