package app.ui.listeners;

import com.qx.controller.activity.StartActivity;

import dialog.PolicyDialog;

/**
 * Routes policy dialog results back to the start activity.
 */
public final class StartDialogListener implements PolicyDialog.StartDialogCallback {
    public final StartActivity activity;

    public StartDialogListener(StartActivity startActivity) {
        this.activity = startActivity;
    }
}
