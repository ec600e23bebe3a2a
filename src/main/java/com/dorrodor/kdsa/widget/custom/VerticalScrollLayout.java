/*
 * Cycles through views produced by a ListAdapter, one at a time, with scroll-in and scroll-out
 * animations. The constructor reads the timing from styled attributes and installs the flip
 * interval and animations. setAdapter registers a data observer, and every adapter change rebuilds
 * all children and restarts flipping.
 */
package com.dorrodor.kdsa.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

import com.dorrodor.kdsa.R;

/**
 * 垂直滚动的ViewFlipper
 */
public class VerticalScrollLayout extends ViewFlipper {
    private ListAdapter adapter;
    private boolean autoStart = false;
    private int flipInterval = 2000;
    private int animDuration = 500;
    /**
     * Both callbacks share one path: any change or invalidation triggers a full rebuild.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            refreshViews();
        }
    };

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * 初始化属性
     *
     * @param attrs AttributeSet
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalScrollLayout);
        // Missing attributes keep the field defaults: 500 and 2000 ms.
        animDuration = typedArray.getInt(R.styleable.VerticalScrollLayout_vsl_animDuration, animDuration);
        autoStart = typedArray.getBoolean(R.styleable.VerticalScrollLayout_vsl_autoStart, false);
        flipInterval = typedArray.getInt(R.styleable.VerticalScrollLayout_vsl_flipInterval, flipInterval);
        typedArray.recycle();

        //1.设置间隔时间
        setFlipInterval(flipInterval);
        //2.设置动画效果
        Animation animIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scroll_in);
        Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scroll_out);
        // animDuration is applied only with autoStart; otherwise each animation keeps the duration
        // from its anim resource.
        if (autoStart) {
            animIn.setDuration(animDuration);
            animOut.setDuration(animDuration);
        }
        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later changes no longer rebuild this
        // layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
        refreshViews();
    }

    private void refreshViews() {
        // A null or empty adapter returns early, leaving any previous children and flipping state
        // as they were.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes each refresh create fresh views, one child per
            // adapter position.
            View v = adapter.getView(i, null, this);
            if (v == null) {
                throw new NullPointerException("View can't be null");
            }
            addView(v);
        }
        // Flipping restarts on every rebuild, at the interval set in initAttributes.
        startFlipping();
    }
}
