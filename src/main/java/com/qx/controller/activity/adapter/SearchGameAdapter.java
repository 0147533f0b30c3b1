/*
 * Shows search results as game cards with a name, up to four platform tags and a cover, and
 * highlights the card at selectedPosition. Loading a result set through setList moves the
 * highlight to the first card. getSelectedData returns the highlighted game, or null.
 */
package com.qx.controller.activity.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.controller.R;
import com.qx.controller.entitys.response.GameListByTypeResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.AppLog;

public class SearchGameAdapter extends BaseQuickAdapter<GameListByTypeResponse.Data, BaseViewHolder> {
    /**
     * Stays -1 until the first setList, which stores 0.
     */
    public int selectedPosition = -1;

    public SearchGameAdapter() {
        super(R.layout.item_search_game, null);
    }

    /**
     * Checked against the current data, so it returns null for -1, for an empty result set even
     * though setList stores 0, and when the list has shrunk below the stored index.
     */
    public final GameListByTypeResponse.Data getSelectedData() {
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {
            return getData().get(selectedPosition);
        }
        return null;
    }

    /**
     * Stores the index unchecked and rebinds every card so the old highlight disappears.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        if (getData().size() > 0) {
            String type = getData().get(0).getType();
            AppLog.debug("====sel type ==== " + type + " sel==" + position);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, GameListByTypeResponse.Data data) {
        int currentPos = getItemPosition(data);
        baseViewHolder.setText(R.id.tv_game_name, data.getName());
        if (selectedPosition == currentPos) {
            baseViewHolder.getView(R.id.setting_menu_selected_bg).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.setting_menu_selected_bg).setVisibility(View.GONE);
        }

        // Tags go in a fixed order and pack leftwards; a game whose attribute contains only
        // "PlayStation" gets tag_ps in iv_tag1, with the other three slots cleared.
        List<Integer> list = new ArrayList<>();
        if (data.getAttribute().contains("Google")) {
            list.add(R.mipmap.tag_google);
        }
        if (data.getAttribute().contains("Xbox")) {
            list.add(R.mipmap.tag_xbox);
        }
        if (data.getAttribute().contains("PlayStation")) {
            list.add(R.mipmap.tag_ps);
        }
        if (data.getAttribute().contains("Stadia")) {
            list.add(R.mipmap.tag_stad);
        }

        // Resource 0 clears an unused slot, so a recycled card loses stale icons.
        if (list.size() == 4) {
            baseViewHolder.setImageResource(R.id.iv_tag1, list.get(0));
            baseViewHolder.setImageResource(R.id.iv_tag2, list.get(1));
            baseViewHolder.setImageResource(R.id.iv_tag3, list.get(2));
            baseViewHolder.setImageResource(R.id.iv_tag4, list.get(3));
        } else if (list.size() == 3) {
            baseViewHolder.setImageResource(R.id.iv_tag1, list.get(0));
            baseViewHolder.setImageResource(R.id.iv_tag2, list.get(1));
            baseViewHolder.setImageResource(R.id.iv_tag3, list.get(2));
            baseViewHolder.setImageResource(R.id.iv_tag4, 0);
        } else if (list.size() == 2) {
            baseViewHolder.setImageResource(R.id.iv_tag1, list.get(0));
            baseViewHolder.setImageResource(R.id.iv_tag2, list.get(1));
            baseViewHolder.setImageResource(R.id.iv_tag3, 0);
            baseViewHolder.setImageResource(R.id.iv_tag4, 0);
        } else if (list.size() == 1) {
            baseViewHolder.setImageResource(R.id.iv_tag1, list.get(0));
            baseViewHolder.setImageResource(R.id.iv_tag2, 0);
            baseViewHolder.setImageResource(R.id.iv_tag3, 0);
            baseViewHolder.setImageResource(R.id.iv_tag4, 0);
        } else {
            baseViewHolder.setImageResource(R.id.iv_tag1, 0);
            baseViewHolder.setImageResource(R.id.iv_tag2, 0);
            baseViewHolder.setImageResource(R.id.iv_tag3, 0);
            baseViewHolder.setImageResource(R.id.iv_tag4, 0);
        }

        ImageView mGameIco = baseViewHolder.getView(R.id.iv_game_ico);
        String path = data.getCover_image();
        // Black placeholder and error drawables leave a black tile for a missing or failed cover.
        Glide.with(getContext()).load(path).placeholder(new ColorDrawable(Color.BLACK)).error(new ColorDrawable(Color.BLACK)).into(mGameIco);
    }

    @Override
    public final void setList(@Nullable Collection<? extends GameListByTypeResponse.Data> list) {
        super.setList(list);
        // Set after the data is replaced, so each new result set starts at the first card.
        selectedPosition = 0;
    }
}
