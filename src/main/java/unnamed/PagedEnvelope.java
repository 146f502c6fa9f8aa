package unnamed;

/**
 * The "js" wrapper around a page of results.
 */
public final class PagedEnvelope<T> {
    @byi
    @byk(a = "js")
    private PageResult<T> js;

    public PagedEnvelope() {
    }

    public final PageResult<T> getJs() {
        return this.js;
    }
}
