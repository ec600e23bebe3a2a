/*
 * A ViewPager whose swiping stays off until setPagingEnabled(true) is called. While it is off,
 * both touch callbacks return false, so the pager neither intercepts touches from its children nor
 * handles them.
 */
package com.dorrodor.kdsa.widget.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AHViewPager extends ViewPager {

    /**
     * Starts false, so a newly inflated pager ignores swipes.
     */
    private boolean pagingEnabled = false;

    public AHViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }else{
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        else{
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled){
        this.pagingEnabled = enabled;
    }
}
