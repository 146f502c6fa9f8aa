/*
 * Receives show and hide notifications and the string id of a selection.
 */
package unnamed;

public interface ActionCallback {
	void onShow();
	void onHide();
	void onSelect(String id);
}
