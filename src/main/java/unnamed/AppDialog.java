package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: AppCompat's alert dialog with a builder whose {@link Params} hold what
 * is not set through a method.
 */
public class AppDialog extends AlertDialog {
    protected AppDialog(Context context) {
        super(context);
    }

    public static final class Params {
        /** Whether Back or a tap outside closes the dialog. */
        public boolean cancelable = true;
    }

    public static final class Builder {
        /**
         * Public so callers set what has no setter straight on it; only create reads it.
         */
        public final Params params = new Params();
        private final Context context;
        private int titleId;
        private int messageId;
        private int positiveTextId;
        private int negativeTextId;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveTextId = textId;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeTextId = textId;
            this.negativeListener = listener;
            return this;
        }

        /**
         * An id of 0 counts as unset and leaves that part out, as Android never gives 0 to a
         * resource. So a dialog with all ids unset has no title, message or buttons.
         */
        public AppDialog create() {
            AppDialog dialog = new AppDialog(context);
            if (titleId != 0) {
                dialog.setTitle(titleId);
            }
            if (messageId != 0) {
                dialog.setMessage(context.getString(messageId));
            }
            if (positiveTextId != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getString(positiveTextId), positiveListener);
            }
            if (negativeTextId != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getString(negativeTextId), negativeListener);
            }
            // Read here at create time, so a change to params after create does not reach the
            // dialog made.
            dialog.setCancelable(params.cancelable);
            return dialog;
        }
    }
}
