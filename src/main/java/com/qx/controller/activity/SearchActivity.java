/*
 * Search screen that filters the game list held in SearchCache by typed name or platform tag and
 * shows the matches in a three-column grid. SearchRunnable reads the input text, builds the result
 * list, hands it to gameAdapter and resets selectedIndex to 0. onCreate posts it once after 500
 * ms, and the text watcher, tag click and result click listeners are given the activity. Holding
 * the joystick repeats SearchSelectionTimerTask every 250 ms until the stick is centred, button B
 * highlights selectedIndex and button A acts as back.
 */
package com.qx.controller.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.controller.R;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.qx.controller.activity.adapter.SearchGameAdapter;
import com.qx.controller.activity.adapter.SearchTagAdapter;
import com.qx.controller.entitys.response.GameListByTypeResponse;
import com.qx.controller.http.SearchCache;
import com.qx.controller.view.SpacesVItemDecoration;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import json.JsonUtils;

import app.ui.listeners.HideKeyboardEditorListener;
import app.ui.listeners.SearchCloseClickListener;
import app.ui.listeners.SearchResultClickListener;
import app.ui.listeners.SearchSelectionTimerTask;
import app.ui.listeners.SearchTagClickListener;
import app.ui.listeners.SearchTextWatcher;

import logging.AppLog;

import screen.ScreenUtils;

public class SearchActivity extends BaseActivity {

    /**
     * Non-null only while the joystick is off centre, and paired with scrollTask; motionAction
     * holds the latest direction, with -1 meaning centred.
     */
    public Timer timer = null;
    public int motionAction = -1;
    public SearchSelectionTimerTask scrollTask = null;

    public SearchTagAdapter tagAdapter;
    public SearchGameAdapter gameAdapter;
    /**
     * A single instance, so removeCallbacks can drop a pending run before it is posted again.
     */
    public SearchRunnable searchTask = new SearchRunnable();

    /**
     * 声明默认选中的所在位置
     */
    public int selectedIndex = 0;

    public RecyclerView tagList;
    public RecyclerView gameGrid;
    public ImageView backButton;
    public EditText searchInput;

    private static final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        private final View decorView;

        SystemUiVisibilityListener(View decorView) {
            this.decorView = decorView;
        }

        @Override
        public final void onSystemUiVisibilityChange(int visibility) {
            // Reapplies the immersive flags whenever the reported visibility lacks
            // SYSTEM_UI_FLAG_FULLSCREEN.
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

    /**
     * Holds 3, matching the column count written literally in the grid layout manager and spacing
     * decoration below; changing this field alone changes neither.
     */
    public int spanCount = 3;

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
        setContentView(R.layout.search_activity);
        // The top padding is the status bar height minus 4 px.
        findViewById(R.id.container).setPadding(
                0,
                ScreenUtils.getStatusBarHeight(this) - 4,
                0,
                0
        );

        backButton = findViewById(R.id.search_back);
        searchInput = findViewById(R.id.search_input);
        tagList = findViewById(R.id.search_tag_list);
        gameGrid = findViewById(R.id.search_game_grid);




        backButton.setOnClickListener(new SearchCloseClickListener(this));
        searchInput.setOnEditorActionListener(new HideKeyboardEditorListener());
        searchInput.addTextChangedListener(new SearchTextWatcher(this));




        LinearLayoutManager tagManager = new LinearLayoutManager(this);
        tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(tagManager);
        // These labels double as search keys. SearchRunnable treats an input equal to any of them,
        // ignoring case, as a tag filter rather than a name search, so a label change must be made
        // in both places.
        ArrayList<String> tagsList = new ArrayList<>();
        tagsList.add("All");
        tagsList.add("Google Play");
        tagsList.add("Xbox");
        tagsList.add("PlayStation");
        tagsList.add("Stadia");
        tagAdapter = new SearchTagAdapter(tagsList);
        tagList.setAdapter(tagAdapter);
        tagList.addItemDecoration(new SpacesVItemDecoration(20));
        tagAdapter.setOnItemClickListener(new SearchTagClickListener(this));



        gameGrid.setLayoutManager(new GridLayoutManager(this, 3));
        gameAdapter = new SearchGameAdapter();
        gameGrid.setAdapter(gameAdapter);
        // Three columns with 30 spacing, added only when the grid has no decoration yet.
        if (gameGrid.getItemDecorationCount() == 0) {
            gameGrid.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        }
        gameAdapter.setOnItemClickListener(new SearchResultClickListener(this));



        // Clearing the text and posting the search 500 ms later makes the first run see an empty
        // keyword, which lists every cached game.
        searchInput.setText("");
        searchInput.removeCallbacks(searchTask);
        searchInput.postDelayed(searchTask, 500L);
    }




    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        // Same repeat logic as the home screen: centring cancels and nulls the task and timer, and
        // a push from rest starts one timer firing at once and then every 250 ms.
        motionAction = ScreenUtils.getJoystickDirection(event);
        if (motionAction == -1) {
            // 停止
            if (timer != null) {
                scrollTask.cancel();
                timer.cancel();
                timer = null;
                scrollTask = null;
            }
        } else {
            if (timer == null) {
                timer = new Timer();
                scrollTask = new SearchSelectionTimerTask(this);
                timer.schedule(scrollTask, 0, 250L);
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A stick still held when the screen closes sends no release, so its repeat ends here.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLog.debug("=====onKeyDown keyCode==" + keyCode + " event=" + event.toString());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        AppLog.debug("=====onKeyUp keyCode==" + keyCode + " event=" + event.toString());
        // Button B only highlights and scrolls to selectedIndex, and acts only when that index
        // lies in 0..size-1. Example: with 5 results, index 4 is accepted and 5 is not; with none,
        // size - 1 is -1 and nothing happens. Every key-up returns true, so none reaches super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                onBackPressed();
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                if (selectedIndex >= 0 && selectedIndex <= gameAdapter.getData().size() - 1 ) {
                    gameAdapter.setSelectedPosition(selectedIndex);
                    gameGrid.smoothScrollToPosition(selectedIndex);
                }
                break;
        }
        return true;
    }


