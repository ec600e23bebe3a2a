// Stand-in for QMUI 1.x QMUITopBarLayout: a title bar with a centred title and left/right image buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;

public class QMUITopBarLayout extends RelativeLayout {

    private final int mBarHeight;
    private TextView mTitleView;
    private int mLastLeftId;
    private int mLastRightId;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = QMUIDisplayHelper.dp2px(context, 56);
    }

    public TextView setTitle(String title) {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setTextColor(Color.WHITE);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(CENTER_IN_PARENT);
            lp.leftMargin = lp.rightMargin = mBarHeight;
            addView(mTitleView, lp);
        }
        mTitleView.setText(title);
        return mTitleView;
    }

    public QMUIAlphaImageButton addLeftBackImageButton() {
        QMUIAlphaImageButton button = newButton(QMUIViewHelper.generateViewId());
        button.setImageDrawable(new BackArrowDrawable(QMUIDisplayHelper.dp2px(getContext(), 24)));
        LayoutParams lp = new LayoutParams(mBarHeight, LayoutParams.MATCH_PARENT);
        if (mLastLeftId == 0) lp.addRule(ALIGN_PARENT_LEFT);
        else lp.addRule(RIGHT_OF, mLastLeftId);
        addView(button, lp);
        mLastLeftId = button.getId();
        return button;
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = newButton(viewId);
        button.setImageResource(drawableResId);
        LayoutParams lp = new LayoutParams(mBarHeight, LayoutParams.MATCH_PARENT);
        if (mLastRightId == 0) lp.addRule(ALIGN_PARENT_RIGHT);
        else lp.addRule(LEFT_OF, mLastRightId);
        addView(button, lp);
        mLastRightId = viewId;
        return button;
    }

    private QMUIAlphaImageButton newButton(int id) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(id);
        button.setBackground(null);
        button.setScaleType(ImageView.ScaleType.CENTER);
        return button;
    }

    // Under a translucent status bar the bar moves below it: the status bar height becomes top padding.
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(getPaddingLeft(), insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + mBarHeight + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /** A white "<" chevron. */
    private static class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mSize;

        BackArrowDrawable(int size) {
            mSize = size;
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(size / 10f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float s = mSize;
            Path path = new Path();
            path.moveTo(s * 0.65f, s * 0.15f);
            path.lineTo(s * 0.3f, s * 0.5f);
            path.lineTo(s * 0.65f, s * 0.85f);
            canvas.drawPath(path, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
