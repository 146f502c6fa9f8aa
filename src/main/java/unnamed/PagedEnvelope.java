/*
 * Top-level wrapper of a paged portal reply; Gson fills js from the "js" key, and getJs returns
 * null when that key is absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PagedEnvelope<T> {
    @Expose
    @SerializedName("js")
    private PageResult<T> js;

    public PagedEnvelope() {
    }

    public final PageResult<T> getJs() {
        return this.js;
    }
}
