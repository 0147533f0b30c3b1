/*
 * Snaps a horizontal game row after the finger lifts. On ACTION_UP it posts a task that reads the
 * row's tracked offset from the list adapter's scrollXByType under scrollKey, picks the closest
 * entry in scrollOffsets and smooth-scrolls by the difference. That same index becomes the item
 * adapter's selected position and is stored in selectedIndexes under scrollKey before the cover
 * image reloads. The offset read here is the value ScrollTracker builds from onScrolled dx values.
 */
package app.gamelist.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.controller.activity.adapter.GameItemAdapter;
import com.qx.controller.activity.adapter.GameListAdapter;

import logging.AppLog;

/**
 * When the finger lifts, snaps the row to the nearest offset in scrollOffsets and selects that
 * item. Returns false so the RecyclerView still scrolls and flings normally.
 */
public final class RecyclerTouchListener implements View.OnTouchListener {
    public final GameListAdapter listAdapter;
    public final RecyclerView recyclerView;
    public final String scrollKey;

    public RecyclerTouchListener(GameListAdapter listAdapter, RecyclerView recyclerView, String scrollKey) {
        this.listAdapter = listAdapter;
        this.recyclerView = recyclerView;
        this.scrollKey = scrollKey;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) { // 用户抬起手指
            AppLog.log("setRvListen====抬起");
            // The snap runs 20 ms after the lift as a posted task on the view's thread, not inside
            // the touch callback.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (String key : listAdapter.scrollXByType.keySet()) {
                        AppLog.log("setRvListen====type= " + key + " 已滑动距离" + listAdapter.scrollXByType.get(key));
                    }
                    // A key with no stored offset is treated as 0, so the snap then targets the
                    // offset nearest the row's start.
                    int rvScrollX = listAdapter.scrollXByType.get(scrollKey) != null ?
                            listAdapter.scrollXByType.get(scrollKey) : 0;

                    // 找出与当前滑动距离最接近的目标位置
                    AppLog.log("==== getScrollResult 当前Rv滑动= " + rvScrollX);
                    // A target 10000 px or more away never wins, and index 0 is kept. Ties go to
                    // the lower index because the comparison is strict. An empty scrollOffsets
                    // throws at targets[closestIndex].
                    int minDistance = 10000;
                    int closestIndex = 0;
                    int[] targets = listAdapter.scrollOffsets;
                    // Example: scrollOffsets {0, 300, 600} and rvScrollX 420 give distances 420,
                    // 120 and 180, so index 1 wins. The step below then gives 300 - 420 = -120,
                    // which scrolls the row back 120 px.
                    for (int i = 0; i < targets.length; i++) {
                        int distance = Math.abs(targets[i] - rvScrollX);
                        if (distance < minDistance) {
                            closestIndex = i;
                            minDistance = distance;
                        }
                    }
                    AppLog.log("==== getScrollResult currTarget=" + targets[closestIndex] + " currTargetIndex" + closestIndex);

                    int currTargetIndex = closestIndex; //目标下标
                    int currTarget = targets[closestIndex]; //目标位置

                    //目标位置与当前滑动位置的差值
                    int cha = currTarget - rvScrollX;

                    AppLog.log("setRvListen====rv当前滑动的位置 rvScrollX== " + rvScrollX);
                    AppLog.log("setRvListen=======目标位置位置 currTarget== " + currTarget);
                    AppLog.log("setRvListen=======目标位置位置 currTargetIndex== " + currTargetIndex);
                    AppLog.log("setRvListen====需要滑动--> " + currTarget + " - " + rvScrollX + " = " + cha);

                    //需要移动的距离
                    recyclerView.smoothScrollBy(cha, 0);

                    //改变选中状态，加载图片
                    ((GameItemAdapter) recyclerView.getAdapter()).setSelectedPosition(currTargetIndex);
                    // The index is kept per row key, so each row remembers its own selection.
                    listAdapter.selectedIndexes.put(scrollKey, currTargetIndex);
                    // The row's adapter must be a GameItemAdapter, or this cast and the one above
                    // throw.
                    listAdapter.loadCoverImage((GameItemAdapter) recyclerView.getAdapter());
                }
            }, 20);
        }
        return false;
    }
}
