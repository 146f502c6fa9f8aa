package unnamed;

import org.apache.commons.vfs2.provider.tar.TarFileProvider;

/**
 * The page's tgz: scheme, the files inside a gzipped tar archive.
 */
public final class TgzProtocol extends TarFileProvider {
}
