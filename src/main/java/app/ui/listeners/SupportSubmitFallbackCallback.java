/*
 * Reports the outcome of a support submission whose callback is handed to each image upload in
 * SupportSubmitClickListener. Failure closes the loading dialog and shows the message as a toast.
 * Success shows a confirmation dialog, and either of its buttons closes the support screen.
 */
package app.ui.listeners;

import com.qx.controller.activity.SupportActivity;
import com.qx.controller.http.HttpRepository;

import dialog.ConfirmDialog;
import toast.ToastUtils;

public final class SupportSubmitFallbackCallback implements HttpRepository.SubmitResultCallback {
    public final SupportActivity activity;

    @Override
    public final void onFailure(String message) {
        this.activity.dismissDialog();
        // "" + message yields the text "null" when the message is null.
        ToastUtils.show("" + message);
    }

    @Override
    public final void onSuccess() {
        this.activity.dismissDialog();
        this.activity.showSuccess(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public final void onConfirm() {
                SupportSubmitFallbackCallback.this.activity.finish();
            }

            @Override
            public final void onCancel() {
                SupportSubmitFallbackCallback.this.activity.finish();
            }
        });
    }

    public SupportSubmitFallbackCallback(SupportActivity activity) {
        this.activity = activity;
    }
}
