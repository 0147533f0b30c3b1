/*
 * Closes the support screen by calling finish on it whenever the view this listener is attached to
 * is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.SupportActivity;

public final class SupportFinishClickListener implements View.OnClickListener {
    public final SupportActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public SupportFinishClickListener(SupportActivity activity) {
        this.activity = activity;
    }
}
