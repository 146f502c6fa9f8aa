package unnamed;

import android.view.KeyEvent;

/**
 * Turns key presses into portal keys and app actions.
 */
public interface KeyHandler {
    boolean onKeyDown(int keyCode, KeyEvent event);

    void reset();

    void setMode(int panelMode);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onKeyLong(int keyCode, KeyEvent event);

    boolean onKeyMulti(int keyCode, KeyEvent event);
}
