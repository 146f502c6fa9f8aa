/*
 * Contract for objects that report a display label and a description.
 */
package unnamed;

public interface Labeled {
    String getLabel();

    String getDescription();
}
