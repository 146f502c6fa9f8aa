package unnamed;

import java.net.URI;
import com.annimon.stream.Optional;

/**
 * What a player is asked to play.
 */
public interface MediaItem {
    void updateSourceType();

    /**
     * Getters return com.annimon.stream Optional, so callers test for presence, not for null.
     */
    Optional<String> getSubtitleUri();

    void setAudioUri(String audioUri);

    Optional<String> getAudioUri();

    void setDecoder(String protocol);

    Optional<String> getDecoder();

    void setUrl(String url);

    Optional<String> getUrl();

    void setSourceType(int sourceType);

    int getSourceType();

    /**
     * Duration and position take a boxed Long, so the signature admits null.
     */
    void setDuration(Long duration);

    Optional<Long> getDuration();

    void setBitrate(Long bitrate);

    void setColorDepth(Long colorDepth);

    void setResolution(String resolution);

    void setSampleFrequency(Long sampleFrequency);

    void setSize(Long size);

    void setImportUri(URI importUri);

    void setNrAudioChannels(Long nrAudioChannels);

    void setPosition(Long position);

    Optional<Long> getPosition();
}
