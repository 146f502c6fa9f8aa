/*
 * Unchecked exception that keeps a file name in a private field and passes no message to
 * RuntimeException.
 */
package unnamed;

public final class FileNameException extends RuntimeException {
    private final String fileName;

    public FileNameException(String fileName) {
        this.fileName = fileName;
    }
}
