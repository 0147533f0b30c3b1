/*
 * A two-button confirmation dialog built from R.layout.dialog_confirm. Callers set its texts
 * through the public views and must assign callback before either button is clicked.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qx.controller.R;

/**
 * A title, a message and two buttons; either button closes the dialog and tells callback.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public ConfirmDialogCallback callback;
    public TextView titleView, contentView, cancelView, confirmView;
    public View dividerView;

    public interface ConfirmDialogCallback {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context);
        // Has to come before setContentView, because that call fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.dialog_title);
        contentView = findViewById(R.id.dialog_content);
        cancelView = findViewById(R.id.dialog_cancel);
        confirmView = findViewById(R.id.dialog_confirm);
        dividerView = findViewById(R.id.dialog_divider);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the callback runs, so the callback sees it already dismissed.
        dismiss();
        if (view == confirmView) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }
}
