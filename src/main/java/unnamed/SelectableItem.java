package unnamed;

/**
 * The "js" field holds a boolean. toString labels it as id.
 */
public class SelectableItem {
    @byi
    @byk(a = "text")
    private String text;
    @byi
    @byk(a = "js")
    public Boolean selected;

    public SelectableItem() {
    }

    @Override
    public String toString() {
        return String.format("%s@%s {id: %s, text: %s}", this.getClass().getSimpleName(), this.hashCode(), this.selected, this.text);
    }
}
