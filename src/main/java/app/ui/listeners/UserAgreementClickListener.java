/*
 * Opens WebActivity from SettingActivity and puts USER_SERVICE_AGREEMENT in the WEB_CONFIG extra.
 * PrivacyPolicyClickListener uses the same key with a different value.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.qx.controller.activity.SettingActivity;
import com.qx.controller.activity.WebActivity;

public final class UserAgreementClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public UserAgreementClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WEB_CONFIG", "USER_SERVICE_AGREEMENT");
        activity.startActivity(intent);
    }
}
