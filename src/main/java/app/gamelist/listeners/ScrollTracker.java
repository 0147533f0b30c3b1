/*
 * Keeps a running horizontal scroll offset for one row. Each onScrolled call adds dx to the list
 * adapter's scrollXByType entry under scrollKey. onScrollStateChanged only logs the new state.
 */
package app.gamelist.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.controller.activity.adapter.GameListAdapter;

import logging.AppLog;

public final class ScrollTracker extends RecyclerView.OnScrollListener {
    public final GameListAdapter listAdapter;

    public final String scrollKey;

    public ScrollTracker(GameListAdapter listAdapter, String scrollKey) {
        this.listAdapter = listAdapter;
        this.scrollKey = scrollKey;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        AppLog.log("onScrollStateChanged==== newState=" + newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Integer scrollX = listAdapter.scrollXByType.get(scrollKey);
        // Only an existing entry is updated. If scrollKey has no value yet, nothing is stored, so
        // the entry must be seeded before scrolls count. Example: 300 with dx -120 becomes 180.
        if (scrollX != null) {
            scrollX += dx; // 更新滑动距离
            listAdapter.scrollXByType.put(scrollKey, scrollX); // 存储滑动距离
        }
    }
}
