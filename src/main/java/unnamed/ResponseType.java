package unnamed;

/**
 * The kind of body that an XHR answer carries, as the page's request object reports it.
 */
public enum ResponseType {
    JSON,
    TEXT,
    EMPTY
}
