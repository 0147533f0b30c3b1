/*
 * Stores true under the isSendLog key in MMKVUtils.kv and then opens SupportActivity. The value is
 * written before the activity opens.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.SettingActivity;
import com.qx.controller.activity.SupportActivity;
import com.qx.controller.utils.MMKVUtils;

public final class SettingLogEnableListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingLogEnableListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MMKVUtils.kv.encode("isSendLog", true);
        activity.openActivity(SupportActivity.class);
    }
}
