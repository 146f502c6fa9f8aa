package unnamed;

/**
 * The profiles the user keeps; the profiles screen is handed it.
 */
public interface ProfileStore {
}
