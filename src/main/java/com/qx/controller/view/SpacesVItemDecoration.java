/*
 * Adds the same fixed pixel gap to the right edge of every item, the last one included, so the
 * list also ends with that gap. The other edges keep RecyclerView's zero default.
 */
package com.qx.controller.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space after each item of a horizontal list.
 */
public class SpacesVItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesVItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
