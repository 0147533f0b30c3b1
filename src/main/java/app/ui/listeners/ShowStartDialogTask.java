/*
 * Shows the start screen's policy dialog, creating it only on first use and caching it on the
 * activity so that later runs reuse the same dialog.
 */
package app.ui.listeners;

import com.qx.controller.activity.StartActivity;

import dialog.PolicyDialog;

public final class ShowStartDialogTask implements Runnable {
    public final StartActivity activity;

    @Override
    public final void run() {
        StartActivity startActivity = this.activity;
        if (startActivity.pendingDialog == null) {
            startActivity.pendingDialog = new PolicyDialog(startActivity);
        }
        PolicyDialog dialog = startActivity.pendingDialog;
        // A new StartDialogListener is attached on every run, before the dialog is shown.
        dialog.callback = new StartDialogListener(startActivity);
        dialog.show();
    }

    public ShowStartDialogTask(StartActivity activity) {
        this.activity = activity;
    }
}
