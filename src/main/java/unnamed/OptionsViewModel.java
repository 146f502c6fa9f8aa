package unnamed;

/**
 * Holds a selected index, a title and an expanded state.
 */
public final class OptionsViewModel extends BindableModel {
    /**
     * Starts at 0, matching defaultIndex.
     */
    public final BindableValue<Integer> index = new BindableValue<>(Integer.valueOf(0));
    private final int defaultIndex = 0;
    private final int maxItems = 10;
    public final BindableValue<String> title = new BindableValue<>("");
    public final BindableValue<Boolean> expanded = new BindableValue<>(Boolean.valueOf(false));

    public final void setExpanded(boolean expanded) {
        this.expanded.set(Boolean.valueOf(expanded));
        // Bindings observing field 3 are refreshed after the state is stored.
        notifyFieldChanged(3);
    }

    public final void setIndex(int index) {
        this.index.set(Integer.valueOf(index));
        notifyFieldChanged(5);
    }
}
