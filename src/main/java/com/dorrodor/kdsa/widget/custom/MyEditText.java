/*
 * Extends the AppCompat edit text so that a disabled field ignores touches.
 */
package com.dorrodor.kdsa.widget.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the short circuit returns false before super runs, so the edit text's own
        // touch handling is skipped and the event is left unconsumed.
        return isEnabled() && super.onTouchEvent(event);
    }
}
