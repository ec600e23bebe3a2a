/*
 * Spaces RecyclerView items horizontally by giving every item after the first a left inset.
 */
package com.dorrodor.kdsa.widget.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向分割线
 */
public class RecyclerItemHLine extends RecyclerView.ItemDecoration {
    private int dividerHeight;

    public RecyclerItemHLine(int height) {
        this.dividerHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = 0;
        outRect.right = 0;
        int itemPosition = parent.getChildLayoutPosition(view);
        // Example: height 10 gives left offsets 0, 10, 10, and so on, so each gap sits between two
        // neighbours and none comes before the first item.
        if (itemPosition == 0) {
            outRect.left = 0;
        } else {
            outRect.left = dividerHeight;
        }
    }
}
