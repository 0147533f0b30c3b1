/*
 * Moves the main screen's focus one step according to the activity's current motionAction, and is
 * run from a timer. Vertical steps move targetIndex between the local app row (0) and the game
 * categories (1 to n). They keep targetScrollY equal to the matching targetArr entry and post
 * scrollRunnable to perform the scroll. Horizontal steps move the selection within the focused
 * row, which is either the local app list or the selected category's GameItemAdapter, and scroll
 * that row toward the new selection.
 */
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

public final class MainSelectionTimerTask extends TimerTask {
    public final MainActivity activity;

    @Override
    public final void run() {
        // TimerTask.run executes on the Timer's thread, so all view and adapter work is posted to
        // the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                MainActivity mainActivity = MainSelectionTimerTask.this.activity;
                // motionAction is read when the posted Runnable runs, not when the timer fired, so
                // a change made in between decides the step.
                switch (mainActivity.motionAction) {
                    case ScreenUtils.UP:
                        // With no categories there is nothing to move to, and targetArr may hold
                        // only the top slot.
                        if (mainActivity.gameListAdapter.getData().size() == 0) {
                            AppLog.info("=====upSelItem gameListAdapter.getData().size() == 0");
                            return;
                        }
                        AppLog.info("=====upSelItem currTargetIndex=" + mainActivity.targetIndex + " currTarget" + mainActivity.targetScrollY);
                        Log.i("my_tag", "currTargetIndex = " + mainActivity.targetIndex + "  SelectPosition() = " + mainActivity.localAdapter.selectedPosition);
                        // Already on the local app row: the selection is kept, or set to the first
                        // app if there was none, and no scroll is posted.
                        if (mainActivity.targetIndex < 1) {
                            AppLog.info("=====upSelItem 已到达顶部");
                            GameLocalAdapter gameLocalAdapter = mainActivity.localAdapter;
                            int selectedPosition = gameLocalAdapter.selectedPosition;
                            if (selectedPosition == -1) {
                                gameLocalAdapter.setSelectedPosition(0);
                            } else {
                                gameLocalAdapter.setSelectedPosition(selectedPosition);
                            }
                            mainActivity.gameListAdapter.updateSelectedGame("");
                            // targetIndex is forced back to 0 even if it had gone negative.
                            mainActivity.targetIndex = 0;
                            return;
                        } else if (mainActivity.targetIndex == 1) {
                            GameLocalAdapter gameLocalAdapter = mainActivity.localAdapter;
                            if (gameLocalAdapter.selectedPosition == -1) {
                                gameLocalAdapter.setSelectedPosition(0);
                            }
                            mainActivity.gameListAdapter.updateSelectedGame("");
                            mainActivity.targetIndex = 0;
                            mainActivity.targetScrollY = mainActivity.targetArr[0];
                            // Every scroll goes through removeCallbacks followed by a 25 ms
                            // postDelayed, so rapid key steps collapse into one pending scroll
                            // toward the latest target.
                            MyApplication.instance.handler.removeCallbacks(mainActivity.scrollRunnable);
                            MyApplication.instance.handler.postDelayed(mainActivity.scrollRunnable, 25);
                            return;
                        } else {
                            // Example: from targetIndex 3, UP moves to 2, scrolls to targetArr[2]
                            // and highlights category 1, because category k sits at slot k + 1.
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
                        // targetArr has size + 1 entries, so targetIndex can reach size. At that
                        // point DOWN only re-posts the scroll to the current target.
                        if (mainActivity.targetIndex >= mainActivity.gameListAdapter.getData().size()) {
                            AppLog.info("=====downSelItem 到达底部 currTargetIndex=  " + mainActivity.targetIndex);
                            MyApplication.instance.handler.removeCallbacks(mainActivity.scrollRunnable);
                            MyApplication.instance.handler.postDelayed(mainActivity.scrollRunnable, 25);
                        } else {
                            AppLog.info("=====downSelItem currTargetIndex= " + mainActivity.targetIndex + " currTarget= " + mainActivity.targetScrollY);
                            // Example: with 4 categories and targetIndex 0, DOWN moves to 1,
                            // scrolls to targetArr[1] and highlights category 0.
                            mainActivity.targetIndex++;
                            mainActivity.targetScrollY = mainActivity.targetArr[mainActivity.targetIndex];
                            String typeName = mainActivity.gameListAdapter.getData().get(mainActivity.targetIndex - 1).getTypeName();
                            mainActivity.gameListAdapter.updateSelectedGame(typeName);
                            MyApplication.instance.handler.removeCallbacks(mainActivity.scrollRunnable);
                            MyApplication.instance.handler.postDelayed(mainActivity.scrollRunnable, 25);
                        }
                        break;
                    case ScreenUtils.LEFT:
                        AppLog.info("=====leftSelItem currTargetIndex=" + mainActivity.targetIndex);
                        // Index 0 is the local-app row; its selection stops at position 0, which
                        // is also where it goes from none (-1).
                        if (mainActivity.targetIndex == 0) {
                            int selectedPosition = mainActivity.localAdapter.selectedPosition;
                            AppLog.info("=====leftSelItem sel=" + selectedPosition);
                            if (selectedPosition == 0) {
                                AppLog.info("=====leftSelItem 无法往左");
                                return;
                            } else {
                                // From -1, Math.max turns -2 into 0, and scrollToPosition keeps
                                // the new selection visible.
                                mainActivity.localAdapter.setSelectedPosition(Math.max(selectedPosition - 1, 0));
                                mainActivity.localAppsView.scrollToPosition(mainActivity.localAdapter.selectedPosition);
                                return;
                            }
                        } else {
                            // On a category row, the horizontal list is the GameItemAdapter stored
                            // for the highlighted type. Without one, the key is ignored.
                            GameListAdapter gameListAdapter = mainActivity.gameListAdapter;
                            GameItemAdapter gameItemAdapter = gameListAdapter.adapters.get(gameListAdapter.selectedType);
                            if (gameItemAdapter == null) {
                                return;
                            }
                            // At position 0 there is nothing further left, so the key is ignored.
                            if (gameItemAdapter.selectedPosition != 0) {
                                gameItemAdapter.setSelectedPosition(gameItemAdapter.selectedPosition - 1);
                                // The cover is reloaded, and the new position is stored per type
                                // in selectedIndexes, which keeps each category's own selection.
                                gameListAdapter.loadCoverImage(gameItemAdapter);
                                gameListAdapter.selectedIndexes.put(gameListAdapter.selectedType, gameItemAdapter.selectedPosition);
                                // scrollOffsets holds the horizontal scroll position for each item
                                // index, and scrollXByType holds the row's current scroll, counted
                                // as 0 when unrecorded. Example: offset 600 with scrollX 900 gives
                                // smoothScrollBy(-300), which scrolls the row left by 300 px.
                                int target = gameListAdapter.scrollOffsets[gameItemAdapter.selectedPosition];
                                AppLog.debug("==== getScrollResult currTarget=" + target + " currTargetIndex" + gameItemAdapter.selectedPosition);
                                int scrollX = gameListAdapter.scrollXByType.get(gameListAdapter.selectedType) != null ? gameListAdapter.scrollXByType.get(gameListAdapter.selectedType).intValue() : 0;
                                int distance = target - scrollX;
                                AppLog.debug("setRvListen====smoothScrollBy==currTarget-rvScrollX--> " + target + " - " + scrollX + " = " + distance);
                                gameItemAdapter.getRecyclerView().smoothScrollBy(distance, 0);
                                return;
                            }
                            return;
                        }
                    case ScreenUtils.RIGHT:
                        AppLog.info("=====rightSelItem currTargetIndex=" + mainActivity.targetIndex);
                        // Right on the local row stops at the last entry, which is the add-app
                        // tile. From -1 it moves to 0.
                        if (mainActivity.targetIndex == 0) {
                            GameLocalAdapter gameLocalAdapter = mainActivity.localAdapter;
                            int selectedPosition = gameLocalAdapter.selectedPosition;
                            if (selectedPosition == gameLocalAdapter.getData().size() - 1) {
                                AppLog.info("=====rightSelItem 无法往右");
                                return;
                            } else {
                                mainActivity.localAdapter.setSelectedPosition(selectedPosition + 1);
                                mainActivity.localAppsView.scrollToPosition(mainActivity.localAdapter.selectedPosition);
                                return;
                            }
                        } else {
                            GameListAdapter gameListAdapter = mainActivity.gameListAdapter;
                            GameItemAdapter gameItemAdapter = gameListAdapter.adapters.get(gameListAdapter.selectedType);
                            // The position must be below the last index, so RIGHT never moves past
                            // the final game. The cover reload, index record and scroll math match
                            // the LEFT case.
                            if (gameItemAdapter != null && gameItemAdapter.selectedPosition < gameItemAdapter.getData().size() - 1) {
                                gameItemAdapter.setSelectedPosition(gameItemAdapter.selectedPosition + 1);
                                gameListAdapter.loadCoverImage(gameItemAdapter);
                                gameListAdapter.selectedIndexes.put(gameListAdapter.selectedType, gameItemAdapter.selectedPosition);
                                int target = gameListAdapter.scrollOffsets[gameItemAdapter.selectedPosition];
                                AppLog.debug("==== getScrollResult currTarget=" + target + " currTargetIndex" + gameItemAdapter.selectedPosition);
                                int scrollX = gameListAdapter.scrollXByType.get(gameListAdapter.selectedType) != null ? gameListAdapter.scrollXByType.get(gameListAdapter.selectedType).intValue() : 0;
                                int distance = target - scrollX;
                                AppLog.debug("setRvListen====smoothScrollBy==currTarget-rvScrollX--> " + target + " - " + scrollX + " = " + distance);
                                gameItemAdapter.getRecyclerView().smoothScrollBy(distance, 0);
                                return;
                            }
                            return;
                        }
                }
            }
        });
    }

    public MainSelectionTimerTask(MainActivity activity) {
        this.activity = activity;
    }
}
