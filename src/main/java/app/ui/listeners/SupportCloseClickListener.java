/*
 * Finishes the support screen when the attached view is clicked, with no checks and no other state
 * changes.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.SupportActivity;

public final class SupportCloseClickListener implements View.OnClickListener {
    public final SupportActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public SupportCloseClickListener(SupportActivity activity) {
        this.activity = activity;
    }
}
