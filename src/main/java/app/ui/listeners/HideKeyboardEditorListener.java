/*
 * Hides the soft keyboard when the user presses the Go action key in a text field, and reports
 * that action as handled.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import logging.AppLog;

public final class HideKeyboardEditorListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AppLog.info("======onEditorAction==" + actionId);
        // Any other action returns false, so the framework's default handling still runs for it.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Go is reported as handled even when no input method is active, so nothing else reacts to
        // it.
        if (!inputMethodManager.isActive()) {
            return true;
        }
        inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        return true;
    }
}
