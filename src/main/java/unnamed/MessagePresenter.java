/*
 * Base class for user messages: long toasts and an indeterminate progress dialog. Both are shown
 * on the Context's main thread by posting through a Handler on its main looper. The dialog is kept
 * in a static field, so only one is open across all instances, and reset() dismisses it.
 */
package unnamed;

import timber.log.Timber;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public abstract class MessagePresenter implements ViewHost {
    /**
     * Only runnables posted to the main thread touch this field, so shows and hides take effect
     * there in posting order.
     */
    private static ProgressDialog progressDialog;
    protected Context context;
    private final TextReader textReader;

    public MessagePresenter(Context context, TextReader textReader) {
        this.context = context;
        this.textReader = textReader;
    }

    @Override // unnamed.ViewHost
    public final void post(Runnable runnable) {
        new Handler(this.context.getMainLooper()).post(runnable);
    }

    @Override // unnamed.ViewHost
    public final void showByName(Context context, final String text) {
        post(() -> showToastNow(context, text));
    }

    private static void showToastNow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    @Override // unnamed.ViewHost
    public final void showById(final Context context, int resId) {
        // string resource used as the progress dialog title
        final String title = this.textReader.readLine(R.string.please_wait);
        // Both texts are looked up by resource id on the calling thread; only the dialog itself is
        // created on the main thread.
        final String message = this.textReader.readLine(resId);
        showProgress(context, title, message);
    }

    private synchronized void showProgress(Context context, String title, String message) {
        post(() -> showProgressNow(context, title, message));
    }

    private static void showProgressNow(Context context, String title, String message) {
        // A second showById replaces the open dialog instead of stacking another one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = ProgressDialog.show(context, title, message, true);
    }

    @Override // unnamed.ViewHost
    public final synchronized void reset() {
        post(() -> hideProgressNow());
    }

    private static void hideProgressNow() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
            return;
        }
        Timber.d("Trying to hide invisible progress bar!");
    }
}
