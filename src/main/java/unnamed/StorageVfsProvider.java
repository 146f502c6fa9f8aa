/*
 * Builds a virtual file system for the page layer and answers path queries against it. build()
 * must run first: it registers one provider per labelled mount point, creates the root file
 * system, then adds junctions for the copied asset fonts, the profile webroot and each storage
 * volume found from the external-storage state and the mount table. The query methods open, save,
 * exists, deleteFile, readText, stat and isDirectory all resolve through vfs, which stays null if
 * build() fails before creating it. detectMountedStorages and parseMountLine turn mount output
 * into StorageVolume records with numbered /media paths.
 */
package unnamed;

import com.annimon.stream.Stream;
import timber.log.Timber;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.vfs2.CacheStrategy;
import org.apache.commons.vfs2.FileContent;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.auth.StaticUserAuthenticator;
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder;
import org.apache.commons.vfs2.impl.DefaultFileSystemManager;
import org.apache.commons.vfs2.impl.VirtualFileSystem;
import org.apache.commons.vfs2.provider.DelegateFileObject;
import org.apache.commons.vfs2.provider.FileProvider;

/**
 * Exposes device storage, bundled fonts and the profile webroot through one virtual file system
 * built on build().
 */
public final class StorageVfsProvider implements StreamStore {

    /**
     * Each pattern is matched against the whole mount line, so the segment plus digits may appear
     * anywhere in it.
     */
    private static final Pattern usbDiskPattern = Pattern.compile(".*/udisk(\\d+).*");
    private static final Pattern sdCardPattern = Pattern.compile(".*/sdcard(\\d+).*");
    private static final Pattern emulatedStoragePattern = Pattern.compile(".*/storage/emulated/(\\d+).*");

    /**
     * Profile name whose webroot folder build() mounts at /home/web/.
     */
    private String webrootName = "";
    private final Context context;
    /**
     * Set by build() from detectMountedStorages before those volumes' junctions are added.
     */
    private List<StorageVolume> mountedStorages;
    /**
     * Null until build() creates it; every query method below dereferences it.
     */
    protected VirtualFileSystem vfs;
    /**
     * Each entry's label is used as a URL scheme and its payload as the provider for that scheme.
     */
    private List<LabeledValue> mountPoints;

    public StorageVfsProvider(Context context, String profile, List<LabeledValue> mountPoints) {
        this.context = context;
        this.webrootName = profile;
        this.mountPoints = mountPoints;
        AppInitializer.init();
    }

    private static String appendWebroot(String profile) {
        return profile + "/webroot";
    }

    /**
     * Example: profile p gives the files directory plus /p/webroot, the same folder build() checks
     * for.
     */
    public static String getWebrootPath(Context context, String currentProfile) {
        return context.getFilesDir() + "/" + appendWebroot(currentProfile);
    }

