package app.ui.listeners;

import com.qx.controller.activity.SearchActivity;

import java.util.TimerTask;

import logging.AppLog;

/**
 * Moves the grid selection by the pending keyAction; each row holds columnCount items.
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
                // keyAction is read when this UI-thread block runs, not when the timer fired.
                int keyAction = searchActivity.keyAction;
                switch (keyAction) {
                    // Move the selection one row up
                    case 202201: {
                        int index = searchActivity.currTargetIndex;
                        // Index 0 has no row above it.
                        if (index == 0) {
                            AppLog.log("=====upSelItem \u5230\u8fbe\u9876\u90e8");
                            break;
                        }
                        int target = index - searchActivity.columnCount;
                        // A negative target means the selection is already in the first row.
                        // Example: columnCount 4 and index 2 give -2, so nothing moves.
                        if (target < 0) {
                            AppLog.log("=====upSelItem \u65e0\u6cd5\u4e0a");
                            break;
                        }
                        searchActivity.currTargetIndex = target;
                        AppLog.log(androidx.activity.c_2.d("=====upSelItem currTargetIndex=")
                                .append(searchActivity.currTargetIndex).toString());
                        searchActivity.gameAdapter.selectPosition(searchActivity.currTargetIndex);
                        searchActivity.gameRecyclerView.smoothScrollToPosition(searchActivity.currTargetIndex);
                        break;
                    }
                    // Move the selection one row down
                    case 202202:
                        if (searchActivity.gameAdapter.getData().size() == 0) {
                            AppLog.log("=====downSelItem \u6ca1\u6709\u6570\u636e");
                            break;
                        }
                        // Moving down needs index + columnCount to stay inside the list. Example:
                        // 10 items and 4 columns: index 5 goes to 9, but index 6 would need 10 and
                        // stays.
                        if (searchActivity.currTargetIndex + searchActivity.columnCount
                                > searchActivity.gameAdapter.getData().size() - 1) {
                            AppLog.log("=====downSelItem \u65e0\u6cd5\u4e0a");
                            break;
                        }
                        // The new index is counted from the adapter's selectedPosition.
                        searchActivity.currTargetIndex = searchActivity.gameAdapter.selectedPosition + searchActivity.columnCount;
                        AppLog.log(androidx.activity.c_2.d("=====downSelItem currTargetIndex=")
                                .append(searchActivity.currTargetIndex).toString());
                        searchActivity.gameAdapter.selectPosition(searchActivity.currTargetIndex);
                        searchActivity.gameRecyclerView.smoothScrollToPosition(searchActivity.currTargetIndex);
                        break;
                    // Move the selection one item left
                    case 202203:
                        // Left steps by one index, so from a row's first item it lands on the
                        // previous row's last item. Only index 0 stops it.
                        if (searchActivity.currTargetIndex <= 0) {
                            break;
                        }
                        searchActivity.currTargetIndex = searchActivity.gameAdapter.selectedPosition - 1;
                        AppLog.log(androidx.activity.c_2.d("=====leftSelItem currTargetIndex=")
                                .append(searchActivity.currTargetIndex).toString());
                        searchActivity.gameAdapter.selectPosition(searchActivity.currTargetIndex);
                        searchActivity.gameRecyclerView.smoothScrollToPosition(searchActivity.currTargetIndex);
                        break;
                    // Move the selection one item right
                    case 202204:
                        if (searchActivity.gameAdapter.getData().size() == 0) {
                            AppLog.log("=====rightSelItem \u6ca1\u6709\u6570\u636e");
                            break;
                        }
                        // Right stops at the last item and likewise wraps to the next row.
                        if (searchActivity.currTargetIndex >= searchActivity.gameAdapter.getData().size() - 1) {
                            break;
                        }
                        searchActivity.currTargetIndex = searchActivity.gameAdapter.selectedPosition + 1;
                        AppLog.log(androidx.activity.c_2.d("=====rightSelItem currTargetIndex=")
                                .append(searchActivity.currTargetIndex).toString());
                        searchActivity.gameAdapter.selectPosition(searchActivity.currTargetIndex);
                        searchActivity.gameRecyclerView.smoothScrollToPosition(searchActivity.currTargetIndex);
                        break;
                    // Unknown key codes leave the selection unchanged.
                    default:
                        break;
                }
            }
        });
    }
}
