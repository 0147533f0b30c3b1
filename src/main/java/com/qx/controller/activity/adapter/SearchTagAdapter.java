/*
 * Renders search option labels as buttons, giving the one at selectedPosition the selected
 * background and every other the normal one.
 */
package com.qx.controller.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.controller.R;

import java.util.List;

public class SearchTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * No setter refreshes the list, so callers must notify after changing it.
     */
    public int selectedPosition = 0;

    public SearchTagAdapter(List<String> data) {
        super(R.layout.item_search_option, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, String data) {
        // Labels are located by equality, so a repeated label resolves to its first index and
        // shares that item's highlight.
        int currentPos = getItemPosition(data);
        baseViewHolder.setText(R.id.tv_group_name, data);

        if (selectedPosition == currentPos) {
            baseViewHolder.getView(R.id.group_sel_bg).setBackgroundResource(R.drawable.btn_setting_sel);
        } else {
            baseViewHolder.getView(R.id.group_sel_bg).setBackgroundResource(R.drawable.btn_setting_n);
        }
    }
}