    @Override
    public final void build(){
        try {
        DefaultFileSystemManager vfsBuilder = new DefaultFileSystemManager();
        vfsBuilder.setLogger(new LogAdapter());
            // A label that is already registered throws, and the catch below logs it, so a
            // duplicate aborts the whole build and vfs stays null.
            for (LabeledValue mountPoint : mountPoints) {
                String url = mountPoint.label;
                FileProvider provider = mountPoint.payload;
                String[] schemes = {url};
                for (String scheme : schemes) {
                    if (vfsBuilder.hasProvider(scheme)) {
                        throw new FileSystemException("vfs.impl/multiple-providers-for-scheme.error", scheme);
                    }
                }
                // The first local provider becomes the root one; later ones are only registered.
                vfsBuilder.addProvider(schemes, provider);
            }
            // ON_RESOLVE makes the library refresh cached file state each time a file is resolved.
            vfsBuilder.setCacheStrategy(CacheStrategy.ON_RESOLVE);
        // Initialised before the file system is built, so no further registration can change it.
        vfsBuilder.init();
        // All junctions below go into this one file system; an exception after this point keeps
        // whatever junctions were already added.
        vfs = (VirtualFileSystem) vfsBuilder.createVirtualFileSystem("vfs://").getFileSystem();
            UiToaster.show(context, "mounted");
            // Fonts are copied first so the target folder exists; the returned path is used
            // whether or not the copy succeeded.
            String fontsPath = copyFontsFromAssets(context.getFilesDir().toString());
            vfs.addJunction("/usr/lib/fonts", vfsBuilder.toFileObject(new File(fontsPath)));
            File webrootDir = new File(context.getFilesDir() + "/" + appendWebroot(webrootName));
            // The webroot is optional: without the folder, /home/web/ is simply not mounted.
            if(webrootDir.exists()) {
                vfs.addJunction("/home/web/", vfsBuilder.toFileObject(webrootDir));
            }

            mountedStorages = detectMountedStorages();
            for(StorageVolume vol : mountedStorages) {
                // Each volume's mount path, such as /media/usbdisk or /media/USB-2, is mapped to
                // its real directory.
                vfs.addJunction(vol.mount, vfsBuilder.toFileObject(new File(vol.path)));
            }
        } catch (FileSystemException vfsEx) {
            Timber.e(vfsEx);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private String copyFontsFromAssets(String outputDir) {
        // Fonts are copied only when the folder is newly created; an existing folder is returned
        // as it is, even if an earlier copy left it incomplete.
        String outputFontsDirName = outputDir + "/fonts";
        File fontsDir = new File(outputFontsDirName);
        if (!fontsDir.exists()) {
            boolean created = fontsDir.mkdirs();
            if (created) {
                try {
                    for (String fontName : context.getAssets().list("fonts")) {
                        InputStream src = null;
                        FileOutputStream dst = null;
                        try {
                            src = context.getAssets().open("fonts/" + fontName);
                            dst = new FileOutputStream(outputFontsDirName + "/" + fontName);
                            StreamUtils.copy(src, dst);
                        } catch (Exception ex) {
                            // A font that fails to copy is logged, and the loop moves on to the
                            // next one.
                            Timber.e(ex);
                        } finally {
                            StreamUtils.closeQuietly(src);
                            StreamUtils.closeQuietly(dst);
                        }
                    }
                } catch (IOException e) {
                    Timber.e(e);
                }
            } else {
                Timber.e("Cannot create fonts directory %s", outputFontsDirName);
            }
        }
        return outputFontsDirName;
    }

    /**
     * Collects usable volumes: the external storage when it is mounted, then the mount-table lines
     * that qualify, each added volume taking the next number.
     */
    private static List<StorageVolume> detectMountedStorages() {
        List<StorageVolume> result = new ArrayList<>();
        // Becomes 2 once the external-storage entry takes 1, and rises only when a volume is
        // actually added.
        int number = 1;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StorageVolume vol = new StorageVolume();
            vol.number = 1;
            vol.internalLabel = "Internal";
            vol.storageType = "storage";
            vol.primary = false;
            vol.removable = true;
            vol.userLabel = "000000001";
            vol.mount = "/media/usbdisk";
            vol.path = Environment.getExternalStorageDirectory().getPath();
            vol.fileSystem = "vfat";
            // Gives USB-000000001-1/ for this first volume.
            vol.mountPoint = String.format(Locale.getDefault(), "USB-%s-%d/", vol.userLabel, vol.number);
            result.add(vol);
            number=2;
        }

        BufferedReader bufferedReader = null;
        try {
            // The output is read to its end before waiting for the exit, so a large mount table
            // can't fill the pipe.
            Process process = Runtime.getRuntime().exec("mount");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {

                // Drops tmpfs, /mnt/asec and /mnt/obb lines, and keeps only lines that start with
                // /dev/fuse or contain /dev/block/vold, /mnt or /storage; a line starting
                // /dev/fuse /storage/emulated is kept.
                boolean remove = line.startsWith("tmpfs")
                        || line.startsWith("/mnt/asec")
                        || line.startsWith("/mnt/obb")
                        || !(line.startsWith("/dev/fuse")
                        || line.contains("/dev/block/vold")
                        || line.contains("/mnt")
                        || line.contains("/storage"));
                if (remove) {
                    continue;
                }

                // Parsed with the number it would get; a null result leaves that number free for
                // the next line.
                final StorageVolume mountPoint = parseMountLine(line, number);

                boolean add;
                if(mountPoint != null) {
                    // True when an earlier entry has the same path, for example the
                    // external-storage directory seen again in the mount table.
                    boolean alreadyAdded = Stream.of(result)
                            .filter(e -> isSameMountPath(mountPoint, e))
                            .map(StorageVfsProvider::acceptStorage)
                            .findFirst().orElse(false);
                    if(!alreadyAdded) {
                        // The two emulated root paths are added only if /storage/emulated/0 is
                        // already in result; a /storage/emulated/0 line that comes later is still
                        // added after them.
                        add = !"/storage/emulated/legacy".equals(mountPoint.path) && !"/storage/emulated".equals(mountPoint.path)
                                ? true
                                : Stream.of(result)
                                .filter(StorageVfsProvider::isEmulatedZero)
                                .findFirst()
                                .map(StorageVfsProvider::rejectStorage) // if emulated/0 is already listed, skip emulated
                                .orElse(true);
                    } else {
                        add = false;
                    }
                } else {
                    add = false;
                }

                if (add ) {
                    result.add(mountPoint);
                    number++;
                }
            }
            // drain stderr, then wait for the exit
            ActionRouter.drain(process.getErrorStream());
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            Timber.e(e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
        // After an I/O error or an interrupt, the volumes gathered so far are still returned.
        return result;
    }

    /**
     * Compares paths only; labels and types play no part.
     */
    private static boolean isSameMountPath(StorageVolume mount, StorageVolume e) {
        return e.path.equals(mount.path);
    }

    private static boolean isEmulatedZero(StorageVolume storage) {

        return "/storage/emulated/0".equals(storage.path);
    }

    /**
     * Constant mappers for the stream lookups above; the argument is ignored.
     */
    private static Boolean rejectStorage(StorageVolume storage) {

        return false;
    }

    private static Boolean acceptStorage(StorageVolume storage) {

        return true;
    }
    /**
     * Fields are split on single spaces: part 0 becomes the label, part 1 the path, part 2 the
     * file system.
     */
    private static StorageVolume parseMountLine(String line, int index) {
        //<device>  <mount point>  <fstype>  <options>  <dump> <pass>

        String[] parts = line.split(" ");

        //ignore if we can't open directory
        StorageVolume vol = new StorageVolume();
        if (parts.length>=2) {
            vol.label = parts[0];
            vol.path = parts[1];
        }
        if (parts.length>=3) vol.fileSystem = parts[2];
        // StatFs is built only to test the path; if it rejects the path, the line is dropped by
        // returning null.
        try {
            StatFs statFs = new StatFs(vol.path);
        } catch (IllegalArgumentException e) {
            Timber.w(e.getMessage());
            return null;
        }
        // Example: index 3 gives mount /media/USB-3, user label 000000003 and mount point
        // USB-000000003-3/.
        vol.mount = "/media/USB-" + index;

        // 4: USB disk, 3: SD card, 0: internal storage
        int type = usbDiskPattern.matcher(line).matches() ? 4 : sdCardPattern.matcher(line).matches() ?
                3 :
                        emulatedStoragePattern.matcher(line).matches() ? 0 : 0;
        vol.type = type;

        // Card and disk types are marked primary; type 0 is marked removable and labelled
        // Internal, with its storage type left unset.
        switch (vol.type) {
            case 3:
                vol.primary = true;
                vol.internalLabel = "SD";
                vol.storageType = "Card";
                break;
            case 4:
                vol.primary = true;
                vol.internalLabel = "USB";
                vol.storageType = "Disk";
                break;
            default:
                vol.removable = true;
                vol.internalLabel = "Internal";
                break;
        }
        // Eight zeros followed by the index, so index 10 gives a ten-character label.
        vol.userLabel = "00000000" + index;
        vol.number = index;
        vol.mountPoint = String.format(Locale.getDefault(), "USB-%s-%d/", vol.userLabel, vol.number);
        return vol;
    }

    @Override
    public final List<StorageVolume> getStorages() {
        // Null until build() has run.
        return mountedStorages;
    }

    @Override
    public final InputStream open(String path) throws IOException {
        // Resolves through the virtual tree, so a path under /media/USB-2 reaches that volume's
        // real file; the stream is not closed here.
        return vfs.resolveFile(path).getContent().getInputStream();
    }

    @Override
    public final boolean save(String forwardFileName, String path, MountSpec spec) throws IOException {
        // Resolves the target with a static authenticator built from the spec's three fields, then
        // mounts it as a junction at forwardFileName; returns true unless an exception is thrown.
        StaticUserAuthenticator dest = new StaticUserAuthenticator(spec.scheme, spec.authority, spec.path);
        FileSystemOptions options = new FileSystemOptions();
        DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(options, dest);
        FileObject node = vfs.getFileSystemManager().resolveFile(path, options);
        vfs.addJunction(forwardFileName, node);
        return true;
    }

    @Override
    public final boolean exists(String path) {
        try {
            // Only a delegate node is checked against its backing file; any other node, or an
            // error, gives false.
            FileObject node = vfs.resolveFile(path);
            if(node instanceof DelegateFileObject) {
            FileObject delegate = ((DelegateFileObject) node).getDelegateFile();
            return delegate != null && delegate.exists();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    /** Deletes the file at a path the page gives. */
    @Override
    public final boolean deleteFile(String path) {
        try {
            // For a delegate node, each failed check is logged with the real path and returns
            // false: no backing file, a missing file, a file that is not writable, or a refused
            // delete.
            FileObject node = vfs.resolveFile(path);
            if(node instanceof DelegateFileObject) {
            FileObject delegate = ((DelegateFileObject) node).getDelegateFile();
            if (delegate == null) {
                return false;
            }
            String fileName = delegate.getName().getPath();
            boolean exists = delegate.exists();
            if (!exists) {
                Timber.e("File %s doesn't exits", fileName);
                return false;
            }
            boolean writable = delegate.isWriteable();
            if (!writable) {
                Timber.e("File %s is not writeable", fileName);
                return false;
            }

            boolean deleted = delegate.delete();
            if (!deleted) {
                Timber.e("Cannot delete file %s", fileName);
                return false;
            }
            }
            return true;
        } catch (FileSystemException vfsEx) {
            Timber.e(vfsEx);
        }
        return false;
    }

    @Override
    public final String readText(String text) {
        // Gives the real path behind a delegate node, or the input unchanged when the node is not
        // a delegate, has no backing file, or cannot be resolved.
        String result = text;
        try {
            FileObject node = vfs.resolveFile(text);
            if(node instanceof DelegateFileObject) {
            FileObject delegate = ((DelegateFileObject) node).getDelegateFile();
                if (delegate == null) {
                    return result;
                }
                String fileName = delegate.getName().getPath();
                return fileName;
            }
        } catch (FileSystemException vfsEx) {
            Timber.e(vfsEx);
        }
        return result;
    }

    @Override
    public final DirectoryListing stat(String url) {
        DirectoryListing modeListing = new DirectoryListing();
        try {
            FileObject node = vfs.resolveFile(url);
            // Folders get a trailing slash, and files carry their size and last-modified time; an
            // error part-way returns the entries gathered before it.
            for (FileObject child : node.getChildren()) {
                if (child.isFolder()) {
                    modeListing.directories.add(child.getName().getBaseName() + "/");
                } else {
                    FileContent meta = child.getContent();
                    modeListing.files.add(new DirectoryListing.Entry(child.getName().getBaseName(), meta.getSize(), meta.getLastModifiedTime()));
                }
            }
        } catch (FileSystemException vfsEx) {
            Timber.e(vfsEx);
        }

        return modeListing;
    }

    /** The real path of a path the page gives. */
    @Override
    public final String resolvePath(String path) {
        // Same lookup as readText, so a path that cannot be resolved comes back unchanged.
        return readText(path);
    }

    /** Whether a path the page gives is a folder. */
    @Override
    public final boolean isDirectory(String path) {
        try {
            // Resolution errors give false, as does a path that is not a folder.
            return vfs.resolveFile(path).isFolder();
        } catch (FileSystemException vfsEx) {
            Timber.e(vfsEx);
        }
        return false;
    }
}
