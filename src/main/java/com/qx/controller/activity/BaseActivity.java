/*
 * Gives subclasses a one-call way to open a screen by its class, and a navigation flag that is
 * true unless a subclass overrides it.
 */
package com.qx.controller.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's AppCompat screens.
 */
public class BaseActivity extends AppCompatActivity {

    public final void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public boolean shouldDisableNavigation() {
        return true;
    }
}
