/*
 * Keeps the settings window in its immersive layout: each time the system reports a visibility
 * with SYSTEM_UI_FLAG_FULLSCREEN clear, it re-applies the layout-stable, layout-fullscreen,
 * hide-navigation and sticky flags that SettingActivity sets in onCreate.
 */
package com.qx.controller.activity;

import android.view.View;

public final class SettingUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener{

    private final View decorView;

    public SettingUiVisibilityListener(View decorView) {
        this.decorView = decorView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
