/*
 * Adds standby, wake-up, teletext and power-down calls on top of DisplayBridge, and none of them
 * keeps state. The supported lists are fixed JSON arrays: [0,1,2,3] for standby modes and [0,6]
 * for wake-up sources. Setters only reach logStubCall, so getters such as GetDefaultTtxCharset
 * keep their fixed values like "utf-8" whatever was set.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

public class StandbyBridge extends DisplayBridge {

    public StandbyBridge(PortalWebView view) {
        super(view);
    }

    @JavascriptInterface
    public String GETTER_JSON_SupportedStandByModes() {
        List<Integer> modes = new ArrayList<>();
        modes.add(0);
        modes.add(1);
        modes.add(2);
        modes.add(3);
        // Unlike most getters here, the JSON is returned directly without traceStub.
        return JsonCodec.getInstance().toJson(modes);
    }

    @JavascriptInterface
    public int StandByMode() {
        // Always 0, whichever supported mode exists.
        return 0;
    }

    @JavascriptInterface
    public String GETTER_JSON_SupportedWakeUpSources() {
        List<Integer> modes = new ArrayList<>();
        modes.add(0);
        modes.add(6);
        return JsonCodec.getInstance().toJson(modes);
    }

    @JavascriptInterface
    public String JSON_GetWakeUpSources() {
        String result = "[]";
        return traceStub(result);
    }

    @JavascriptInterface
    public void SetWakeUpSources(String source) {
        logStubCall(source);
    }

    @JavascriptInterface
    public void ForceTtxCharset(String charset, boolean enable) {
        logStubCall(charset, enable);
    }

    @JavascriptInterface
    public String GetTtxForceCharset() {
        String result = "";
        return traceStub(result);
    }

    @JavascriptInterface
    public void SetDefaultTtxCharset(String charset) {
        logStubCall(charset);
    }

    @JavascriptInterface
    public String GetDefaultTtxCharset() {
        String result = "utf-8";
        return traceStub(result);
    }

    @JavascriptInterface
    public void ForceTtxCharsetUltimate(String charset) {
        logStubCall(charset);
    }

    @JavascriptInterface
    public String GetAutoFrameRateSourcePlayerId(String s) {
        // Only echoes s through traceStub.
        return traceStub(s);
    }

    @JavascriptInterface
    public void SetAutoPowerDownInitAttr(String attrName) {
        logStubCall(attrName);
    }

    @JavascriptInterface
    public void SetAutoPowerDownTime(int time) {
        logStubCall(time);
    }

    /**
     * The body is empty, so mode and enable are neither used nor logged.
     */
    @JavascriptInterface
    public void SetDisplayMode(String mode, boolean enable) {
    }
}
