/*
 * Handles a tap on a settings menu entry. It makes that entry the adapter's selectedPosition and
 * redraws the list so the highlight moves.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qx.controller.activity.SettingActivity;
import com.qx.controller.activity.adapter.SettingMenuAdapter;

public final class SettingMenuClickListener implements OnItemClickListener {
    public final SettingActivity activity;

    public SettingMenuClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        SettingMenuAdapter menuAdapter = activity.menuAdapter;
        menuAdapter.selectedPosition = position;
        menuAdapter.notifyDataSetChanged();
        // The item is read from the adapter by the same position, so the panel shown matches the
        // entry just highlighted.
        activity.showPanel(activity.menuAdapter.getItem(position));
    }
}
