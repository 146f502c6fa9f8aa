package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resource ids that the app's own copies of AppCompat views read, under AppCompat's names, and
 * the media mounted in the box's file tree.
 */
final class AppResources {
    /** The browsers of the media mounted in the box's file tree, by mount path. */
    private static final Map<String, ContentBrowser> mountPoints = new HashMap<>();

    private AppResources() {
    }

    /** Mounts a media browser at a path such as "/media/UPnP/". */
    static synchronized void mount(String mountPath, ContentBrowser browser) {
        // Paths match as exact strings, so "/media/UPnP" and "/media/UPnP/" are two mounts. A
        // second mount at the same path replaces the first.
        mountPoints.put(mountPath, browser);
    }

    /** The browser of the media mounted at this path; null where nothing is mounted. */
    static synchronized ContentBrowser getMountPoint(String mountPath) {
        return mountPoints.get(mountPath);
    }

    /** The segments of a path below a mount point: "/media/UPnP//srv/Music" under "/media/UPnP/" is [srv, Music]. */
    static List<String> stripPrefix(String mountPath, String path) {
        List<String> segments = new ArrayList<>();
        // A path not under the mount point is split whole: "/other/a" under "/media/UPnP/" gives
        // [other, a].
        String rest = path.startsWith(mountPath) ? path.substring(mountPath.length()) : path;
        for (String segment : rest.split("/")) {
            // Drops the empty pieces that doubled, leading or trailing slashes leave, so an empty
            // path gives an empty list.
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /**
     * Each index constant points into the array of the same prefix. Both come from AppCompat, so
     * they stay in step with the library.
     */
    static final class StyleableAttrs {
        static final int[] AppCompatSeekBar = androidx.appcompat.R.styleable.AppCompatSeekBar;
        static final int AppCompatSeekBar_android_thumb = androidx.appcompat.R.styleable.AppCompatSeekBar_android_thumb;
        static final int AppCompatSeekBar_tickMark = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMark;
        static final int AppCompatSeekBar_tickMarkTint = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMarkTint;
        static final int AppCompatSeekBar_tickMarkTintMode = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMarkTintMode;
        static final int[] AppCompatImageView = androidx.appcompat.R.styleable.AppCompatImageView;
        static final int AppCompatImageView_srcCompat = androidx.appcompat.R.styleable.AppCompatImageView_srcCompat;
        static final int AppCompatImageView_tint = androidx.appcompat.R.styleable.AppCompatImageView_tint;
        static final int AppCompatImageView_tintMode = androidx.appcompat.R.styleable.AppCompatImageView_tintMode;
        static final int[] PopupWindow = androidx.appcompat.R.styleable.PopupWindow;
        static final int PopupWindow_overlapAnchor = androidx.appcompat.R.styleable.PopupWindow_overlapAnchor;
        static final int PopupWindow_android_popupBackground = androidx.appcompat.R.styleable.PopupWindow_android_popupBackground;
    }
}
