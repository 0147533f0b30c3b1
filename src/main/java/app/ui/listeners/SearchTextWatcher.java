/*
 * Delays the search while the user types. Each edit cancels the pending searchTask on searchInput
 * and posts it again 500 ms later. Empty or blank text clears the results instead.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.qx.controller.activity.SearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Text made only of spaces counts as empty, so the adapter gets null and no search is
        // posted.
        if (editable.length() == 0 || editable.toString().trim().length() == 0) {
            activity.gameAdapter.setNewInstance(null);
            return;
        }
        // Restart the delayed search on every change
        activity.searchInput.removeCallbacks(activity.searchTask);
        // Example: four letters typed 200 ms apart run the search once, 500 ms after the last
        // letter.
        activity.searchInput.postDelayed(activity.searchTask, 500);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
