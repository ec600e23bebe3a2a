/*
 * Surrounds RecyclerView items with equal insets on all sides without doubling the gap between
 * neighbours.
 */
package com.dorrodor.kdsa.widget.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 为每一个子view添加四边框
 */

public class RecyclerItemLine extends RecyclerView.ItemDecoration {
    private int dividerHeight;

    public RecyclerItemLine(int height) {
        this.dividerHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = dividerHeight;
        outRect.right = dividerHeight;
        outRect.bottom = dividerHeight;
        int itemPosition = parent.getChildLayoutPosition(view);
        // Only position 0 gets a top inset, and later items rely on the previous item's bottom.
        // With height 8, item 0 has 8 on every side, item 1 has 0 on top, and items end up 8
        // apart.
        if (itemPosition == 0) {
            outRect.top = dividerHeight;
        } else {
            outRect.top = 0;
        }
    }
}
