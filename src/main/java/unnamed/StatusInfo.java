package unnamed;

/**
 * The status may be null when the portal omits it.
 */
public final class StatusInfo {
    @byi
    @byk(a = "info")
    private String info;
    @byi
    @byk(a = "status")
    private Integer status;
    @byi
    @byk(a = "template")
    private String template;

    public StatusInfo() {
    }

    public final Integer getStatus() {
        return this.status;
    }
}
