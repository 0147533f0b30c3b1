/*
 * Back button handler for SettingActivity. A click finishes the activity and returns to the screen
 * that started it.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.SettingActivity;

public final class SettingBackListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
