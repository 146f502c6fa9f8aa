package unnamed;

/**
 * The two display choices that the portal web view reads: how it scales the page (first) and how
 * keys reach it (second: 0 for the soft keyboard's own handling).
 */
public interface Identified {
    int getFirstId();

    int getSecondId();
}
