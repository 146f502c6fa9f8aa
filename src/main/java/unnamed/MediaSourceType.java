/*
 * Sorts a media url into a numeric source type by its scheme or media folder. A nonzero cachedType
 * inherited from MediaSourceBase wins over the url.
 */
package unnamed;

import com.annimon.stream.Optional;
import java.util.Locale;

public final class MediaSourceType extends MediaSourceBase {
    @Override
    public final int getSourceType() {
        if (0 != this.cachedType) {
            return this.cachedType;
        }

        // The computed type is not stored, so it is worked out again on each call; a null url
        // makes Optional.of throw.
        return Optional.of(this.url)
                .map(MediaSourceType::prefixOf)
                .map(MediaSourceType::typeFromPrefix)
                .get();
    }

    /**
     * The part of a url that names its kind: the scheme with "://" in lower case, one of the media
     * folders, or "/" for another local path.
     */
    static String prefixOf(String url) {
        int schemeEnd = url.indexOf("://");
        if (schemeEnd > 0) {
            return url.substring(0, schemeEnd + 3).toLowerCase(Locale.ROOT);
        }
        for (String folder : new String[]{"/media/SAMBA/", "/media/UPnP/", "/media/USB-"}) {
            if (url.startsWith(folder)) {
                return folder;
            }
        }
        // Other text is returned whole and maps to 0 unless it equals a case label; "/sdcard/a.ts"
        // gives "/", which is type 1.
        return url.startsWith("/") ? "/" : url;
    }

    private static Integer typeFromPrefix(String url) {
        switch(url) {
            case "udp://": return 3;
            case "rtp://": return 2;
            case "smb://":
            case "/media/SAMBA/": return 5;
            case "rtsp://": return 4;
            case "/": return 1;
            case "/media/UPnP/": return 6;
            case "/media/USB-": return 7;
        }
        return 0;
    }
}
