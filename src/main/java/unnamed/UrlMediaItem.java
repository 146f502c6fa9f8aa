/*
 * Mutable MediaItem holding a url and optional playback metadata such as bitrate, resolution,
 * size, duration and position. A new item starts with an empty url, duration 0, source type 0,
 * protocol "auto" and every other field null; getters wrap nullable fields in Optional. The source
 * type is either set directly or derived by updateSourceType(), which maps the url's prefix to a
 * small code. toString() serializes most fields as a JSON object and leaves out the audio and
 * subtitle uris.
 */
package unnamed;

import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlMediaItem implements MediaItem {
    /**
     * Protected, like sourceType, so subclasses can read and write it without the setters.
     */
    protected String   url;
    /**
     * 0 means not yet resolved; resolveSourceType derives a code from the url only while this is
     * 0.
     */
    protected int      sourceType;
    private   Long     bitrate;
    private   Long     colorDepth;
    private   Long     sampleFrequency;
    private   String   resolution;
    private   Integer  resolutionX;
    private   Integer  resolutionY;
    private   Long     size;
    private   Long     nrAudioChannels;
    private   URI      importUri;
    private   Long     position;
    private   String   subtitleUri;
    private   Long     duration;
    private   String   audioUri;
    private   String   protocol;

    public UrlMediaItem() {
        // Starts from an empty url, so the url is non-null until setUrl is given null.
        this("");
    }

    private UrlMediaItem(String url) {
        this.audioUri = null;
        this.subtitleUri = null;
        this.url = url;
        this.duration = 0L;
        this.sourceType = 0;
        this.protocol = "auto";
    }

    protected int resolveSourceType() {
        // A nonzero sourceType is kept as is. Only 0 causes a lookup from the url's scheme.
        return sourceType != 0 ? sourceType :
                Optional.ofNullable(url)
                        .map(MediaSourceType::prefixOf)
                        .map(UrlMediaItem::sourceTypeFor)
                        .get();
    }

    // Maps the url's scheme (or "/") to a source type code, 0 when none matches.
    private static Integer sourceTypeFor(String value) {
        switch (value) {
            case "/":
                return 1;
            case "rtp://":
                return 2;
            case "udp://":
                return 3;
            case "rtsp://":
                return 4;
            case "smb://":
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public final void updateSourceType() {
        // Once a nonzero code is stored, later calls keep it even after setUrl changes the url;
        // setSourceType(0) opens the lookup again.
        sourceType = resolveSourceType();
    }

    @Override
    public String toString() {
        // org.json drops a key whose value is put as null, so unset metadata is absent from the
        // output.
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("duration", duration);
            object.put("position", position);
            object.put("sourceType", sourceType);
            object.put("bitrate", bitrate);
            object.put("colorDepth", colorDepth);
            object.put("resolution", resolution);
            object.put("resolutionX", resolutionX);
            object.put("resolutionY", resolutionY);
            object.put("sampleFrequency", sampleFrequency);
            object.put("size", size);
            object.put("importUri", importUri);
            object.put("nrAudioChannels", nrAudioChannels);
            object.put("protocol", protocol);
        } catch (JSONException e) {
            // On failure the stack trace is printed and the keys put so far are still returned.
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public final Optional<String> getSubtitleUri() {
        return Optional.ofNullable(subtitleUri);
    }

    @Override
    public final void setAudioUri(String audioUri) {
        this.audioUri = audioUri;
    }

    @Override
    public final Optional<String> getAudioUri() {
        return Optional.ofNullable(audioUri);
    }

    @Override
    public final void setDecoder(String protocol) {
        // The decoder name is kept in the protocol field, which toString writes under "protocol";
        // the default is "auto".
        this.protocol = protocol;
    }

    @Override
    public final Optional<String> getDecoder() {
        return Optional.ofNullable(protocol);
    }

    @Override
    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final Optional<String> getUrl() {
        return Optional.ofNullable(url);
    }

    @Override
    public final void setSourceType(int sourceType) {
        // Any value is accepted; 0 lets the next updateSourceType derive the code again.
        this.sourceType = sourceType;
    }

    @Override
    public final int getSourceType() {
        return sourceType;
    }

    @Override
    public final void setDuration(Long duration) {
        // A null duration makes getDuration empty and drops the key from toString.
        this.duration = duration;
    }

    @Override
    public final Optional<Long> getDuration() {
        return Optional.ofNullable(duration);
    }

    @Override
    public final void setBitrate(Long bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public final void setColorDepth(Long colorDepth) {
        this.colorDepth = colorDepth;
    }

    @Override
    public final void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public final void setSampleFrequency(Long sampleFrequency) {
        this.sampleFrequency = sampleFrequency;
    }

    @Override
    public final void setSize(Long size) {
        this.size = size;
    }

    @Override
    public final void setImportUri(URI importUri) {
        this.importUri = importUri;
    }

    @Override
    public final void setNrAudioChannels(Long nrAudioChannels) {
        this.nrAudioChannels = nrAudioChannels;
    }

    @Override
    public final void setPosition(Long position) {
        // A null position likewise yields an empty Optional; the field is null until set.
        this.position = position;
    }

    @Override
    public final Optional<Long> getPosition() {
        return Optional.ofNullable(position);
    }
}
