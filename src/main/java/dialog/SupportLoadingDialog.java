package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.qx.controller.R;

/**
 * A spinning progress with a message, shown while the support form is sent.
 */
public class SupportLoadingDialog extends Dialog {
    public TextView messageView;

    public SupportLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.loading_message);
    }
}
