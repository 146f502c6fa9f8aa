/*
 * Watches portal traffic for a few known request paths. onUrl checks outgoing URLs and records the
 * content id of a play-log request. onRequest matches the response's request URL and parses the
 * string passed as url as JSON. Channel and VOD lists go item by item to
 * ChannelCallback.addChannel after the list type is set. A profile reply with status 2 may open
 * the alternate login screen. Both entry points catch and log exceptions for each request.
 */
package unnamed;

import okhttp3.Response;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import timber.log.Timber;
import android.content.Context;
import android.content.Intent;

import com.telvovia.stbemu.activities.StalkerLoginActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StalkerRequestHandler extends PortalRequestHandler {
    /**
     * Captures the digits after content_id=, e.g. "...&content_id=4521&..." gives 4521. COMMENTS
     * only makes unescaped whitespace in the pattern ignored, and the pattern has none.
     */
    private static final Pattern contentIdPattern = Pattern.compile("content_id=(\\d+)", Pattern.COMMENTS);
    private final Context context;
    private Gson jsonParser;

    static {
        // Runs once when the class initializes. The entries are matched with contains, so a URL
        // qualifies if it includes one anywhere.
        knownRequests.add("?type=itv&action=get_all_channels");
        knownRequests.add("?type=itv&action=get_ordered_list");
        knownRequests.add("?type=vod&action=get_ordered_list");
        knownRequests.add("?type=stb&action=log&real_action=play");
        knownRequests.add("?type=stb&action=get_profile");
    }

    StalkerRequestHandler(Context context) {
        this.context = context;
        this.jsonParser = new GsonBuilder().create();
    }

    /**
     * Returns at the first known substring found; a null url throws NullPointerException.
     */
    static boolean isStalkerUrl(String url) {
        for (String knownRequest : knownRequests) {
            if (url.contains(knownRequest)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onUrl(String url) {
        // Each known request contained in the URL is handled separately; handlePlayback acts only
        // on the play-log entry.
        Stream.of(knownRequests).filter(url::contains).forEach(knownRequest -> handlePlayback(url, knownRequest));
    }

    @Override
    public void onRequest(Response response, String url) {
        // Matching uses the response's own request URL; the url argument is only passed on as the
        // JSON text to parse.
        String requestUrl = response.request().url().toString();
        Stream.of(knownRequests).filter(requestUrl::contains).forEach(knownRequest -> dispatchRequest(response, url, knownRequest));
    }

    private void playContent(VodItem vodItem) {
        // Prefers pic and falls back to screenshotUri when pic is null or empty; the fallback may
        // itself be null.
        String image = vodItem.pic != null && !vodItem.pic.isEmpty() ? vodItem.pic : vodItem.screenshotUri;
        channelCallback.addChannel(vodItem.id, vodItem.name, image);
    }

    private static void logVodItem(VodItem vodItem) {
    }

    private static boolean isLoginRequired(Integer status) {
        // Only status 2 starts the login flow. Nulls never get here, because Optional.map drops
        // them before the filter.
        return status == 2;
    }

    private void showAuthDialog(String requestUrl, Response response, Integer status) {
        // The current profile is cast to DBProfile, and the login screen opens only when it sets
        // use_alt_stalker_auth_dialog.
        var profile = (DBProfile) settingsManager.getCurrentProfile();
        if (profile.use_alt_stalker_auth_dialog) {
            var intent = new Intent(context, (Class<?>) StalkerLoginActivity.class);
            intent.putExtra("url", requestUrl);
            // The request headers go as a Gson JSON string under "headers", and the request URL
            // under "url".
            intent.putExtra("headers", new GsonBuilder().create().toJson(response.request().headers()));
            context.startActivity(intent);
        }
    }

    private void handleChannels(List<Channel> channelEnvelope) {
        Timber.d("Found " + channelEnvelope + " channels");
        // Channels are emitted on a computation scheduler and each one goes through addChannel.
        Observable.fromIterable(channelEnvelope).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(this::addChannel);
    }

    private void addChannel(Channel channel) throws Exception {
        ChannelCallback channelCallback = this.channelCallback;
        // Unboxing to int requires every channel to carry an id.
        int id = channel.id;
        String name = channel.name;
        // A null or empty logo becomes null. A relative name gets the logo directory, e.g.
        // "bbc.png" becomes "/stalker_portal/misc/logos/320/bbc.png"; values starting with "http"
        // or "/" stay as they are.
        String logoUrl = channel.logo != null && !channel.logo.isEmpty() ? channel.logo : null;
        if (logoUrl != null) {
            if (!logoUrl.startsWith("http") && !logoUrl.startsWith("/")) {
                logoUrl = "/stalker_portal/misc/logos/320/" + logoUrl;
            }
        }
        channelCallback.addChannel(id, name, logoUrl);
    }

    private void dispatchRequest(Response response, String url, String knownRequest) {
        // The response's request URL is kept for the login screen, while the JSON comes from url.
        String realUrl = response.request().url().toString();

        try {
            PagedEnvelope vodItemEnvelope;
            switch (knownRequest) {
                case "?type=itv&action=get_all_channels":
                case "?type=itv&action=get_ordered_list":
                    // List type 1 marks channels and 2 marks VOD. Both are set and loading is
                    // finished before parsing, so a failed parse still ends the loading state.
                    channelCallback.setListType(1);
                    channelCallback.finishLoading();
                    vodItemEnvelope = jsonParser.fromJson(url, new TypeToken<PagedEnvelope<Channel>>() {
                    }.getType());
                    // Gson returns null for blank input; the reply is then logged and dropped.
                    if (vodItemEnvelope == null) {
                        Timber.e("Cannot parse stalker answer");
                        return;
                    }
                    // A missing js or data leaves the Optional empty, and no channels are sent.
                    var channels = Optional.ofNullable(vodItemEnvelope)
                            .map(PagedEnvelope::getJs).map(PageResult::getData);
                    channels.ifPresent(this::handleChannels);
                    return;
                case "?type=vod&action=get_ordered_list":
                    channelCallback.setListType(2);
                    channelCallback.finishLoading();
                    vodItemEnvelope = jsonParser.fromJson(url, new TypeToken<PagedEnvelope<VodItem>>() {
                    }.getType());
                    if (vodItemEnvelope == null) {
                        Timber.e("Cannot parse stalker answer");
                    } else {
                        try {
                            // A null js or list, or a failure in playContent, is logged by the
                            // inner catch; items sent before the failure stay sent.
                            Stream.of((Iterable<VodItem>) ((PagedEnvelope<VodItem>) vodItemEnvelope).getJs().getData()).peek(this::playContent).forEach(StalkerRequestHandler::logVodItem);
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                    break;
                case "?type=stb&action=log&real_action=play":
                    // Play logs are handled from the outgoing URL in onUrl, so the response is
                    // ignored.
                    break;
                case "?type=stb&action=get_profile":
                    // A missing js or status gives an empty Optional, and no dialog opens.
                    var actionInfo = Optional.ofNullable(jsonParser.fromJson(url, ActionResponse.class))
                            .map(ActionResponse::getJs)
                            .map(ActionStatus::getStatus);
                    actionInfo.filter(StalkerRequestHandler::isLoginRequired).ifPresent(status -> {
                        showAuthDialog(realUrl, response, status);
                    });
            }
        } catch (Exception e) {
            // Catches parse errors such as malformed JSON, and callback failures, so a bad reply
            // stops here.
            Timber.e(e);
        }
    }

    private void handlePlayback(String url, String knownRequest) {

        try {
            switch (knownRequest) {
                case "?type=stb&action=log&real_action=play":
                    // Only the play-log request is acted on; this case then falls through into the
                    // empty default.
                    Matcher contentIdMatcher = contentIdPattern.matcher(url);

                    if (contentIdMatcher.find()) {
                        // More digits than an int holds, e.g. "content_id=99999999999", make
                        // valueOf throw; the outer catch logs it and no id is set.
                        Integer contentId = Integer.valueOf(contentIdMatcher.group(1));
                        Timber.d("Playing content id: " + contentId);
                        channelCallback.setPlayingContentId(contentId);
                    } else {
                        // With no content id in the URL, the playing id is reset to 0.
                        channelCallback.setPlayingContentId(0);
                        Timber.e("Content id not found!");
                    }

                default:
                    // do nothing...
                    break;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
