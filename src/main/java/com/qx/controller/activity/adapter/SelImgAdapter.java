/*
 * Shows a grid of images and marks the entry whose real path is "ADD" with the edit overlay.
 */
package com.qx.controller.activity.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.controller.R;
import com.qx.controller.entitys.SupportImgBean;

public class SelImgAdapter extends BaseQuickAdapter<SupportImgBean, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder baseViewHolder, SupportImgBean data) {
        // getRealPath must not be null; INVISIBLE rather than GONE keeps the overlay's space in
        // the layout.
        if (data.getRealPath().equals("ADD")) {
            baseViewHolder.getView(R.id.edit_layer).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.edit_layer).setVisibility(View.INVISIBLE);
        }
        ImageView mImg = baseViewHolder.getView(R.id.iv_img1);
        String path = data.getPath();
        // The image comes from getPath, not the real path; it is fitted inside the view and stays
        // black while loading or on failure.
        Glide.with(getContext()).load(path).placeholder(new ColorDrawable(Color.BLACK)).error(new ColorDrawable(Color.BLACK)).transform(new FitCenter()).into(mImg);

    }

    public SelImgAdapter() {
        super(R.layout.item_img_sel, null);
    }
}
