package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import logging.AppLog;

/**
 * Hides the soft keyboard when the Go action fires.
 */
public final class HideKeyboardEditorListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AppLog.info("======onEditorAction==" + i);
        // 2 is EditorInfo.IME_ACTION_GO
        if (i != 2) {
            // Other actions fall through to default handling.
            return false;
        }
        // "input_method" is Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext().getSystemService("input_method");
        // The Go action is consumed even when no keyboard is shown.
        if (!inputMethodManager.isActive()) {
            return true;
        }
        inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        return true;
    }
}
