/*
 * Opens the search screen from the main screen without a transition animation.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.SearchActivity;

public final class OpenSearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.openActivity(SearchActivity.class);
        // Passing 0 for both animations suppresses the default enter and exit transition for this
        // activity switch.
        this.activity.overridePendingTransition(0, 0);
    }

    public OpenSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
