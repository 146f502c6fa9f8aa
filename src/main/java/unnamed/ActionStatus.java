package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status may be null when the portal omits it.
 */
public final class ActionStatus {
    @Expose
    @SerializedName("info")
    private String info;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("template")
    private String template;

    public ActionStatus() {
    }

    /**
     * Null when the reply has no status; check it before unboxing.
     */
    public final Integer getStatus() {
        return this.status;
    }
}
