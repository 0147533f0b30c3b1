/*
 * Lists installed apps as a checklist. Each app's isSel flag picks the select or unselect tag
 * icon, while selectedPosition separately marks the row under the cursor. getSelectedBeans gathers
 * the checked apps.
 */
package com.qx.controller.activity.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.controller.R;
import com.qx.controller.entitys.GameLocalBean;
import com.qx.controller.entitys.InstalledApp;

import java.util.ArrayList;
import java.util.List;

public class GameLocalSelAdapter extends BaseQuickAdapter<InstalledApp, BaseViewHolder> {
    /**
     * Cursor row, independent of the checked flags; there is no setter, so code that changes it
     * must refresh the list itself.
     */
    public int selectedPosition = 0;

    public GameLocalSelAdapter() {
        super(R.layout.item_game_local_list, null);
    }

    /**
     * Walks the data in order and copies the id, name and package of each checked app into a new
     * GameLocalBean; returns an empty list when none are checked.
     */
    public final List<GameLocalBean> getSelectedBeans() {
        ArrayList<GameLocalBean> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            InstalledApp app = getData().get(i);
            if (app.isSel()) {
                GameLocalBean g = new GameLocalBean(app.getId(), app.getAppName(), app.getPackageName());
                list.add(g);
            }
        }
        return list;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, InstalledApp data) {
        int currentPos = getItemPosition(data);
        baseViewHolder.setText(R.id.tv_game_name, data.getAppName());
        baseViewHolder.setImageDrawable(R.id.iv_game_ico, data.getIcon());
        if (data.isSel()) {
            baseViewHolder.setImageResource(R.id.iv_game_tag, R.mipmap.select);
        } else {
            baseViewHolder.setImageResource(R.id.iv_game_tag, R.mipmap.unselect);
        }

        if (selectedPosition == currentPos) {
            baseViewHolder.getView(R.id.setting_menu_selected_bg).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.setting_menu_selected_bg).setVisibility(View.GONE);
        }
    }


}
