package unnamed;

/**
 * Which app a provisioned profile is meant for.
 */
public class AuthConfig {
    private final String packageName;

    /**
     * The name is kept as given; null or empty is not checked.
     */
    public AuthConfig(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
