package unnamed;

/**
 * Where a file the page saves goes: a scheme, an authority and a path.
 */
public class MountSpec {
    /**
     * Public and mutable: any holder can change where the file goes.
     */
    public String scheme;
    public String authority;
    public String path;

    public MountSpec(String scheme, String authority, String path) {
        this.scheme = scheme;
        this.authority = authority;
        this.path = path;
    }
}
