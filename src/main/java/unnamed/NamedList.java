package unnamed;

/**
 * Names the list a field is exposed under.
 */
public @interface NamedList {
    String name();
}
