/*
 * Gson model of the paged list inside a portal reply's "js" object: paging counters plus a list of
 * T, whose element type comes from the TypeToken the caller gives Gson.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class PageResult<T> {
    @Expose
    @SerializedName("cur_page")
    private Integer curPage;
    @Expose
    @SerializedName("selected_item")
    private Integer selectedItem;
    @Expose
    @SerializedName("total_items")
    private Integer totalItems;
    @Expose
    @SerializedName("max_page_items")
    private Integer maxPageItems;
    @Expose
    @SerializedName("data")
    private List<T> data;

    public PageResult() {
    }

    /**
     * Returns null when the reply has no "data" key; StalkerRequestHandler either wraps the result
     * in Optional or catches the failure.
     */
    public final List<T> getData() {
        return this.data;
    }
}
