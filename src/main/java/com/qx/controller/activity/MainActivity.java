/*
 * Home screen driven by a gamepad, with a horizontal row of installed apps above a vertical list
 * of game categories fetched from the server, shown in immersive fullscreen. onCreate binds views,
 * adapters and the click, scroll and touch listeners, then resets the shared HttpRepository
 * counters and SearchCache and posts the game-list request. Holding the joystick runs
 * MainSelectionTimerTask every 250 ms until the stick returns to centre, and
 * ScrollToMiddleRunnable scrolls to targetScrollY and highlights the category for targetIndex.
 * Button B opens the selected app or game, button A acts as back, and onResume reloads installed
 * apps on a new thread.
 */
package com.qx.controller.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.ApiConfig;

import com.qx.controller.MyApplication;
import com.qx.controller.R;
import com.qx.controller.activity.adapter.GameItemAdapter;
import com.qx.controller.activity.adapter.GameListAdapter;
import com.qx.controller.activity.adapter.GameLocalAdapter;
import com.qx.controller.entitys.InstalledApp;
import com.qx.controller.http.GameTypeCallback;
import com.qx.controller.http.HttpRepository;
import com.qx.controller.http.SearchCache;
import com.qx.controller.view.MainItemDecoration;
import com.qx.controller.view.MyNestedScrollView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import json.JsonUtils;

import app.ui.listeners.InstalledAppsLoader;
import app.ui.listeners.MainAppItemClickListener;
import app.ui.listeners.MainBackgroundLoader;
import app.ui.listeners.MainCoverHost;
import app.ui.listeners.MainGameListCallback;
import app.ui.listeners.MainScrollChangeListener;
import app.ui.listeners.MainScrollTouchListener;
import app.ui.listeners.MainSelectionTimerTask;
import app.ui.listeners.NoOpItemClickListener;
import app.ui.listeners.OpenSearchClickListener;
import app.ui.listeners.OpenSettingsClickListener;

import logging.AppLog;

import okhttp3.MediaType;

import screen.ScreenUtils;

import toast.ToastUtils;

public class MainActivity extends BaseActivity {

    /**
     * Non-null only while the joystick is off centre; it and scrollTask are created and dropped
     * together.
     */
    public Timer timer = null;
    /**
     * Latest direction from getJoystickDirection, where -1 means the stick is centred.
     */
    public int motionAction = -1;
    public MainSelectionTimerTask scrollTask = null;


    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    public long lastBackTime = 0L;
    /**
     * One fixed instance, so removeCallbacks in onDestroy can find it on the application handler.
     */
    public final ScrollToMiddleRunnable scrollRunnable = new ScrollToMiddleRunnable(this);
    public int targetScrollY = 0;
    /**
     * 0 means the installed-app row; any index n of 1 or more means game category n - 1 in
     * gameListAdapter.
     */
    public int targetIndex = 0;
    public int[] targetArr = new int[1];


    /**
     * Spacer that vertically centers the content below it
     */
    public Space topSpace;
    public ImageView topImage;
    public GameLocalAdapter localAdapter;
    public GameListAdapter gameListAdapter;
    public MyNestedScrollView scrollView;
    public RecyclerView localAppsView;
    public RecyclerView gameListView;
    public ImageView searchButton;
    public ImageView settingsButton;
    @Override
    public final void onBackPressed() {
        // A press more than 2000 ms after the last hint shows the hint again, while a second press
        // within that window finishes. Example: with the hint at 10000 ms, a press at 11500 gives
        // 1500, so the screen closes; a press at 12500 gives 2500, so the hint shows again. As
        // lastBackTime starts at 0, the first press always shows the hint.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            try {
                ToastUtils.show(ToastUtils.context.getResources().getText(R.string.press_back_again_to_exit));
            } catch (Resources.NotFoundException e) {
                // If the string cannot be resolved, the resource id number itself is shown as
                // text.
                ToastUtils.show(String.valueOf(R.string.press_back_again_to_exit));
            }
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private static final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        private final View decorView;

        SystemUiVisibilityListener(View decorView) {
            this.decorView = decorView;
        }

