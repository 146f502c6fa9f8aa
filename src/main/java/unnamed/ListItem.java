/*
 * Base row type with an id; a null Long id throws on unboxing.
 */
package unnamed;

public abstract class ListItem {
    private Object tag = null;
    protected long id;

    public ListItem(Long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }
}
