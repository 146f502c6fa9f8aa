/*
 * Wraps the input connection of an EmulatorWebView so that input-method calls reach the wrapped
 * connection only when it exists, and otherwise return neutral values instead of failing. Most
 * methods check for null and forward unchanged. commitText also sends the first committed
 * character to the web view as a key-event string when the view's displayMode is 1.
 * performEditorAction never forwards and only hides the soft keyboard. The web view and wrapped
 * connection are set at construction and shared by every call.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

final class ImeInputConnection extends InputConnectionWrapper {
    /**
     * Same connection that is handed to super; it is also kept here so each override can test it
     * for null before use.
     */
    private InputConnection inputConnection;
    private EmulatorWebView webView;

    ImeInputConnection(EmulatorWebView webView, InputConnection inputConnection) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot later swap the
        // connection passed here.
        super(inputConnection, false);
        this.webView = webView;
        this.inputConnection = inputConnection;
    }


    @Override
    public final CharSequence getTextBeforeCursor(int n, int flags) {
        // With no wrapped connection, the input method gets empty text on either side of the
        // cursor rather than null.
        if (inputConnection == null) {
            return "";
        }
        return inputConnection.getTextBeforeCursor(n, flags);
    }


    @Override
    public final CharSequence getTextAfterCursor(int n, int flags) {
        if (inputConnection == null) {
            return "";
        }
        return inputConnection.getTextAfterCursor(n, flags);
    }


    @Override
    public final CharSequence getSelectedText(int flags) {
        StringBuilder sb = new StringBuilder();
        sb.append("getSelectedText(");
        sb.append(flags);
        sb.append(")");
        if (inputConnection == null) {
            return "";
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Returning value: ");
        sb2.append(inputConnection.getSelectedText(flags));
        return inputConnection.getSelectedText(flags);
    }


    @Override
    public final int getCursorCapsMode(int reqModes) {
        // 0 sets no capitalization flags, so with no connection the input method applies no
        // auto-caps.
        if (inputConnection == null) {
            return 0;
        }
        return inputConnection.getCursorCapsMode(reqModes);
    }


    @Override
    public final ExtractedText getExtractedText(ExtractedTextRequest extractedTextRequest, int flags) {
        StringBuilder sb = new StringBuilder();
        sb.append("getExtractedText: ");
        sb.append(extractedTextRequest);
        sb.append(" -> ");
        sb.append(flags);
        if (inputConnection == null) {
            // An empty ExtractedText object rather than null, so a caller reading its fields does
            // not fail.
            return new ExtractedText();
        }
        return inputConnection.getExtractedText(extractedTextRequest, flags);
    }


    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        StringBuilder sb = new StringBuilder();
        sb.append("deleteSurroundingText: ");
        sb.append(beforeLength);
        sb.append(", ");
        sb.append(afterLength);
        if (inputConnection == null) {
            return false;
        }
        return inputConnection.deleteSurroundingText(beforeLength, afterLength);
    }


    @Override
    public final boolean setComposingText(CharSequence charSequence, int newCursorPosition) {
        StringBuilder sb = new StringBuilder();
        sb.append("setComposingText: ");
        sb.append(charSequence);
        sb.append(" -> ");
        sb.append(newCursorPosition);
        if (inputConnection == null) {
            return false;
        }
        return inputConnection.setComposingText(charSequence, newCursorPosition);
    }


    @Override
    public final boolean setComposingRegion(int start, int end) {
        // Unlike the other methods, a missing connection falls back to the wrapper's own
        // implementation rather than a fixed false.
        if (inputConnection != null) {
            return inputConnection.setComposingRegion(start, end);
        }
        return super.setComposingRegion(start, end);
    }


    @Override
    public final boolean finishComposingText() {
        if (inputConnection == null) {
            return false;
        }
        return inputConnection.finishComposingText();
    }


    @Override
    public final boolean commitText(CharSequence charSequence, int newCursorPosition) {
        StringBuilder sb = new StringBuilder();
        sb.append("commitText: ");
        sb.append(charSequence);
        sb.append(", ");
        sb.append(newCursorPosition);
        // Only the first character goes to the page: committing "abc" loads the string of
        // KeyEventInfo('a', 'a'), while the whole "abc" still goes to the connection below. This
        // runs even when there is no connection.
        if (this.webView.displayMode == 1 && charSequence != null && charSequence.length() > 0) {
            char c = charSequence.charAt(0);
            this.webView.loadString(new KeyEventInfo(c, c).toString());
        }
        if (this.inputConnection != null && charSequence != null) {
            // A NullPointerException raised inside the wrapped commit is reported as a failed
            // commit (false) instead of reaching the input method.
            try {
                boolean committed = this.inputConnection.commitText(charSequence, newCursorPosition);
                return committed;
            }
            catch (NullPointerException nullPointerException) {
                return false;
            }
        }
        return false;
    }


    @Override
    public final boolean commitCompletion(CompletionInfo completionInfo) {
        if (this.inputConnection == null) {
            return false;
        }
        return this.inputConnection.commitCompletion(completionInfo);
    }


    @Override
    public final boolean commitCorrection(CorrectionInfo correctionInfo) {
        if (this.inputConnection == null) {
            return false;
        }
        return this.inputConnection.commitCorrection(correctionInfo);
    }


    @Override
    public final boolean setSelection(int start, int end) {
        if (this.inputConnection == null) {
            return false;
        }
        return this.inputConnection.setSelection(start, end);
    }


    @Override
    public final boolean performEditorAction(int actionCode) {
        // Every action code, 7 or any other, hides the soft keyboard for the web view's window;
        // nothing is passed to the wrapped connection.
        switch (actionCode) {
            case 7: {
                this.webView.inputMethodManager.hideSoftInputFromWindow(this.webView.getWindowToken(), 0);
                break;
            }
            default: {
                this.webView.inputMethodManager.hideSoftInputFromWindow(this.webView.getWindowToken(), 0);
            }
        }
        // Always true, so the input method treats every editor action as handled.
        return true;
    }


    @Override
    public final boolean performContextMenuAction(int id) {
        if (this.inputConnection == null) {
            return false;
        }
        return this.inputConnection.performContextMenuAction(id);
    }


    @Override
    public final boolean beginBatchEdit() {
        if (this.inputConnection == null) {
            return false;
        }
        return this.inputConnection.beginBatchEdit();
    }


    @Override
    public final boolean endBatchEdit() {
        if (this.inputConnection == null) {
            return false;
        }
        return this.inputConnection.endBatchEdit();
    }


    @Override
    public final boolean sendKeyEvent(KeyEvent keyEvent) {
        StringBuilder sb = new StringBuilder();
        sb.append("sendKeyEvent: ");
        sb.append(keyEvent);
        // A null key event is refused with false before it can reach the wrapped connection.
        if (this.inputConnection == null || keyEvent == null) {
            return false;
        }
        return this.inputConnection.sendKeyEvent(keyEvent);
    }


    @Override
    public final boolean clearMetaKeyStates(int states) {
        if (this.inputConnection == null) {
            return false;
        }
        return this.inputConnection.clearMetaKeyStates(states);
    }


    @Override
    public final boolean reportFullscreenMode(boolean enabled) {
        if (this.inputConnection == null) {
            return false;
        }
        return this.inputConnection.reportFullscreenMode(enabled);
    }


    @Override
    public final boolean performPrivateCommand(String action, Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        sb.append("performPrivateCommand: ");
        sb.append(action);
        sb.append(" -> ");
        sb.append(bundle);
        if (this.inputConnection == null) {
            return false;
        }
        // Action and bundle are forwarded as given, including a null bundle.
        return this.inputConnection.performPrivateCommand(action, bundle);
    }
}
