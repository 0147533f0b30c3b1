/*
 * Picker screen that shows installed apps in a five-column grid, using the same immersive
 * fullscreen setup as the other screens. onCreate binds the back area and grid, attaches the
 * adapter and click listeners, then starts InstalledAppLoader on a new thread with the activity.
 * Unlike the home and search screens, joystick motion and key-ups go straight to super, with no
 * repeat timer or button handling.
 */
package com.qx.controller.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.controller.R;
import com.qx.controller.activity.adapter.GameLocalSelAdapter;
import com.qx.controller.view.GridBottomSpaceItemDecoration;

import app.ui.listeners.InstalledAppLoader;
import app.ui.listeners.SelAppBackListener;
import app.ui.listeners.SelAppItemClickListener;

import logging.AppLog;

import screen.ScreenUtils;

public class SelAppActivity extends BaseActivity {

    public RecyclerView appGrid;
    public GameLocalSelAdapter appAdapter;
    public FrameLayout backLayout;


    private static final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        private final View decorView;

        SystemUiVisibilityListener(View decorView) {
            this.decorView = decorView;
        }

        @Override
        public final void onSystemUiVisibilityChange(int visibility) {
            // When the reported visibility lacks SYSTEM_UI_FLAG_FULLSCREEN, the immersive flags
            // from onCreate are set again so the navigation bar stays hidden.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                // hide navigation bar
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView));
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.sel_app_activity);

        // Padded by the status bar height minus 4 px, as on the search screen.
        findViewById(R.id.container).setPadding(
                0,
                ScreenUtils.getStatusBarHeight(this) - 4,
                0,
                0
        );

        backLayout = findViewById(R.id.sel_app_back_layout);
        appGrid = findViewById(R.id.sel_app_grid);

        // A tap on the back area goes to SelAppBackListener, which receives this activity.
        backLayout.setOnClickListener(new SelAppBackListener(this));
        appGrid.setLayoutManager(new GridLayoutManager(this, 5));
        appAdapter = new GameLocalSelAdapter();
        appGrid.setAdapter(appAdapter);
        // The bottom-space decoration is added only when the grid has none yet.
        if (appGrid.getItemDecorationCount() == 0) {
            appGrid.addItemDecoration(new GridBottomSpaceItemDecoration());
        }

        appAdapter.setOnItemClickListener(new SelAppItemClickListener(this));
        // The loader thread starts last, once appAdapter is assigned, so the activity it is handed
        // already has a non-null adapter field.
        new Thread(new InstalledAppLoader(this)).start();
    }

    /**
     * Passes motion events through unchanged; this screen keeps no joystick repeat timer.
     */
    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        return super.onGenericMotionEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLog.debug("=====onKeyDown keyCode==" + keyCode + " event=" + event.toString());
        // Key-downs are logged and then handled by super.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        AppLog.debug("=====onKeyUp keyCode==" + keyCode + " event=" + event.toString());
        // Key-ups go to super, so buttons A and B get no custom handling here.
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Overrides the inherited hook to report false for this screen.
     */
    @Override
    public final boolean shouldDisableNavigation() {
        return false;
    }
}
