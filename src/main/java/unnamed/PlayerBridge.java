/*
 * Exposes one media player to the page's JavaScript as GETTER_ and SETTER_ properties plus play,
 * stop, pause, resume and setViewport calls. The constructor subscribes to the event bus.
 * onPlayerEvent maps each status code to a callback name, and runScript calls that function on
 * stbPlayerManager.list[0] if it exists; onDestroy ends the subscription. Properties either
 * delegate to getPlayer(), store values in getPreferences() under fixed keys, or return fixed
 * values through traceStub. play turns a JSON request into a MediaSource, taken either from a UPnP
 * mount or from a path or URI, and opens it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlayerBridge extends CapabilityBridgeBase {
    /**
     * A single player slot. The same index is reported by GETTER_id and used in every script
     * runScript builds.
     */
    private final int playerIndex = 0;

    /**
     * Default instances serialised as they are by the JSON capability and statistics getters.
     */
    private Capabilities capabilities = new Capabilities();
    private Statistics statistics = new Statistics();
    private Disposable subscription = null;

    public PlayerBridge(PortalWebView host) {
        super(host);

        // Errors from the bus are logged through Timber::d. The Disposable is kept so onDestroy
        // can end the subscription.
        subscription = EventBus.getInstance().subscribe(this::onPlayerEvent, Timber::d);
    }

    /**
     * Stopped events are dropped before the status switch, so they never reach the page.
     */
    private void onPlayerEvent(StatusInfo e) {
        if (e.isStopped()) {
            return;
        }

        // Forward player event types to the matching JS callbacks
        switch (e.getStatus()) {
            // Codes 2 and 8 both raise onPlayStart and codes 6 and 17 both raise onPlayError; code
            // 4 and any unlisted code raise no callback.
            case 1:
                runScript("onPlayEnd");
                break;
            case 2:
                runScript("onPlayStart");
                break;
            case 4:
                break;
            case 6:
                runScript("onPlayError");
                break;
            case 7:
                runScript("onContentInfo");
                break;
            case 8:
                runScript("onPlayStart");
                break;
            case 10:
                runScript("onTracksInfo");
                break;
            case 17:
                runScript("onPlayError");
                break;
            default:
                break;
        }
    }

    /**
     * The annotation silences Lint's warning about String.format with %d using the default locale.
     */
    @SuppressLint("DefaultLocale")
    private void runScript(String method) {
        // The typeof guard and the try/catch keep a missing callback or a throwing one from
        // raising an error in the page. For "onPlayEnd" the script calls
        // stbPlayerManager.list[0].onPlayEnd().
        String script = String.format("try { if(typeof stbPlayerManager.list[%d]['%s'] === 'function') stbPlayerManager.list[%d].%s(); } catch(e){}", playerIndex, method, playerIndex, method);

        host.evaluateScript(script);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The guard avoids disposing twice and skips the case where no subscription was made.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @JavascriptInterface
    public int GETTER_id() {
        return traceStub(playerIndex);
    }

    @JavascriptInterface
    public int GETTER_number() {
        return traceStub(0);
    }

    @JavascriptInterface
    public String GETTER_JSON_capabilities() {
        return traceStub(JsonCodec.getInstance().toJson(capabilities));
    }

    @JavascriptInterface
    public int GETTER_conversionMode3D() {
        return traceStub(0);
    }

    @JavascriptInterface
    public String GETTER_JSON_statistics() {
        return traceStub(JsonCodec.getInstance().toJson(statistics));
    }

    @JavascriptInterface
    public boolean GETTER_mute() {
        return traceStub(false);
    }

    @JavascriptInterface
    public void SETTER_mute(int value) {
        logStubCall(value);
    }

    @JavascriptInterface
    public int GETTER_volume() {
        // Volume goes straight to the volume control, without traceStub.
        int value = getVolumeControl().getVolume();
        return value;
    }

    @JavascriptInterface
    public void SETTER_volume(int value) {
        getVolumeControl().setVolume(value);
    }

    @JavascriptInterface
    public int GETTER_audioPID() {
        // Reports the id of the current audio track; SETTER_audioPID selects a track by that same
        // id.
        int value = getPlayer().getAudioTrack().getId();
        return value;
    }

    @JavascriptInterface
    public void SETTER_audioPID(int value) {
        getPlayer().setAudioTrack(value);
    }

    @JavascriptInterface
    public String GETTER_JSON_audioTracks() {
        // Each MediaTrack is copied into an AudioTrackInfo with its id, languages and name before
        // serialising.
        List<AudioTrackInfo> audio = Stream.of(getPlayer().getAudioTracks())
                .map(PlayerBridge::convertAudioTrack)
                .toList();
        return traceStub(JsonCodec.getInstance().toJson(audio));
    }

    private static AudioTrackInfo convertAudioTrack(MediaTrack s) {
        return new AudioTrackInfo(s.getId(), s.getLanguages(), s.getName());
    }

    @JavascriptInterface
    public int GETTER_dolbyDigitalAudioMode() {
        return traceStub(0);
    }

    @JavascriptInterface
    public String GETTER_JSON_audioLanguages() {
        // Returns a two-element JSON array of the primary and secondary preferences, such as
        // ["eng","ger"], read from the same keys as the single-language getters.
        String primary = getPreferences().getString("pri_audio_lang");
        String secondary = getPreferences().getString("sec_audio_lang");

        return traceStub(JsonCodec.getInstance().toJson(new String[] { primary, secondary }));
    }

    @JavascriptInterface
    public void SETTER_audioLanguages(String JSON_array) {
        String[] value = JsonCodec.getInstance().fromJson(JSON_array, String[].class);
        logStubCall(Arrays.asList(value));
    }

    @JavascriptInterface
    public String GETTER_JSON_subtitleLanguages() {
        String primary = getPreferences().getString("pri_subtitle_lang");
        String secondary = getPreferences().getString("sec_subtitle_lang");

        return traceStub(JsonCodec.getInstance().toJson(new String[] { primary, secondary }));
    }

    @JavascriptInterface
    public void SETTER_subtitleLanguages(String JSON_array) {
        String[] value = JsonCodec.getInstance().fromJson(JSON_array, String[].class);
        logStubCall(Arrays.asList(value));
    }

    @JavascriptInterface
    public String GETTER_audioPrimaryLanguage() {
        String value = getPreferences().getString("pri_audio_lang");
        return traceStub(value);
    }

    @JavascriptInterface
    public void SETTER_audioPrimaryLanguage(String value) {
        logStubCall();
        // Saved under the key that GETTER_audioPrimaryLanguage and GETTER_JSON_audioLanguages
        // read, so both see the new value.
        getPreferences().setString("pri_audio_lang", value);
    }

    @JavascriptInterface
    public String GETTER_audioSecondaryLanguage() {
        String value = getPreferences().getString("sec_audio_lang");
        return traceStub(value);
    }

    @JavascriptInterface
    public void SETTER_audioSecondaryLanguage(String value) {
        logStubCall();
        getPreferences().setString("sec_audio_lang", value);
    }

    @JavascriptInterface
    public String GETTER_subtitlesPrimaryLanguage() {
        String value = getPreferences().getString("pri_subtitle_lang");
        return traceStub(value);
    }

    @JavascriptInterface
    public void SETTER_subtitlesPrimaryLanguage(String value) {
        logStubCall();
        getPreferences().setString("pri_subtitle_lang", value);
    }

    @JavascriptInterface
    public String GETTER_subtitlesSecondaryLanguage() {
        String value = getPreferences().getString("sec_subtitle_lang");
        return traceStub(value);
    }

    @JavascriptInterface
    public void SETTER_subtitlesSecondaryLanguage(String value) {
        logStubCall();
        getPreferences().setString("sec_subtitle_lang", value);
    }

    /**
     * Both persists the flag and applies it to the player; the getter reads the stored preference,
     * not the player.
     */
    @JavascriptInterface
    public void SETTER_enableSubtitles(boolean value) {
        logStubCall(value);
        getPreferences().setBoolean("subtitles_on", value);
        getPlayer().setSubtitlesEnabled(value);
    }

    @JavascriptInterface
    public boolean GETTER_enableSubtitles() {
        boolean value = getPreferences().getBoolean("subtitles_on");
        return traceStub(value);
    }

    @JavascriptInterface
    public int GETTER_subtitlesPID() {
        // Reports the id of the current subtitle track; SETTER_subtitlesPID selects a track by
        // that id.
        int value = getPlayer().getSubtitleTrack().getId();
        return value;
    }

    @JavascriptInterface
    public void SETTER_subtitlesPID(int value) {
        getPlayer().setSubtitleTrack(value);
    }

    @JavascriptInterface
    public String GETTER_JSON_subtitlesTracks() {
        List<SubtitleTrackInfo> subtitles = Stream.of(getPlayer().getSubtitleTracks())
                .map(PlayerBridge::convertSubtitleTrack)
                .toList();

        return traceStub(JsonCodec.getInstance().toJson(subtitles));
    }

    private static SubtitleTrackInfo convertSubtitleTrack(MediaTrack s) {
        return new SubtitleTrackInfo(s.getId(), s.getLanguages(), s.getName());
    }

    @JavascriptInterface
    public int GETTER_subtitlesColor() {
        return traceStub(0);
    }

    @JavascriptInterface
    public void SETTER_subtitlesColor(int value) {
        logStubCall(value);
    }

    @JavascriptInterface
    public String GETTER_subtitlesEncoding() {
        String value = getPlayer().getSubtitleEncoding();

        return traceStub(value);
    }

    @JavascriptInterface
    public void SETTER_subtitlesEncoding(String value) {
        logStubCall(value);
        getPlayer().setSubtitleEncoding(value);
    }

    @JavascriptInterface
    public String GETTER_subtitlesFont() {
        // The font, offset and size are fixed answers and do not come from the player.
        return traceStub("/home/default/arial.ttf");
    }

    @JavascriptInterface
    public int GETTER_subtitlesOffset() {
        return traceStub(0);
    }

    @JavascriptInterface
    public int GETTER_subtitlesSize() {
        return traceStub(20);
    }

    @JavascriptInterface
    public int GETTER_bufferLoad() {
        return traceStub(getPlayer().getBufferedPercentage());
    }

    @JavascriptInterface
    public int GETTER_duration() {
        // The player reports milliseconds; dividing by 1000 drops the remainder, so 90500 ms
        // becomes 90.
        int duration = (int)(getPlayer().getDuration() / 1000);
        return duration;
    }

    @JavascriptInterface
    public long GETTER_durationMs() {
        long duration = getPlayer().getDuration();
        return duration;
    }

    @JavascriptInterface
    public int GETTER_position() {
        int position = (int)(getPlayer().getCurrentPosition() / 1000);
        return position;
    }

    @JavascriptInterface
    public long GETTER_positionMs() {
        long position = getPlayer().getCurrentPosition();
        return position;
    }

    @JavascriptInterface
    public float GETTER_positionPercent() {
        long dur = getPlayer().getDuration();
        long pos = getPlayer().getCurrentPosition();
        // The check on dur avoids dividing by zero before a duration is known. Example: pos 30000
        // and dur 120000 give 25.0.
        float percent = dur != 0 ? (float) pos / dur * 100 : 0;
        return traceStub(percent);
    }

    @JavascriptInterface
    public boolean GETTER_loop() {
        return traceStub(false);
    }

    @JavascriptInterface
    public void SETTER_loop(boolean value) {
        logStubCall(value);
    }

    @JavascriptInterface
    public float GETTER_speed() {
        // Only normal speed is reported: speed 1, and a speeds list of [1.0].
        return traceStub(1);
    }

    @JavascriptInterface
    public String GETTER_JSON_speeds() {
        return traceStub(JsonCodec.getInstance().toJson(Collections.singletonList(1.0f)));
    }

    @JavascriptInterface
    public int GETTER_state() {
        // 2 while playing, 0 otherwise
        return traceStub(getPlayer().isPlaying() ? 2 : 0);
    }

    @SuppressWarnings("SpellCheckingInspection")
    @JavascriptInterface
    public String GETTER_JSON_HLSInfo() {
        // Always serialises a freshly created HlsInfo with its default values.
        DisplayBridge.HlsInfo hlsInfo = new DisplayBridge.HlsInfo();
        return traceStub(JsonCodec.getInstance().toJson(hlsInfo));
    }

    @SuppressWarnings("SpellCheckingInspection")
    @JavascriptInterface
    public String GETTER_JSON_metadataInfo() {
        return traceStub("{}");
    }

    @JavascriptInterface
    public String GETTER_JSON_videoInfo() {
        // Video details are read from the current player when VideoInfo is built.
        VideoInfo videoInfo = new VideoInfo(getPlayer());
        return traceStub(JsonCodec.getInstance().toJson(videoInfo));
    }

    @JavascriptInterface
    public boolean GETTER_fullscreen() {
        return getPlayer().isFullscreen();
    }

    @JavascriptInterface
    public void SETTER_fullscreen(boolean value) {
        // The flag is set first, so applyLayoutParams lays the view out with the new fullscreen
        // value.
        getPlayer().setFullscreen(value);
        getPlayer().applyLayoutParams();
    }

    @JavascriptInterface
    public int GETTER_videoWindowMode() {
        return traceStub(0);
    }

    @JavascriptInterface
    public void SETTER_videoWindowMode(int value) {
        logStubCall(value);
    }

    @JavascriptInterface
    public int GETTER_aspectConversion() {
        int mode;

        // Player modes 301, 302 and 303 map to 1, 2 and 0; any other mode maps to 5. Setting 3
        // therefore stores 0, and the getter then returns 5.
        switch (getPlayer().getAspectMode()) {
            case 301:
                mode = 1;
                break;
            case 302:
                mode = 2;
                break;
            case 303:
                mode = 0;
                break;
            default:
                mode = 5;
        }

        return traceStub(mode);
    }

    @JavascriptInterface
    public void SETTER_aspectConversion(int display) {
        logStubCall(display);

        // This is the inverse of the getter for 0 to 2; 3, 4 and 5 all set 0, and any other value
        // changes nothing.
        switch (display) {
            case 0:
                getPlayer().setAspectRatio(303);
                break;
            case 1:
                getPlayer().setAspectRatio(301);
                break;
            case 2:
                getPlayer().setAspectRatio(302);
                break;
            case 3:
                getPlayer().setAspectRatio(0);
                break;
            case 4:
                getPlayer().setAspectRatio(0);
                break;
            case 5:
                getPlayer().setAspectRatio(0);
                break;
        }
    }

    @JavascriptInterface
    public void play(String JSON_request) {
        ContentRequest contentRequest = JsonCodec.parse(JSON_request, ContentRequest.class);

        MediaSource mSource = new MediaSourceBase();

        String playPath = contentRequest.url;
        // Collapsed slashes are only used to decide the kind of path
        String normalizedPath = playPath.replaceAll("(?<!:)/{2,}", "/");

        Optional<MediaSource> newSource;
        // Only the test uses the normalized path; the prefix stripping and path resolution below
        // work on the original playPath.
        if (normalizedPath.startsWith("/media/UPnP/")) {
            String mountPath = "/media/UPnP/";
            // The part of playPath after the mount prefix, joined with "/", is the key for the
            // cached entry.
            String itemPath = TextUtils.join("/", AppResources.stripPrefix(mountPath, playPath));

            ContentBrowser browser = AppResources.getMountPoint(mountPath);
            // Without the mount point newSource stays empty, so the player is not touched.
            if (browser == null) {
                Timber.d("Mount point " + mountPath + " not found");
                newSource = Optional.empty();
            } else {
                ContainerInfo container = browser.getCachedEntry(itemPath);
                // A missing entry or one with no details also leaves newSource empty.
                if (container == null || container.details.isEmpty()) {
                    newSource = Optional.empty();
                } else {
                    // Only the first detail of the container is used to fill the source.
                    ItemDetails resource = container.details.get(0);
                    mSource.setUri(resource.url);
                    mSource.setTitle(resource.name);
                    mSource.setArtist(resource.artist);
                    mSource.setUri(resource.uri);
                    mSource.setGenre(resource.genre);
                    mSource.setGenre(resource.category);
                    mSource.setPath(resource.path);
                    mSource.setTitle(resource.title);
                    mSource.setDuration(resource.durationMillis);
                    mSource.setType(6);
                    newSource = Optional.of(mSource);
                }
            }
        } else {
            if (normalizedPath.startsWith("/")) {
                mSource.setUri(getCacheStore().resolvePath(playPath));
            } else {
                mSource.setUri(playPath);
            }

            newSource = Optional.of(mSource);
        }

        // The player opens the source only when one was built.
        newSource.ifPresent(this::loadSource);
    }

    private void loadSource(MediaSource source) {
        getPlayer().open(source);
    }

    @JavascriptInterface
    public void stop() {
        getPlayer().stop();
    }

    @JavascriptInterface
    public void pause() {
        getPlayer().pause();
    }

    @JavascriptInterface
    public void resume() {
        // Resuming calls the player's start method.
        getPlayer().start();
    }

    @JavascriptInterface
    public void setViewport(String JSON_rect) {
        // Uses "{}" as the options, so it parses to a ViewportOptions with default fields.
        setViewport(JSON_rect, "{}");
    }

    @JavascriptInterface
    public void setViewport(String JSON_rect, String JSON_options) {
        // Both objects are parsed and logged, but only the rect's fields reach the player.
        Viewport viewport = JsonCodec.parse(JSON_rect, Viewport.class);
        ViewportOptions viewportOptions = JsonCodec.parse(JSON_options, ViewportOptions.class);
        logStubCall(viewport, viewportOptions);

        // The player takes width, height, left and top in that order.
        getPlayer().updateVideoSize(viewport.width, viewport.height, viewport.left, viewport.top);
    }

    @JavascriptInterface
    public String GETTER_multicastProxy() {
        // The multicast proxy is stored only as a preference under "mc_proxy_url".
        return getPreferences().getString("mc_proxy_url");
    }

    @JavascriptInterface
    public void SETTER_multicastProxy(String value) {
        getPreferences().setString("mc_proxy_url", value);
    }
}
