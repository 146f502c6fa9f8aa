package unnamed;

import java.util.HashMap;

/**
 * Contains actions corresponding to physical buttons clicked on STB.
 *
 * @param <I> Type of identifier.
 * @param <R> Return value type.
 */
public final class ButtonActionMap<I, R> {
    /**
     * Mapping of button -> action.
     */
    public HashMap<I, ValueHolder<R>> buttonActions = new HashMap<>();

    /**
     * If no action is found for provided button, then this one is used.
     */
    public ValueHolder<R> defaultValue = null;

    /**
     * Add value to storage.
     *
     * @param id           Identifier.
     * @param actionResult Value.
     */
    public final void putAction(I id, R actionResult) {
        // Don't allow existing buttons to be overwritten.
        if (buttonActions.containsKey(id)) {
            // A duplicate id throws rather than replacing, so a second registration of the same
            // button fails loudly at setup.
            throw new IllegalArgumentException("Button " + id + " already exists");
        }

        // Stored as a fixed value; supplier-backed actions must be put into the map directly.
        buttonActions.put(id, new ValueHolder<>(actionResult));
    }
}
