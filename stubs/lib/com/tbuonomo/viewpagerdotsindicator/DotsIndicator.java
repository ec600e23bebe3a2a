// Stand-in for dotsindicator DotsIndicator: one dot per ViewPager page, the current page's dot wide and white.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class DotsIndicator extends LinearLayout {

    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Dots change only on page selection; the library also animates dot width while the
            // pager scrolls.
            refreshDots();
        }
    };

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        refreshDots();
    }

    private void refreshDots() {
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        while (getChildCount() < count) addView(new View(getContext()));
        // Fixed 8dp size and colors; the library reads dot size, color and spacing from layout
        // attributes.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);
            boolean selected = i == current;
            dot.setSelected(selected);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(size / 2f);
            // Selected: white with a grey rim; others: plain grey.
            shape.setColor(selected ? Color.WHITE : Color.parseColor("#9E9E9E"));
            if (selected) shape.setStroke(Math.max(1, size / 8), Color.parseColor("#616161"));
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(selected ? size * 2 : size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            dot.setLayoutParams(lp);
        }
    }
}
