/*
 * Closes the search screen and, by passing 0 for both animations, suppresses the transition that
 * finishing would otherwise play.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.SearchActivity;

public final class SearchCloseClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }

    public SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
