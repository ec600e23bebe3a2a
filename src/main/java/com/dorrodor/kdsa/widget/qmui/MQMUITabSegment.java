/*
 * Horizontal tab bar whose tabs are equal-width TextViews, kept in a list parallel to the child
 * views and selected by index. Once tied to a ViewPager, a tap changes the page and the pager's
 * page-change callback moves the selection, so bar and pager stay in step; without a pager a tap
 * selects directly. The selected tab is drawn in the primary color and the others in a fixed grey.
 */
package com.dorrodor.kdsa.widget.qmui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrodor.kdsa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部Tab栏: 每个Tab是一个TextView, 可显示多行标题(如 "待派单\n3"), 与ViewPager联动
 */
public class MQMUITabSegment extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<>();
    private boolean textIsSingleLine = true;
    private ViewPager viewPager;
    /**
     * -1 means nothing selected yet; updateTabColor ignores out-of-range indexes, so the first
     * selectTab repaints only the new tab.
     */
    private int selectedIndex = -1;

    public MQMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Tab tab) {
        // The index is captured now and used by the click handler, so it stays right only while
        // tabs are removed all together, as setupWithViewPager does.
        final int index = tabs.size();
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // New tabs take the current single-line setting; setTextIsSingleLine also updates tabs
        // already added, so multi-line titles work whichever comes first.
        textView.setSingleLine(textIsSingleLine);
        textView.setText(tab.text);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                } else {
                    selectTab(index);
                }
            }
        });
        tab.textView = textView;
        tabs.add(tab);
        addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Paints the new tab, shown as selected only if selectedIndex already equals its index.
        updateTabColor(index);
    }

    public void setTextIsSingleLine(boolean singleLine) {
        textIsSingleLine = singleLine;
        for (Tab tab : tabs) {
            tab.textView.setSingleLine(singleLine);
        }
    }

    /**
     * @param useAdapterTitle true 时用 adapter 的 getPageTitle 重建Tab, false 时保留已添加的Tab
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            // Clearing tabs and views together keeps list positions and child order aligned;
            // selectedIndex is kept and corrected by selectTab below.
            tabs.clear();
            removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Syncs the highlight with the pager's current page right away, before any page change
        // happens.
        selectTab(pager.getCurrentItem());
    }

    public void updateTabText(int index, String text) {
        // The index must exist in tabs; an out-of-range index throws.
        Tab tab = tabs.get(index);
        tab.text = text;
        tab.textView.setText(text);
    }

    private void selectTab(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        // Repaints the previous tab as unselected and the new one as selected; selecting the same
        // index again repaints it twice with the same result.
        updateTabColor(old);
        updateTabColor(index);
    }

    private void updateTabColor(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        TextView textView = tabs.get(index).textView;
        boolean selected = index == selectedIndex;
        textView.setSelected(selected);
        textView.setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : 0xFF666666);
    }

    public static class Tab {
        private CharSequence text;
        private TextView textView;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }
}
