/*
 * Exposes time-shift commands to portal JavaScript through @JavascriptInterface methods. Only the
 * folder, maximum-duration and on/off calls persist anything, writing ts_path, ts_time and ts_on
 * into the system store. The others only log the call through logStubCall or traceStub, and the
 * int-returning ones hand 0 to traceStub along with their arguments.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class TimeShiftBridge extends CapabilityBridgeBase {
    public String timeShiftFolder = "TimeShift";

    public TimeShiftBridge(PortalWebView host) {
        super(host);
    }


    @JavascriptInterface
    public void SetTimeShiftFolder(String path) {
        logStubCall(path);
        // The path is stored as given, without any check that the folder exists.
        getSystemStore().put("ts_path", path);
    }

    @JavascriptInterface
    public void SetTimeShiftDurationMax(int duration) {
        logStubCall(duration);
        // Shares the ts_time key with SetMaxDuration, so whichever of the two runs last sets the
        // stored duration.
        getSystemStore().put("ts_time", duration);
    }

    @JavascriptInterface
    public void SetMaxDuration(int duration) {
        logStubCall(duration);
        getSystemStore().put("ts_time", duration);
    }

    @JavascriptInterface
    public int TimeShiftEnter(int mode) {
        // The mode is only passed to traceStub; no time-shift state changes here.
        return traceStub(0, mode);
    }

    @JavascriptInterface
    public int TimeShiftExit() {
        return traceStub(0);
    }

    @JavascriptInterface
    public int TimeShiftExitAndSave(String folder, String fileName) {
        return traceStub(0, folder, fileName);
    }

    @JavascriptInterface
    public int TimeShiftExitAndSaveDuration(String folder, String fileName, int duration) {
        return traceStub(0, folder, fileName, duration);
    }

    @JavascriptInterface
    public void ExitTimeShiftAndSaveDuration(String path, int duration) {
        logStubCall(path, duration);
    }

    @JavascriptInterface
    public void SetTimeShiftSlidingMode(int mode) {
        logStubCall(mode);
    }

    @JavascriptInterface
    public void TimeShiftOn() {
        // TimeShiftOn and TimeShiftOff only flip the stored ts_on flag; no playback call is made.
        getSystemStore().put("ts_on", true);
    }

    @JavascriptInterface
    public void TimeShiftOff() {
        getSystemStore().put("ts_on", false);
    }

    @JavascriptInterface
    public void SetSlidingMode(boolean state) {
        logStubCall(state);
    }

    @JavascriptInterface
    public void ExitTimeShift() {
        logStubCall();
    }

    @JavascriptInterface
    public void EnterTimeShift() {
        logStubCall();
    }

    @JavascriptInterface
    public void ExitTimeShiftAndSave() {
        logStubCall();
    }
}
