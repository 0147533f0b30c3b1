/*
 * Tracks touches on the main scroll view. While dragging, it picks the nearest scroll target and
 * moves the highlight between the local app row and the game categories. On release, it schedules
 * the activity's scrollRunnable. It always returns false, so the scroll view still receives and
 * handles every touch itself.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.qx.controller.MyApplication;
import com.qx.controller.activity.MainActivity;
import com.qx.controller.activity.adapter.GameLocalAdapter;

public final class MainScrollTouchListener implements View.OnTouchListener {
    public final MainActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Removing any pending run before posting means only one scroll runs, 25 ms after
                // the last release.
                MyApplication.instance.handler.removeCallbacks(this.activity.scrollRunnable);
                MyApplication.instance.handler.postDelayed(this.activity.scrollRunnable, 25);
                break;
            case MotionEvent.ACTION_MOVE:
                MainActivity mainActivity = this.activity;
                // With only the top target, neither targetIndex nor the highlights change.
                if (mainActivity.targetArr.length == 1) {
                    mainActivity.targetScrollY = mainActivity.targetArr[0];
                    break;
                } else {
                    // pick the scroll target closest to the current scroll position
                    int index = 0;
                    int diff = 10000;
                    int i = 0;
                    while (true) {
                        if (i < this.activity.targetArr.length) {
                            int distance = Math.abs(this.activity.targetArr[i] - this.activity.scrollView.getScrollY());
                            if (distance < diff) {
                                diff = distance;
                                index = i;
                            }
                            i++;
                        } else {
                            this.activity.targetScrollY = this.activity.targetArr[index];
                            this.activity.targetIndex = index;
                            // Target 0 is the local app row: the category highlight is cleared,
                            // and the first app is selected if none was.
                            if (this.activity.targetIndex < 1) {
                                this.activity.gameListAdapter.updateSelectedGame("");
                                GameLocalAdapter gameLocalAdapter = this.activity.localAdapter;
                                if (gameLocalAdapter.selectedPosition == -1) {
                                    gameLocalAdapter.setSelectedPosition(0);
                                }
                                break;
                            } else {
                                // Targets from 1 upward map to category targetIndex - 1, because
                                // slot 0 of targetArr is the page top. The local selection is
                                // cleared to -1, so only one row shows a highlight.
                                String typeName = this.activity.gameListAdapter.getData().get(this.activity.targetIndex - 1).getTypeName();
                                this.activity.gameListAdapter.updateSelectedGame(typeName);
                                this.activity.localAdapter.setSelectedPosition(-1);
                                break;
                            }
                        }
                    }
                }
        }
        return false;
    }

    public MainScrollTouchListener(MainActivity activity) {
        this.activity = activity;
    }
}
