package unnamed;

/**
 * The page's files as the player and the recorder use them: a page path to the real one, and
 * deleting a file.
 */
public interface CacheStore {
    /** The real address of a path the page gives (a path of the page's file system, or a URL). */
    String resolvePath(String path);

    /**
     * True when the file was deleted, false otherwise.
     */
    boolean deleteFile(String path);
}
