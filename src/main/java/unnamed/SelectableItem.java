/*
 * Gson model for an item whose "js" key is read as a Boolean into the public selected field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectableItem {
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("js")
    public Boolean selected;

    public SelectableItem() {
    }

    @Override
    public String toString() {
        // String.format prints "null" for a missing text or flag.
        return String.format("%s@%s {id: %s, text: %s}", this.getClass().getSimpleName(), this.hashCode(), this.selected, this.text);
    }
}
