/*
 * Draws a menu of text titles: the one at selectedPosition in white over a faint gray, the rest in
 * light gray.
 */
package com.qx.controller.activity.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.controller.R;

public class SettingMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The first item is highlighted by default; callers must refresh after changing it.
     */
    public int selectedPosition = 0;

    public SettingMenuAdapter() {
        super(R.layout.item_setting_menu, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, String data) {
        int currentPos = getItemPosition(data);
        baseViewHolder.setText(R.id.menu_title, data);
        if (selectedPosition == currentPos) {
            baseViewHolder.setTextColor(R.id.menu_title, Color.WHITE);
            // 0x22cccccc is ARGB with alpha 0x22, a light gray about 13% opaque.
            baseViewHolder.setBackgroundColor(R.id.menu_title, 0x22cccccc);
        } else {
            baseViewHolder.setTextColor(R.id.menu_title, Color.LTGRAY);
            // Resetting to transparent clears a highlight left on a recycled row.
            baseViewHolder.setBackgroundColor(R.id.menu_title, Color.TRANSPARENT);
        }
    }
}
