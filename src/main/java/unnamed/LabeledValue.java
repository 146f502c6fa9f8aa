/*
 * Immutable pair of a text label and an Apache Commons VFS FileProvider, both public final fields.
 */
package unnamed;

import org.apache.commons.vfs2.provider.FileProvider;

public final class LabeledValue {
    public final String label;

    public final FileProvider payload;

    public LabeledValue(String label, FileProvider payload) {
        this.label = label;
        this.payload = payload;
    }
}
