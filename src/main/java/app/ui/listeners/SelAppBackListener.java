/*
 * Back button handler for SelAppActivity that finishes the activity. Selections are already saved
 * on each item click.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.SelAppActivity;

public final class SelAppBackListener implements View.OnClickListener {
    public final SelAppActivity activity;

    public SelAppBackListener(SelAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
