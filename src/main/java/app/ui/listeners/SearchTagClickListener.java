/*
 * Handles a tap on a search tag. It stores the position as the tag adapter's selection, redraws
 * the whole tag list, and copies the tapped tag's text into the search box.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.controller.activity.SearchActivity;
import com.qx.controller.activity.adapter.SearchTagAdapter;

import logging.AppLog;

public final class SearchTagClickListener implements OnItemClickListener {
    public final SearchActivity activity;

    public SearchTagClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        SearchTagAdapter tagAdapter = activity.tagAdapter;
        tagAdapter.selectedPosition = position;
        // The size check stops get(0) from throwing on an empty tag list.
        if (tagAdapter.getData().size() > 0) {
            AppLog.log("====sel type ==== " + tagAdapter.getData().get(0) + " sel==" + position);
        }
        tagAdapter.notifyDataSetChanged();
        // setText notifies every TextWatcher attached to searchInput.
        activity.searchInput.setText(activity.tagAdapter.getItem(position));
    }
}