        @Override
        public final void onSystemUiVisibilityChange(int visibility) {
            // When the reported visibility lacks SYSTEM_UI_FLAG_FULLSCREEN, the immersive flags
            // set in onCreate are applied again to hide the navigation bar.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(new MainActivity.SystemUiVisibilityListener(decorView));
        setContentView(R.layout.main_activity);
        scrollView = findViewById(R.id.main_scroll_view);
        localAppsView = findViewById(R.id.main_local_apps);
        gameListView = findViewById(R.id.main_game_list);
        searchButton = findViewById(R.id.main_search_button);
        settingsButton = findViewById(R.id.main_setting_button);


        topImage = findViewById(R.id.main_top_image);
        topSpace = findViewById(R.id.main_top_space);
        int height = ScreenUtils.getScreenHeight(getApplicationContext());
        int contentHeight = ScreenUtils.dpToPx(getApplicationContext(), 190.0F);
        // Centres the 190 dp content by taking half the screen height, subtracting half the
        // content height and adding 20 px. Example: a height of 1080 px and content of 380 px give
        // 540 - 190 + 20 = 370 px.
        int space = (height / 2 - contentHeight / 2) + 20;
        topSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, space));
        // Posting to the view defers the loader to a later pass of the UI thread's queue instead
        // of running it inside onCreate.
        topImage.post(new MainBackgroundLoader(this));


        LinearLayoutManager localManager = new LinearLayoutManager(this);
        localManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        localAppsView.setLayoutManager(localManager);
        localAdapter = new GameLocalAdapter();
        localAppsView.setAdapter(localAdapter);

        // Adds the 30 dp spacing decoration only when none is present, so the spacing is not
        // applied twice.
        if (localAppsView.getItemDecorationCount() == 0) {
            localAppsView.addItemDecoration(new MainItemDecoration(ScreenUtils.dpToPx(getApplicationContext(), 30.0F), 100));
        }


        LinearLayoutManager gameManager = new LinearLayoutManager(this);
        gameManager.setOrientation(LinearLayoutManager.VERTICAL);
        gameListView.setLayoutManager(gameManager);
        gameListAdapter = new GameListAdapter();
        gameListView.setAdapter(gameListAdapter);


        settingsButton.setOnClickListener(new OpenSettingsClickListener(this));
        searchButton.setOnClickListener(new OpenSearchClickListener(this));
        localAdapter.setOnItemClickListener(new MainAppItemClickListener(this));
        // Game rows do nothing on touch; their selection and launch go through the joystick and
        // button B.
        gameListAdapter.setOnItemClickListener(new NoOpItemClickListener());

        gameListAdapter.host = new MainCoverHost(this);
        scrollView.setOnTouchListener(new MainScrollTouchListener(this));
        scrollView.setOnScrollChangeListener(new MainScrollChangeListener(this));


        HttpRepository repository = HttpRepository.INSTANCE;
        MainGameListCallback gtCallback = new MainGameListCallback(this);
        // Both counters and both caches are emptied before the request, so the response fills
        // gameTypes and SearchCache from a clean state; SearchActivity filters that same cache.
        HttpRepository.requestCount = 0;
        HttpRepository.responseCount = 0;
        if (repository.gameTypes == null) {
            repository.gameTypes = new ArrayList<>();
        }
        repository.gameTypes.clear();
        SearchCache.INSTANCE.cachedItems.clear();
        String url = ApiConfig.GAME_LIST_URL;
        Map<String, Object> params =  new HashMap<>();
        Map<String, Object> apiParams = new HashMap<>();
        // The body is JSON holding appInfo from the application, an empty params map and type 0.
        apiParams.put("appInfo", MyApplication.instance.appInfo);
        apiParams.put("params", params);
        apiParams.put("type", 0);
        String postContent = JsonUtils.toJson(apiParams);
        // The POST runs asynchronously; GameTypeCallback receives the response and is built around
        // MainGameListCallback.
        OkHttpUtils.postString()
                .url(url)
                .content(postContent)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new GameTypeCallback(gtCallback));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A scroll still queued on the shared application handler would otherwise run against this
        // destroyed screen's views.
        MyApplication.instance.handler.removeCallbacks(scrollRunnable);
        // A stick still held when the screen closes sends no release, so its repeat ends here.
        if (timer != null) {
            timer.cancel();
        }
    }

    public static final class ScrollToMiddleRunnable implements Runnable {
        private final MainActivity mainActivity;
        public ScrollToMiddleRunnable(MainActivity activity) {
            this.mainActivity = activity;
        }
        @Override
        public final void run() {
            AppLog.debug("=====makeItemToScreenMiddle=checkViewMove ");
            AppLog.debug("=====targetArr="+Arrays.toString(mainActivity.targetArr));
            AppLog.debug("=====currTarget=" + mainActivity.targetScrollY);
            AppLog.debug("=====currTIndex=" + mainActivity.targetIndex);
            AppLog.debug("=====getScrollY=" + mainActivity.scrollView.getScrollY());

            // Does nothing when the view is already at targetScrollY; otherwise it scrolls there
            // over 150 ms and highlights the category. Example: targetIndex 3 selects the type
            // name at data index 2, while targetIndex 0 passes an empty name.
            if (mainActivity.scrollView.getScrollY() != mainActivity.targetScrollY) {
                AppLog.debug("=====makeItemToScreenMiddle=开始移动 ");
                mainActivity.scrollView.smoothScrollTo(0, mainActivity.targetScrollY, 150);
                int targetIndex = mainActivity.targetIndex;
                if (targetIndex >= 1) {
                    GameListAdapter gameListAdapter = mainActivity.gameListAdapter;
                    String typeName = gameListAdapter.getData().get(targetIndex - 1).getTypeName();
                    mainActivity.gameListAdapter.updateSelectedGame(typeName);
                } else {
                    GameListAdapter gameListAdapter = mainActivity.gameListAdapter;
                    gameListAdapter.updateSelectedGame("");
                }
            }
        }
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        motionAction = ScreenUtils.getJoystickDirection(event);
        // When the stick is centred, the task and timer are cancelled and both set to null, since
        // a cancelled Timer cannot take new tasks and the next push needs a fresh one.
        if (motionAction == -1) {
            // 停止
            if (timer != null) {
                scrollTask.cancel();
                timer.cancel();
                timer = null;
                scrollTask = null;
            }
        } else {
            // A push starts one timer that runs the task at once and then every 250 ms; further
            // events while it runs only update motionAction.
            if (timer == null) {
                timer = new Timer();
                scrollTask = new MainSelectionTimerTask(this);
                timer.schedule(scrollTask, 0, 250L);
            }
        }
        // The event still reaches super after the repeat has been started or stopped.
        return super.onGenericMotionEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLog.debug("=====onKeyDown keyCode==" + keyCode + " event=" + event.toString());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        AppLog.debug("=====onKeyUp keyCode==" + keyCode + " event=" + event.toString());
        // Only buttons A and B act. Every key-up returns true, so none reaches super.onKeyUp.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                onBackPressed();
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                // With targetIndex 0, button B works on the app row, whose last entry opens
                // SelAppActivity instead of a game. Example: with 4 entries, selectedPosition 3
                // opens the picker and 1 launches the second app; with only the placeholder added
                // in onResume, count is 0, so position 0 opens the picker.
                if (targetIndex == 0) {
                    GameLocalAdapter adapter = localAdapter;
                    List<InstalledApp> list = adapter.getData();
                    int count = list.size() - 1;
                    int position = adapter.selectedPosition;
                    if (position == count) {
                        openActivity(SelAppActivity.class);
                    } else {
                        InstalledApp appInfo = localAdapter.getSelectedApp();
                        if (appInfo != null) {
                            MyApplication.instance.openGame(appInfo.getId(), appInfo.getPackageName());
                        }
                    }
                } else {
                    GameListAdapter adapterAll = gameListAdapter;
                    // The item adapter for the selected category may be absent, in which case B
                    // does nothing; a selectedPosition of -1 means no game is selected and only
                    // logs an error.
                    GameItemAdapter adapterGame = adapterAll.adapters.get(adapterAll.selectedType);
                    if (adapterGame != null) {
                        if (adapterGame.selectedPosition == -1) {
                            AppLog.error("==== 未选中无法点击");
                        } else {
                            // The cover image is loaded before the selected game's id and package
                            // are read and passed to openGame.
                            adapterAll.loadCoverImage(adapterGame);
                            String gamePkgName = adapterGame.getData().get(adapterGame.selectedPosition).getPkgName();
                            int gameId = adapterGame.getData().get(adapterGame.selectedPosition).getGameId();
                            MyApplication.instance.openGame(gameId, gamePkgName);
                        }
                    }
                }

                break;
        }
        return true;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Each resume starts a fresh installed-apps load on its own thread and resets the row to
        // one blank entry with an empty name and package.
        new Thread(new InstalledAppsLoader(this)).start();
        ArrayList<InstalledApp> list = new ArrayList<>();
        InstalledApp appInfo = new InstalledApp();
        appInfo.setSel(false);
        appInfo.setAppName("");
        appInfo.setPackageName("");
        list.add(appInfo);
        localAdapter.setNewInstance(list);
    }

    /**
     * 接收权限申请结果
     *
     * @param requestCode  请求code
     * @param permissions  请求的权限集合
     * @param grantResults 结果集合
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // Results for request code 202201 return without further handling; every other code goes
        // to super.
        if (requestCode != 202201) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
    }

}
