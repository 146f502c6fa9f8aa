package unnamed;

/**
 * Exposes a label and a description.
 */
public interface Labeled2 {
    String getLabel();

    String getDescription();
}
