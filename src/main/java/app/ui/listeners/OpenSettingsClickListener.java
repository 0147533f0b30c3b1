/*
 * Opens the settings screen through the main activity's openActivity helper when the attached view
 * is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.SettingActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.openActivity(SettingActivity.class);
    }

    public OpenSettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
