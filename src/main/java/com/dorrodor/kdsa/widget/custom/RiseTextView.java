/*
 * Declares a TextView that holds a duration, a two-decimal number format and an end listener, each
 * set through its constructors or setters.
 */
package com.dorrodor.kdsa.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

@SuppressLint("AppCompatCustomView")
public class RiseTextView extends TextView {

    private int startOffset = 0;
    private long duration = 1500;
    private int precision = 2;
    private DecimalFormat decimalFormat;
    private OnEndListener endListener;

    public RiseTextView(Context context) {
        // Delegates to the two-argument constructor, so the format is created on every constructor
        // path.
        this(context, null);
    }

    public RiseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pattern "##0.00" always prints two fraction digits and at least one integer digit,
        // so 0.5 prints as "0.50" and 1234.567 as "1234.57".
        decimalFormat = new DecimalFormat("##0.00");
        endListener = null;
    }

    public RiseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decimalFormat = new DecimalFormat("##0.00");
        endListener = null;
    }

    /**
     * 设置时长
     *
     * @param duration 时长
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置结束监听
     *
     * @param endListener 结束监听接口
     */
    public void setOnEndListener(OnEndListener endListener) {
        // OnEndListener declares no methods; this only stores the reference.
        this.endListener = endListener;
    }

    /**
     * 结束监听接口
     */
    public interface OnEndListener {
    }

}
