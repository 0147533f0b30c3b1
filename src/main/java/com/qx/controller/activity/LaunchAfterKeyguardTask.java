/*
 * Finishes the splash screen: run asks KeyguardManager whether the device is locked, opens
 * MainActivity only when it is not, and finishes the StartActivity it was built with either way,
 * so a locked device just closes the splash.
 */
package com.qx.controller.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import logging.AppLog;

class LaunchAfterKeyguardTask implements Runnable {
    private final StartActivity activity;

    LaunchAfterKeyguardTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyguardManager keyguardManager = ((KeyguardManager) activity.getApplication().getSystemService(Context.KEYGUARD_SERVICE));
        boolean isLock = keyguardManager.isKeyguardLocked();
        AppLog.log("===startActivity屏幕状态= " + isLock);
        if (!isLock) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
