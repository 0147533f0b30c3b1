/*
 * Stores false under the isSendLog key in MMKVUtils.kv and then opens SupportActivity.
 * SettingLogEnableListener does the same but stores true.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.SettingActivity;
import com.qx.controller.activity.SupportActivity;
import com.qx.controller.utils.MMKVUtils;

public final class SettingLogDisableListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingLogDisableListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MMKVUtils.kv.encode("isSendLog", false);
        activity.openActivity(SupportActivity.class);
    }
}
