/*
 * Points the main scroll view's target at the nearest precomputed position whenever it scrolls,
 * updating targetScrollY and targetIndex on the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.qx.controller.activity.MainActivity;

public final class MainScrollChangeListener implements View.OnScrollChangeListener {
    public final MainActivity activity;

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // With only the top target, targetIndex is left unchanged.
        if (this.activity.targetArr.length == 1) {
            this.activity.targetScrollY = this.activity.targetArr[0];
            return;
        }
        int index = 0;
        int diff = 10000;
        int i = 0;
        while (true) {
            if (i >= this.activity.targetArr.length) {
                break;
            }
            // Reads the view's live scroll position rather than the scrollY argument. Example:
            // targets 0, 850 and 1230 with scrollY 1000 give distances 1000, 150 and 230, so index
            // 1 wins. Strict < keeps the earlier index on a tie, and a target must be under 10000
            // px away to replace index 0.
            int distance = Math.abs(this.activity.targetArr[i] - this.activity.scrollView.getScrollY());
            if (distance < diff) {
                diff = distance;
                index = i;
            }
            i++;
        }
        this.activity.targetScrollY = this.activity.targetArr[index];
        this.activity.targetIndex = index;
    }

    public MainScrollChangeListener(MainActivity activity) {
        this.activity = activity;
    }
}
