package unnamed;

/**
 * Portal response whose "js" object carries the status.
 */
public class ActionResponse {
    @byi
    @byk(a = "text")
    private String text;
    @byi
    @byk(a = "js")
    private StatusInfo js;

    public ActionResponse() {
    }

    public StatusInfo getJs() {
        return this.js;
    }
}
