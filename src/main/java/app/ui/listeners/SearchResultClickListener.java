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
        // The selection is updated first because getSelectedGame reads it.
        activity.gameAdapter.selectPosition(position);
        // With no selected game, a toast is shown and nothing is launched.
        if (activity.gameAdapter.getSelectedGame() == null) {
            ToastUtils.showToast("No Data");
            return;
        }
        int id = activity.gameAdapter.getSelectedGame().getGameId();
        String pkg = activity.gameAdapter.getSelectedGame().getPkgName();
        // The launch gets only the id and package name of the selected game.
        MyApplication.gameLauncher.launchGame(id, pkg);
    }
}