    /**
     * Filters the cached games by the current search text or tag
     */
    public class SearchRunnable implements Runnable {
        /**
         * Runs on the UI thread because it is posted through the input view.
         */
        @Override
        public final void run() {
                String keyword = searchInput.getText().toString().trim();
                AppLog.debug("=====搜索文字" + keyword);
                SearchCache searchCache = SearchCache.INSTANCE;
                ArrayList<GameListByTypeResponse.Data> results = new ArrayList<>();
                String message;
                // The trimmed keyword goes to name search unless it is empty or one of the five
                // tag labels, compared ignoring case.
                if (!keyword.equalsIgnoreCase("") && !keyword.equalsIgnoreCase("All") && !keyword.equalsIgnoreCase("Google Play") && !keyword.equalsIgnoreCase("Xbox") && !keyword.equalsIgnoreCase("PlayStation") && !keyword.equalsIgnoreCase("Stadia")) {
                    // 否则按名称搜索
                    if (searchCache.cachedItems.size() != 0) {
                        for (int i = 0; i < searchCache.cachedItems.size(); i++) {
                            Locale locale = Locale.ROOT;
                            String name = searchCache.cachedItems.get(i).getName().toLowerCase(locale);
                            String lowerKeyword = keyword.toLowerCase(locale);
                            if (name.contains(lowerKeyword)) {
                                results.add(searchCache.cachedItems.get(i));
                            }
                        }
                        message = "======searchByName 搜索结果：" + results.size() + "-->" + JsonUtils.toJson(results);
                        AppLog.debug(message);
                    }

                } else {
                    // Here message first holds the keyword itself and is later overwritten with
                    // the log text.
                    message = keyword;
                    // 空或 "all" 显示全部，否则按标签搜索
                    ArrayList<GameListByTypeResponse.Data> tagResults = new ArrayList<>();
                    if (searchCache.cachedItems.size() != 0) {
                        // An empty keyword or all keeps the cache list itself, not a copy, as the
                        // result.
                        if (message.equalsIgnoreCase("")) {
                            tagResults = searchCache.cachedItems;
                        } else if (message.equalsIgnoreCase("all")) {
                            tagResults = searchCache.cachedItems;
                        } else {
                            // Other tags match when the item's attribute contains the tag in lower
                            // case, so Xbox keeps items whose attribute includes xbox.
                            for (int i = 0; i < searchCache.cachedItems.size(); i++) {
                                Locale locale = Locale.ROOT;
                                String attribute = searchCache.cachedItems.get(i).getAttribute().toLowerCase(locale);
                                String lowerTag = message.toLowerCase(locale);
                                if (attribute.contains(lowerTag)) {
                                    tagResults.add(searchCache.cachedItems.get(i));
                                }
                            }
                            message = "======searchByTag 搜索结果：" + tagResults.size() + "-->" + JsonUtils.toJson(tagResults);
                            AppLog.debug(message);
                        }
                    }
                    // With an empty cache, tagResults is still the new empty list.
                    results = tagResults;
                }

                // New results select their first item, and the joystick moves on from there.
                gameAdapter.setList(results);
                selectedIndex = 0;

        }
    }
}
