package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File tree helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes a file, or a folder with everything in it. A missing file is not an error. */
    public static void deleteRecursively(File file) throws IOException {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The exists check lets an already-missing path pass, while a failed delete throws.
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
    }
}
