package unnamed;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;

public final class CommandExecutor implements IntentHandler {
    private final TextReader assetReader;
    private Context context;

    public CommandExecutor(Context context, TextReader assetReader) {
        this.context = context;
        this.assetReader = assetReader;
    }

    @Override // unnamed.IntentHandler
    public final boolean canHandle(String command) {
        // Runs the command and reports whether it exited with 0; any exception gives false.
        return runShellCommand(command);
    }

    private boolean runShellCommand(String command) {
        boolean result = false;
        try {
            Process process = Runtime.getRuntime().exec(command);
            // The output is read to its end first, so a full pipe can't stop the command.
            ActionRouter.drain(process.getInputStream());
            process.waitFor();
            int exitCode = process.exitValue();
            if (exitCode == 0) {
                result = true;
            } else {
                // reads the error output; the text itself is not used
                this.assetReader.readAll(process.getErrorStream());
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    @Override // unnamed.IntentHandler
    public final void handle(Intent intent) {
        this.context.startActivity(intent);
    }
}
