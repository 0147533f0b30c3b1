/*
 * Base activity that tints the status bar through ImmersionBar when created and supplies two
 * dialog helpers. showSuccess reuses one ConfirmDialog as a single-button success notice, and
 * dismissDialog closes loadingDialog if it is set and showing. onDestroy calls dismissDialog, and
 * the lifecycle callbacks marked final only forward to super.
 */
package com.qx.controller.activity;

import dialog.ConfirmDialog;
import dialog.SupportLoadingDialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.qx.controller.R;

public class BasAppCompatActivity extends AppCompatActivity {


    public ConfirmDialog successDialog = null;
    /**
     * 声明dialog对象
     */
    public SupportLoadingDialog loadingDialog = null;



    /**
     * 加载显示提示
     */
    public final void showSuccess(ConfirmDialog.ConfirmDialogCallback callback) {
        // The dialog is built on first use and then kept, so later calls reuse the same instance
        // and only swap its callback and texts.
        if (successDialog == null) {
            successDialog = new ConfirmDialog(this);
        }
        // A dialog already on screen is dismissed first, so show() below starts it afresh with the
        // new callback.
        if (successDialog.isShowing()) {
            successDialog.dismiss();
        }
        successDialog.callback = callback;
        successDialog.show();
        String title = getString(R.string.submit_success);
        String cancel = getString(R.string.cancel);
        String confirm = getString(R.string.confirm);
        successDialog.titleView.setText("" + title);
        successDialog.contentView.setText("Success");
        successDialog.cancelView.setText("" + cancel);
        successDialog.confirmView.setText("" + confirm);
        // Hiding the divider and cancel button leaves confirm as the only button, even though the
        // cancel text is set above.
        successDialog.dividerView.setVisibility(View.GONE);
        successDialog.cancelView.setVisibility(View.GONE);
        successDialog.confirmView.setBackgroundResource(R.drawable.btn_confirm);
    }

    /**
     * 关闭dialog
     */
    public final void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A default init runs first. The second builder below then applies the colour:
        // SupportActivity gets support_status_bar and every other subclass gets status_bar.
        ImmersionBar.with(this).init();

        if (!(this instanceof SupportActivity)) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.status_bar);
            immersionBar.fitsSystemWindows(true);
            immersionBar.init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.support_status_bar);
            immersionBar.fitsSystemWindows(true);
            immersionBar.init();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
