/*
 * Reports the result of a support submission. On failure it closes the loading dialog and shows
 * the message as a toast. On success it shows a confirmation dialog whose confirm and cancel
 * buttons both close the support screen.
 */
package app.ui.listeners;

import com.qx.controller.activity.SupportActivity;
import com.qx.controller.http.HttpRepository;

import dialog.ConfirmDialog;
import toast.ToastUtils;

public final class SupportSubmitCallback implements HttpRepository.SubmitResultCallback {
    public final SupportActivity activity;

    @Override
    public final void onFailure(String message) {
        this.activity.dismissDialog();
        // Concatenating with "" turns a null message into the text "null" rather than passing
        // null.
        ToastUtils.show("" + message);
    }

    @Override
    public final void onSuccess() {
        this.activity.dismissDialog();
        this.activity.showSuccess(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public final void onConfirm() {
                SupportSubmitCallback.this.activity.finish();
            }

            @Override
            public final void onCancel() {
                SupportSubmitCallback.this.activity.finish();
            }
        });
    }

    public SupportSubmitCallback(SupportActivity activity) {
        this.activity = activity;
    }
}
