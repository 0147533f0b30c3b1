/*
 * Opens WebActivity from SettingActivity and puts WEB_PRIVACY_POLICY in the WEB_CONFIG extra.
 * UserAgreementClickListener uses the same key with a different value.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.qx.controller.activity.SettingActivity;
import com.qx.controller.activity.WebActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public PrivacyPolicyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WEB_CONFIG", "WEB_PRIVACY_POLICY");
        activity.startActivity(intent);
    }
}
