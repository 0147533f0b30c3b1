/*
 * Answers the start screen's policy dialog. Agreeing stores the consent flag in MMKV, initialises
 * the application and continues startup through launchTask. Declining closes the start screen.
 */
package app.ui.listeners;

import com.qx.controller.MyApplication;
import com.qx.controller.activity.StartActivity;
import com.qx.controller.utils.MMKVUtils;

import dialog.PolicyDialog;

public final class StartDialogListener implements PolicyDialog.StartDialogCallback {
    public final StartActivity activity;

    public StartDialogListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onAgree() {
        // The flag is stored before init runs, so consent is recorded even if a later startup step
        // fails.
        MMKVUtils.kv.encode("isAgreePolicy", true);
        MyApplication.instance.init();
        activity.launchTask.run();
    }

    @Override
    public final void onDisagree() {
        activity.finish();
    }
}
