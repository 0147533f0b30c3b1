package app.ui.listeners;

import android.util.Log;

import com.qx.controller.MyApplication;
import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.adapter.GameItemAdapter;
import com.qx.controller.activity.adapter.GameListAdapter;
import com.qx.controller.activity.adapter.GameLocalAdapter;

import java.util.TimerTask;

import logging.AppLog;
import screen.ScreenUtils;

/**
 * Applies the pending direction in motionAction to the main screen's selection, handing the work
 * from the timer thread to the UI thread.
 */
public final class MainSelectionTimerTask extends TimerTask {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                MainActivity mainActivity = MainSelectionTimerTask.this.activity;
                switch (mainActivity.motionAction) {
                    // Up with no categories loaded does nothing.
                    case ScreenUtils.UP:
                        if (mainActivity.gameListAdapter.getData().size() == 0) {
                            AppLog.info("=====upSelItem gameListAdapter.getData().size() == 0");
                            return;
                        }
                        AppLog.info("=====upSelItem currTargetIndex=" + mainActivity.targetIndex + " currTarget" + mainActivity.targetScrollY);
                        Log.i("my_tag", "currTargetIndex = " + mainActivity.targetIndex + "  SelectPosition() = " + mainActivity.localAdapter.selectedPosition);
                        // Already on the top row: only reassert the local-app selection, choosing
                        // the first app if none is selected. No scroll is posted.
                        if (mainActivity.targetIndex < 1) {
                            AppLog.info("=====upSelItem 已到达顶部");
                            GameLocalAdapter gameLocalAdapter = mainActivity.localAdapter;
                            int selectedPostion = gameLocalAdapter.selectedPosition;
                            if (selectedPostion == -1) {
                                gameLocalAdapter.setSelectedPosition(0);
                            } else {
                                gameLocalAdapter.setSelectedPosition(selectedPostion);
                            }
                            mainActivity.gameListAdapter.updateSelectedGame("");
                            mainActivity.targetIndex = 0;
                            return;
                        } else if (mainActivity.targetIndex == 1) {
                            GameLocalAdapter gameLocalAdapter2 = mainActivity.localAdapter;
                            if (gameLocalAdapter2.selectedPosition == -1) {
                                gameLocalAdapter2.setSelectedPosition(0);
                            }
                            mainActivity.gameListAdapter.updateSelectedGame("");
                            mainActivity.targetIndex = 0;
                            mainActivity.targetScrollY = mainActivity.targetArr[0];
                            // Replacing any pending scroll leaves one run 25 ms later, so fast
                            // presses don't stack scrolls.
                            MyApplication.instance.handler.removeCallbacks(mainActivity.scrollRunnable);
                            MyApplication.instance.handler.postDelayed(mainActivity.scrollRunnable, 25);
                            return;
                        } else {
                            // targetIndex k maps to category k - 1, since targetArr[0] is the page
                            // top.
                            mainActivity.targetIndex--;
                            mainActivity.targetScrollY = mainActivity.targetArr[mainActivity.targetIndex];
                            String typeName = mainActivity.gameListAdapter.getData().get(mainActivity.targetIndex - 1).getTypeName();
                            mainActivity.gameListAdapter.updateSelectedGame(typeName);
                            MyApplication.instance.handler.removeCallbacks(mainActivity.scrollRunnable);
                            MyApplication.instance.handler.postDelayed(mainActivity.scrollRunnable, 25);
                            return;
                        }
                    case ScreenUtils.DOWN:
                        if (mainActivity.gameListAdapter.getData().size() == 0) {
                            AppLog.info("=====downSelItem gameListAdapter.getData().size()=0???????");
                            return;
                        }
                        // targetArr holds size + 1 entries, so index size is the last category. At
                        // the bottom the view only rescrolls to the current target.
                        if (mainActivity.targetIndex >= mainActivity.gameListAdapter.getData().size()) {
                            AppLog.info("=====downSelItem 到达底部 currTargetIndex=  " + mainActivity.targetIndex);
                            MyApplication.instance.handler.removeCallbacks(mainActivity.scrollRunnable);
                            MyApplication.instance.handler.postDelayed(mainActivity.scrollRunnable, 25);
                        } else {
                            AppLog.info("=====downSelItem currTargetIndex= " + mainActivity.targetIndex + " currTarget= " + mainActivity.targetScrollY);
                            mainActivity.targetIndex++;
                            mainActivity.targetScrollY = mainActivity.targetArr[mainActivity.targetIndex];
                            String typeName2 = mainActivity.gameListAdapter.getData().get(mainActivity.targetIndex - 1).getTypeName();
                            mainActivity.gameListAdapter.updateSelectedGame(typeName2);
                            MyApplication.instance.handler.removeCallbacks(mainActivity.scrollRunnable);
                            MyApplication.instance.handler.postDelayed(mainActivity.scrollRunnable, 25);
                        }
                        break;
                    case ScreenUtils.LEFT:
                        AppLog.info("=====leftSelItem currTargetIndex=" + mainActivity.targetIndex);
                        // Index 0 is the local-app row; its selection stops at position 0, which
                        // is also where it goes from none (-1).
                        if (mainActivity.targetIndex == 0) {
                            int selectedPostion2 = mainActivity.localAdapter.selectedPosition;
                            AppLog.info("=====leftSelItem sel=" + selectedPostion2);
                            if (selectedPostion2 == 0) {
                                AppLog.info("=====leftSelItem 无法往左");
                                return;
                            } else {
                                mainActivity.localAdapter.setSelectedPosition(Math.max(selectedPostion2 - 1, 0));
                                mainActivity.localAppsView.scrollToPosition(mainActivity.localAdapter.selectedPosition);
                                return;
                            }
                        } else {
                            GameListAdapter gameListAdapter = mainActivity.gameListAdapter;
                            // Each category has its own item adapter keyed by selectedType. With
                            // none registered, the key press is dropped.
                            GameItemAdapter gameItemAdapter = gameListAdapter.adapters.get(gameListAdapter.selectedType);
                            if (gameItemAdapter == null) {
                                return;
                            }
                            // With the leftmost item already selected, nothing moves.
                            if (gameItemAdapter.selectedPosition != 0) {
                                gameItemAdapter.setSelectedPosition(gameItemAdapter.selectedPosition - 1);
                                gameListAdapter.loadCoverImage(gameItemAdapter);
                                // Stores the position per category so the row keeps its selection.
                                gameListAdapter.selectedIndexes.put(gameListAdapter.selectedType, gameItemAdapter.selectedPosition);
                                int i = gameListAdapter.scrollOffsets[gameItemAdapter.selectedPosition];
                                AppLog.debug("==== getScrollResult currTarget=" + i + " currTargetIndex" + gameItemAdapter.selectedPosition);
                                int intValue = gameListAdapter.scrollXByType.get(gameListAdapter.selectedType) != null ? gameListAdapter.scrollXByType.get(gameListAdapter.selectedType).intValue() : 0;
                                // Scrolls by the gap between the item's offset and the row's
                                // current scroll X, taken as 0 when none is stored. An offset of
                                // 600 with scroll 400 moves 200 px right; a negative gap moves
                                // left.
                                int i2 = i - intValue;
                                AppLog.debug("setRvListen====smoothScrollBy==currTarget-rvScrollX--> " + i + " - " + intValue + " = " + i2);
                                gameItemAdapter.getRecyclerView().smoothScrollBy(i2, 0);
                                return;
                            }
                            return;
                        }
                    case ScreenUtils.RIGHT:
                        AppLog.info("=====rightSelItem currTargetIndex=" + mainActivity.targetIndex);
                        if (mainActivity.targetIndex == 0) {
                            GameLocalAdapter gameLocalAdapter3 = mainActivity.localAdapter;
                            int selectedPostion3 = gameLocalAdapter3.selectedPosition;
                            // The local row stops at its last item, which is the trailing add-app
                            // slot.
                            if (selectedPostion3 == gameLocalAdapter3.getData().size() - 1) {
                                AppLog.info("=====rightSelItem 无法往右");
                                return;
                            } else {
                                mainActivity.localAdapter.setSelectedPosition(selectedPostion3 + 1);
                                mainActivity.localAppsView.scrollToPosition(mainActivity.localAdapter.selectedPosition);
                                return;
                            }
                        } else {
                            GameListAdapter gameListAdapter2 = mainActivity.gameListAdapter;
                            GameItemAdapter gameItemAdapter2 = gameListAdapter2.adapters.get(gameListAdapter2.selectedType);
                            // Right stops at the last game item; a missing adapter also drops the
                            // press.
                            if (gameItemAdapter2 != null && gameItemAdapter2.selectedPosition < gameItemAdapter2.getData().size() - 1) {
                                gameItemAdapter2.setSelectedPosition(gameItemAdapter2.selectedPosition + 1);
                                gameListAdapter2.loadCoverImage(gameItemAdapter2);
                                gameListAdapter2.selectedIndexes.put(gameListAdapter2.selectedType, gameItemAdapter2.selectedPosition);
                                int i3 = gameListAdapter2.scrollOffsets[gameItemAdapter2.selectedPosition];
                                AppLog.debug("==== getScrollResult currTarget=" + i3 + " currTargetIndex" + gameItemAdapter2.selectedPosition);
                                int intValue2 = gameListAdapter2.scrollXByType.get(gameListAdapter2.selectedType) != null ? gameListAdapter2.scrollXByType.get(gameListAdapter2.selectedType).intValue() : 0;
                                int i4 = i3 - intValue2;
                                AppLog.debug("setRvListen====smoothScrollBy==currTarget-rvScrollX--> " + i3 + " - " + intValue2 + " = " + i4);
                                gameItemAdapter2.getRecyclerView().smoothScrollBy(i4, 0);
                                return;
                            }
                            return;
                        }
                }
            }
        });
    }

    public MainSelectionTimerTask(MainActivity activity2) {
        this.activity = activity2;
    }
}
