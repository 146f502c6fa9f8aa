/*
 * Holds one key event's codes and modifier flags and renders them as a JSON object through
 * toString.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyEventInfo {
    private int keyCode;
    private int which;
    private boolean alt = false;
    private boolean ctrl = false;
    private boolean shift = false;
    private int keyCodeKeyDown;
    private int keyCodeKeyUp;

    public KeyEventInfo(int keyCode, int code) {
        // keyCodeKeyDown takes keyCode and keyCodeKeyUp takes code, with no modifiers set.
        this(keyCode, code, keyCode, code, false, false, false);
    }

    public KeyEventInfo(int keyCode, int code, boolean alt, boolean ctrl, boolean shift) {
        this(keyCode, code, keyCode, code, alt, ctrl, shift);
    }

    public KeyEventInfo(int keyCode, int code, int keyCodeKeyDown, int keyCodeKeyUp, boolean alt, boolean ctrl, boolean shift) {
        this.keyCode = keyCode;
        this.which = code;
        this.alt = alt;
        this.ctrl = ctrl;
        this.shift = shift;
        this.keyCodeKeyDown = keyCodeKeyDown;
        this.keyCodeKeyUp = keyCodeKeyUp;
    }

    public final String toString() {
        // For new KeyEventInfo(13, 13) this gives
        // {"keyCode":13,"which":13,"alt":false,"ctrl":false,"shift":false,"keyCodeKeyDown":13,"whichKeyDown":13}.
        return toJson().toString();
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", this.keyCode);
            json.put("which", this.which);
            json.put("alt", this.alt);
            json.put("ctrl", this.ctrl);
            json.put("shift", this.shift);
            json.put("keyCodeKeyDown", this.keyCodeKeyDown);
            // whichKeyDown repeats which.
            json.put("whichKeyDown", this.which);

        }
        catch(JSONException e) {
            // If a put fails, the fields written before it are still returned.
            e.printStackTrace();
        }
        return json;
    }
}
