/*
 * Gson model for a portal reply whose "js" object holds the status that the get_profile handling
 * checks; "text" is parsed but has no accessor.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionResponse {
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("js")
    private ActionStatus js;

    public ActionResponse() {
    }

    public ActionStatus getJs() {
        return this.js;
    }
}
