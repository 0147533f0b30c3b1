package com.qx.controller.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space below each item of a grid, between its rows.
 */
public class GridBottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACE = 20;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = SPACE;
    }
}
