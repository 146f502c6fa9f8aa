package unnamed;

import android.content.Intent;

/**
 * Runs the commands that arrive as intents.
 */
public interface IntentHandler {
    boolean canHandle(String command);

    void handle(Intent intent);
}
