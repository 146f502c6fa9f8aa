package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's bundled text files and strings.
 */
public interface TextReader {
    String readName(String fileName);

    String readAll(InputStream inputStream) throws IOException;

    /**
     * Takes a string resource id, where readName takes a file name.
     */
    String readLine(int resId);
}
