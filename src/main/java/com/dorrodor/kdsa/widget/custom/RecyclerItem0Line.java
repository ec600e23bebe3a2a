/*
 * Adds a fixed gap below every RecyclerView item and no side insets.
 */
package com.dorrodor.kdsa.widget.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 为子项添加底部间距
 */

public class RecyclerItem0Line extends RecyclerView.ItemDecoration{
    private int dividerHeight;

    public RecyclerItem0Line(int height){
        this.dividerHeight=height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left=0;
        outRect.right=0;
        // Example: with height 16, each item gets 16 pixels under it; the first item's top is set
        // to 0 and other tops are not touched.
        outRect.bottom=dividerHeight;
        int itemPosition=parent.getChildLayoutPosition(view);
        if(itemPosition==0){
            outRect.top=0;
        }
    }
}
