package unnamed;

import java.util.List;

/**
 * One page of a portal list. Only data is read.
 */
public final class PageResult<T> {
    @byi
    @byk(a = "cur_page")
    private Integer curPage;
    @byi
    @byk(a = "selected_item")
    private Integer selectedItem;
    @byi
    @byk(a = "total_items")
    private Integer totalItems;
    @byi
    @byk(a = "max_page_items")
    private Integer maxPageItems;
    @byi
    @byk(a = "data")
    private List<T> data;

    public PageResult() {
    }

    public final List<T> getData() {
        return this.data;
    }
}
