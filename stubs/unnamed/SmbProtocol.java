// Stand-in for the SMB file provider of Commons VFS (its sandbox module, which no registry
// serves): the page's smb: scheme is registered, and opening a share reports that SMB is not
// available here.
package unnamed;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.provider.AbstractFileProvider;

public final class SmbProtocol extends AbstractFileProvider {
    @Override
    public FileObject findFile(FileObject baseFile, String uri, FileSystemOptions fileSystemOptions) throws FileSystemException {
        throw new FileSystemException("vfs.provider/not-supported", uri);
    }

    @Override
    public java.util.Collection<org.apache.commons.vfs2.Capability> getCapabilities() {
        return java.util.Collections.emptyList();
    }
}
