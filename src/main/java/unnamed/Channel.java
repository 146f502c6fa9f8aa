package unnamed;

/**
 * Channel JSON. id is boxed, so addChannel throws when the id is absent. Logo may be relative.
 */
public final class Channel {
    @byk(a = "id")
    public Integer id;
    @byk(a = "name")
    public String name;
    @byk(a = "logo")
    public String logo;
    @byk(a = "count")
    private String count;
    @byk(a = "open")
    private Integer open;
    @byk(a = "status")
    private String status;
    @byk(a = "number")
    private Integer number;
    @byk(a = "modified")
    private String modified;
    @byk(a = "lock")
    private Integer lock;

    public Channel() {
    }

    @Override
    public final String toString() {
        // %d formats a null id as "null".
        return String.format("%s@%s {id: %d, name: %s}", this.getClass().getSimpleName(), this.hashCode(), this.id, this.name);
    }
}
