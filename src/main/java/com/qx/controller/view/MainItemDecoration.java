package com.qx.controller.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space after each item of a row; the last one gets lastSpace, enough for it to scroll to
 * the first place.
 */
public class MainItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int lastSpace;

    public MainItemDecoration(int space, int lastSpace) {
        this.space = space;
        this.lastSpace = lastSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.right = last ? lastSpace : space;
    }
}
