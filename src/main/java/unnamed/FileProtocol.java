package unnamed;

import org.apache.commons.vfs2.provider.local.DefaultLocalFileProvider;

/**
 * The page's file: scheme, over the device's files.
 */
public final class FileProtocol extends DefaultLocalFileProvider {
}
