package unnamed;

import org.jupnp.support.model.ProtocolInfo;

import java.net.URI;

/** One playable resource of a media server's entry: its address, format and length. */
final class ItemDetails {
    String uri;
    String url;
    String name;
    String title;
    String subtitle;
    String artist;
    String genre;
    String category;
    String path;
    Long size;
    Long sampleFrequency;
    Long audioChannels;
    /**
     * A primitive long, so an unknown length reads as 0, unlike the nullable Long fields.
     */
    long durationMillis;
    ProtocolInfo protocolInfo;
    Long bitsPerSample;
    String resolution;
    Long colorDepth;
    Long bitrate;
    URI importUri;
}
