/*
 * Shows installed apps as name-and-icon rows with one highlighted row, falling back to a head_bg
 * view when an app has no icon.
 */
package com.qx.controller.activity.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.controller.R;
import com.qx.controller.entitys.InstalledApp;

public class GameLocalAdapter extends BaseQuickAdapter<InstalledApp, BaseViewHolder> {
    /**
     * Highlighted row, starting at the first; setSelectedPosition stores it and rebinds every row
     * so only one highlight shows.
     */
    public int selectedPosition = 0;

    public GameLocalAdapter() {
        super(R.layout.item_game_sel, null);
    }

    /**
     * Returns null whenever the index check fails, so callers must handle a null app.
     */
    public final InstalledApp getSelectedApp() {
        if (selectedPosition >= 0 && selectedPosition < getData().size() - 1) {
            return getData().get(selectedPosition);
        }
        return null;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, InstalledApp data) {
        int currentPos = getItemPosition(data);
        baseViewHolder.setText(R.id.tv_game_name, data.getAppName());
        baseViewHolder.setImageDrawable(R.id.iv_game_ico, data.getIcon());
        if (selectedPosition == currentPos) {
            baseViewHolder.getView(R.id.setting_menu_selected_bg).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.setting_menu_selected_bg).setVisibility(View.GONE);
        }

        //绑定时，隐藏头像
        if (data.getIcon() != null) {
            // Both branches set head_bg, because a recycled row must not keep the visibility from
            // an app bound to it earlier.
            baseViewHolder.getView(R.id.head_bg).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.head_bg).setVisibility(View.VISIBLE);
        }
    }
}
