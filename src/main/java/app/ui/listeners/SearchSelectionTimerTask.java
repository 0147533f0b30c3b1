package app.ui.listeners;

import com.qx.controller.activity.SearchActivity;

import java.util.TimerTask;

import logging.AppLog;
import screen.ScreenUtils;

/**
 * Moves the grid selection by the pending motionAction; each row holds spanCount items.
 */
public final class SearchSelectionTimerTask extends TimerTask {
    public final SearchActivity activity;

    public SearchSelectionTimerTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A TimerTask runs on the timer's thread, so the adapter and RecyclerView are touched only
        // inside runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SearchActivity searchActivity = SearchSelectionTimerTask.this.activity;
                // motionAction is read when this UI-thread block runs, not when the timer fired.
                int keyAction = searchActivity.motionAction;
                switch (keyAction) {
                    // Move the selection one row up
                    case ScreenUtils.UP: {
                        int index = searchActivity.selectedIndex;
                        // Index 0 has no row above it.
                        if (index == 0) {
                            AppLog.log("=====upSelItem \u5230\u8fbe\u9876\u90e8");
                            break;
                        }
                        int target = index - searchActivity.spanCount;
                        // A negative target means the selection is already in the first row.
                        // Example: spanCount 4 and index 2 give -2, so nothing moves.
                        if (target < 0) {
                            AppLog.log("=====upSelItem \u65e0\u6cd5\u4e0a");
                            break;
                        }
                        searchActivity.selectedIndex = target;
                        AppLog.log("=====upSelItem currTargetIndex=" + searchActivity.selectedIndex);
                        searchActivity.gameAdapter.setSelectedPosition(searchActivity.selectedIndex);
                        searchActivity.gameGrid.smoothScrollToPosition(searchActivity.selectedIndex);
                        break;
                    }
                    // Move the selection one row down
                    case ScreenUtils.DOWN:
                        if (searchActivity.gameAdapter.getData().size() == 0) {
                            AppLog.log("=====downSelItem \u6ca1\u6709\u6570\u636e");
                            break;
                        }
                        // Moving down needs index + spanCount to stay inside the list. Example:
                        // 10 items and 4 columns: index 5 goes to 9, but index 6 would need 10 and
                        // stays.
                        if (searchActivity.selectedIndex + searchActivity.spanCount
                                > searchActivity.gameAdapter.getData().size() - 1) {
                            AppLog.log("=====downSelItem \u65e0\u6cd5\u4e0a");
                            break;
                        }
                        // The new index is counted from the adapter's selectedPosition.
                        searchActivity.selectedIndex = searchActivity.gameAdapter.selectedPosition + searchActivity.spanCount;
                        AppLog.log("=====downSelItem currTargetIndex=" + searchActivity.selectedIndex);
                        searchActivity.gameAdapter.setSelectedPosition(searchActivity.selectedIndex);
                        searchActivity.gameGrid.smoothScrollToPosition(searchActivity.selectedIndex);
                        break;
                    // Move the selection one item left
                    case ScreenUtils.LEFT:
                        // Left steps by one index, so from a row's first item it lands on the
                        // previous row's last item. Only index 0 stops it.
                        if (searchActivity.selectedIndex <= 0) {
                            break;
                        }
                        searchActivity.selectedIndex = searchActivity.gameAdapter.selectedPosition - 1;
                        AppLog.log("=====leftSelItem currTargetIndex=" + searchActivity.selectedIndex);
                        searchActivity.gameAdapter.setSelectedPosition(searchActivity.selectedIndex);
                        searchActivity.gameGrid.smoothScrollToPosition(searchActivity.selectedIndex);
                        break;
                    // Move the selection one item right
                    case ScreenUtils.RIGHT:
                        if (searchActivity.gameAdapter.getData().size() == 0) {
                            AppLog.log("=====rightSelItem \u6ca1\u6709\u6570\u636e");
                            break;
                        }
                        // Right stops at the last item and likewise wraps to the next row.
                        if (searchActivity.selectedIndex >= searchActivity.gameAdapter.getData().size() - 1) {
                            break;
                        }
                        searchActivity.selectedIndex = searchActivity.gameAdapter.selectedPosition + 1;
                        AppLog.log("=====rightSelItem currTargetIndex=" + searchActivity.selectedIndex);
                        searchActivity.gameAdapter.setSelectedPosition(searchActivity.selectedIndex);
                        searchActivity.gameGrid.smoothScrollToPosition(searchActivity.selectedIndex);
                        break;
                    // Unknown key codes leave the selection unchanged.
                    default:
                        break;
                }
            }
        });
    }
}
