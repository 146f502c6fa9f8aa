package unnamed;

import com.annimon.stream.Optional;

public final class MediaSourceType extends MediaSourceBase {
    @Override
    public final int getSourceType() {
        if (0 != this.cachedType) {
            return this.cachedType;
        }

        return Optional.of(this.url)
                .map(String::toLowerCase)
                .map(MediaSourceType::typeFromPrefix)
                .get();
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
