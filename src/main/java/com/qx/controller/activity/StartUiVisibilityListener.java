/*
 * Keeps the splash window fully hidden: whenever a visibility change has the fullscreen bit clear,
 * it re-applies StartActivity's flags, which, unlike those of the settings and web screens,
 * include SYSTEM_UI_FLAG_FULLSCREEN to hide the status bar.
 */
package com.qx.controller.activity;

import android.view.View;

public final class StartUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener{

    private final View decorView;

    public StartUiVisibilityListener(View decorView) {
        this.decorView = decorView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
