/*
 * Binds one horizontal row of game cards, each showing the game's name, up to four platform tag
 * icons and a cover image. At most one card carries the highlight layer. The highlighted card is
 * tracked in selectedPosition, which the owning list sets through setSelectedPosition. Every
 * change redraws the whole row, so the old highlight is cleared and the new one drawn in the same
 * pass.
 */
package com.qx.controller.activity.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.controller.R;
import com.qx.controller.entitys.response.GameListByTypeResponse;

import java.util.ArrayList;
import java.util.List;

import logging.AppLog;

public class GameItemAdapter extends BaseQuickAdapter<GameListByTypeResponse.Data, BaseViewHolder> {
    /**
     * Index of the highlighted card in the data list, or -1 when nothing in this row is
     * highlighted; a new adapter starts with no highlight.
     */
    public int selectedPosition = -1;

    public GameItemAdapter(List<GameListByTypeResponse.Data> dataList) {
        super(R.layout.item_game, dataList);
    }

    /**
     * Stores the index without a range check and rebinds every card, since convert compares each
     * card's position with this field; the first game's type is logged only when the row has data.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        if(getData().size() > 0) {
            String type = getData().get(0).getType();
            AppLog.debug("====GameItemAdapter sel type ==== " + type + " selIndex=="+position);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, GameListByTypeResponse.Data data) {
        // The card's index is looked up from the item in the data list, so games that compare
        // equal resolve to the first one's index.
        int currentPos = getItemPosition(data);
        baseViewHolder.setText(R.id.tv_game_name, data.getName());

        TextView tvGName = baseViewHolder.getView(R.id.tv_game_name);
        tvGName.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        if (selectedPosition == currentPos) {
            baseViewHolder.getView(R.id.sel_bg_layer).setVisibility(View.VISIBLE);
            // Focus goes to the highlighted card's name so its marquee ellipsize can scroll a long
            // title.
            tvGName.requestFocus();
        } else {
            baseViewHolder.getView(R.id.sel_bg_layer).setVisibility(View.GONE);
        }

        // Tags are collected in a fixed order and packed to the left: for a game whose attribute
        // contains only "Xbox" and "Stadia" the list is [tag_xbox, tag_stad], filling iv_tag1 and
        // iv_tag2.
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

        // Slots past the collected count get resource 0, which clears the image so a recycled card
        // keeps no icon from an earlier game.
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
        // One black drawable serves as both placeholder and error image, so a missing or failed
        // cover leaves a black tile.
        Glide.with(getContext()).load(path).placeholder(new ColorDrawable(Color.BLACK)).error(new ColorDrawable(Color.BLACK)).into(mGameIco);
    }
}
