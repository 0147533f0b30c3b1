package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.qx.controller.R;

/**
 * Asks for consent to the user agreement and the privacy policy on the first start. It closes
 * only through its two buttons, which tell callback.
 */
public class PolicyDialog extends Dialog implements View.OnClickListener {
    public StartDialogCallback callback;

    public interface StartDialogCallback {
        void onAgree();

        void onDisagree();
    }

    public PolicyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_policy);
        setCancelable(false);
        findViewById(R.id.policy_agree).setOnClickListener(this);
        findViewById(R.id.policy_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.policy_agree) {
            callback.onAgree();
        } else {
            callback.onDisagree();
        }
    }
}
