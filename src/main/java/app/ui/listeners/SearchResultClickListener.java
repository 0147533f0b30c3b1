/*
 * Handles a tap on a search result. It moves the adapter highlight and the activity's
 * selectedIndex to the tapped position. It then opens the game through MyApplication with the
 * selected item's game id and package name, or shows a toast when the adapter returns no selected
 * data.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.controller.MyApplication;
import com.qx.controller.activity.SearchActivity;

import toast.ToastUtils;

public final class SearchResultClickListener implements OnItemClickListener {
    public final SearchActivity activity;

    public SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // The selection is updated first because getSelectedData reads it. The joystick moves on
        // from the tapped result.
        activity.gameAdapter.setSelectedPosition(position);
        activity.selectedIndex = position;
        // A null result ends the handler before getGameId or getPkgName is called.
        if (activity.gameAdapter.getSelectedData() == null) {
            ToastUtils.show("No Data");
            return;
        }
        int id = activity.gameAdapter.getSelectedData().getGameId();
        String pkg = activity.gameAdapter.getSelectedData().getPkgName();
        MyApplication.instance.openGame(id, pkg);
    }
}
