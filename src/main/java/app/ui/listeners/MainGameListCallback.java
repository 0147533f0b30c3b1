/*
 * Receives the game category list, shows it in the adapter and rebuilds the vertical scroll
 * targets the main activity snaps to. targetArr gets one slot for the page top plus one per
 * category, and targetIndex and targetScrollY are reset to the top.
 */
package app.ui.listeners;

import com.qx.controller.activity.MainActivity;
import com.qx.controller.entitys.GameArrBean;
import com.qx.controller.http.HttpRepository;

import java.util.Collections;
import java.util.List;

import logging.AppLog;
import screen.ScreenUtils;

public final class MainGameListCallback implements HttpRepository.GameListCallback {
    public final MainActivity activity;

    public final void onGameListLoaded(List<GameArrBean> data) {
        AppLog.info("======getGameList数据回调=" + data.size());
        this.activity.gameListAdapter.setList(Collections.unmodifiableList(data));
        MainActivity mainActivity = this.activity;
        int screenHeight = ScreenUtils.getScreenHeight(mainActivity.getApplicationContext());
        // index 0 is the top of the page, then one scroll target per game category
        int[] targets = new int[mainActivity.gameListAdapter.getData().size() + 1];
        mainActivity.targetArr = targets;
        targets[0] = 0;
        mainActivity.targetScrollY = targets[0];
        mainActivity.targetIndex = 0;
        int i = 0;
        while (i < mainActivity.gameListAdapter.getData().size()) {
            // Each target centres a category row on screen. Example: if itemHeight is 380 px,
            // gameListView.getTop() is 1200 and screenHeight is 1080, then top is 660, so category
            // 0 targets 850 and category 1 targets 1230.
            int itemHeight = ScreenUtils.dpToPx(mainActivity.getApplicationContext(), 190.0F);
            int top = mainActivity.gameListView.getTop() - (screenHeight / 2);
            int y = itemHeight * i + (itemHeight / 2 + top);
            AppLog.info("======resetTargetArr 需要滚动：y =" + y);
            int[] targetArr = mainActivity.targetArr;
            // Incrementing first stores category i at slot i + 1, which leaves slot 0 for the page
            // top.
            i++;
            targetArr[i] = y;
        }
    }

    public MainGameListCallback(MainActivity activity) {
        this.activity = activity;
    }
}
