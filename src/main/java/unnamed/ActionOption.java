/*
 * A selectable action with a stored value, a display label that defaults to the value, and an
 * optional icon resource id.
 */
package unnamed;

public final class ActionOption {
    public String value;
    public String label;
    public int iconResId = 0;

    public ActionOption(String value) {
        this.value = value;
        this.label = value;
    }

    public ActionOption(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
