/*
 * Adds display calls on top of SystemBridge. It keeps an in-memory LED mode that
 * GetLedIndicatorState reports back, and a file-extension list that isVisiblePath checks paths
 * against. It also writes the screensaver delay to settings and passes speed to the player. The
 * extension list starts empty, so isVisiblePath rejects every path until SetListFilesExt is
 * called. Teletext and HLS queries hand fixed empty values to traceStub.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.annimon.stream.Optional;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplayBridge extends SystemBridge {

    /**
     * Starts at 1 and is stored without a range check.
     */
    private int ledMode;

    protected List<String> extensions;

    public DisplayBridge(PortalWebView view) {
        super(view);
        ledMode = 1;
        extensions = new ArrayList<>();
    }

    @JavascriptInterface
    public String GetLedIndicatorState() {
        LedState state = new LedState(ledMode);
        String json = JsonCodec.getInstance().toJson(state);
        return traceStub(json);
    }

    @JavascriptInterface
    public void SetLedIndicatorMode(int mode) {
        ledMode = mode;
        logStubCall(mode);
    }

    @JavascriptInterface
    public void SetListFilesExt(String extString) {
        logStubCall(extString);
        // Splits on single spaces, so "mp4 mkv" gives [mp4, mkv] and null gives an empty list. A
        // double space yields an empty entry, and that entry matches every path because
        // endsWith("") is true.
        extensions = Optional.ofNullable(extString)
            .map((ext) -> ext.split(" "))
            .map(Arrays::asList)
            .orElseGet(ArrayList::new);
    }

    @Override
    protected final boolean isVisiblePath(String path) {
        // A case-sensitive suffix test with no dot added, so "mp4" also matches "xmp4".
        for (String extension : extensions) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @JavascriptInterface
    public void SetScreenSaverTime(int time) {
        // The raw int is stored under "ssaverDelay" with no unit conversion.
        getSettings().put("ssaverDelay", time);
    }

    @JavascriptInterface
    public int SetSpeed(int speed) {
        // Returns 0 whatever setSpeed does.
        getPlayer().setSpeed(speed);
        return 0;
    }

    @JavascriptInterface
    public void SetScreenSaverImplUrl(String url) {
        logStubCall(url);
    }

    /* Teletext */
    @JavascriptInterface
    public String DefaultTtxSubCharset() {
        String result = "";
        return traceStub(result);
    }

    @JavascriptInterface
    public String ForceTtxSubCharset() {
        String result = "";
        return traceStub(result);
    }

    /* HLS */
    @JavascriptInterface
    public String GetHLSInfo() {
        HlsInfo info = new HlsInfo();
        String json = JsonCodec.getInstance().toJson(info);
        return traceStub(json);
    }

    /**
     * Serialises as {"mode":m,"levelBase":0,"levelBlink":0}; only the mode varies.
     */
    static final class LedState {

        @SerializedName(value = "mode")
        int mode;

        @SerializedName(value = "levelBase")
        int levelBase;

        @SerializedName(value = "levelBlink")
        int levelBlink;


        LedState(int mode) {
            this.mode = mode;
            levelBase = 0;
            levelBlink = 0;
        }
    }

    static final class HlsInfo {

        @SerializedName(value = "variants")
        List<String> variants;

        @SerializedName(value = "currentVariant")
        public int currentVariant = 0;

        HlsInfo() {
            variants = new ArrayList<>();
        }
    }

}
