/*
 * Handles a tap in the app picker. It makes the tapped row the adapter's selectedPosition, flips
 * that app's isSel flag and saves the adapter's selected beans through MMKVUtils, which
 * InstalledAppLoader reads back with getSelAppList.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.controller.activity.SelAppActivity;
import com.qx.controller.activity.adapter.GameLocalSelAdapter;
import com.qx.controller.entitys.InstalledApp;
import com.qx.controller.utils.MMKVUtils;

public final class SelAppItemClickListener implements OnItemClickListener {
    public final SelAppActivity activity;

    public SelAppItemClickListener(SelAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        GameLocalSelAdapter appAdapter = activity.appAdapter;
        appAdapter.selectedPosition = position;
        appAdapter.notifyDataSetChanged();
        int selected = appAdapter.selectedPosition;
        // A position outside the current data, such as -1, skips the toggle.
        if (selected >= 0 && selected < appAdapter.getData().size()) {
            // Toggle the selection state of the clicked app
            for (int i = 0; i < appAdapter.getData().size(); i++) {
                InstalledApp app = appAdapter.getData().get(i);
                if (appAdapter.selectedPosition == i) {
                    app.setSel(!app.isSel());
                }
            }
        }
        MMKVUtils utils = MMKVUtils.INSTANCE;
        // The save runs even when no toggle happened.
        utils.saveSelAppList(appAdapter.getSelectedBeans());
        utils.saveSelAppList(activity.appAdapter.getSelectedBeans());
    }
}
