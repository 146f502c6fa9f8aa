package unnamed;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import io.reactivex.Observable;

/**
 * Unpacks a portal archive (.tar, .tar.gz or .tgz) into a folder, emitting the name of each entry
 * as it is written.
 */
public final class FileUnzipper {
    private FileUnzipper() {
    }

    public static Observable<String> unzipAsync(File archive, File destination) {
        return Observable.create(emitter -> {
            // Compression is chosen by file name alone: names ending in .gz or .tgz are gunzipped,
            // and anything else is read as plain tar.
            String name = archive.getName().toLowerCase();
            InputStream in = new BufferedInputStream(new FileInputStream(archive));
            if (name.endsWith(".gz") || name.endsWith(".tgz")) {
                in = new GZIPInputStream(in);
            }
            try (TarArchiveInputStream tar = new TarArchiveInputStream(in)) {
                TarArchiveEntry entry;
                // Disposal is checked after each entry is fetched, so an unsubscribed stream stops
                // before writing the next file.
                while ((entry = tar.getNextTarEntry()) != null && !emitter.isDisposed()) {
                    File target = new File(destination, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        // Parent folders are made first because an archive may list a file before
                        // its folder, or without it.
                        target.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(target)) {
                            StreamUtils.copy(tar, out);
                        }
                    }
                    // Emitted only after the entry's file is fully written.
                    emitter.onNext(entry.getName());
                }
            }
            // Completes after the last entry; an exception from reading or writing reaches the
            // subscriber through onError.
            emitter.onComplete();
        });
    }
}
