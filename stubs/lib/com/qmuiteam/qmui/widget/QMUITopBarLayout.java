// Stand-in for QMUI 1.x QMUITopBarLayout: a title bar with a centred title and left/right image buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
        // The bar height is fixed at 56dp in this stub, whereas QMUI reads it, like the title's
        // colour and size, from theme attributes.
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
        // This stub gives the back button a generated id, whereas QMUI gives it a fixed resource
        // id that callers can look up.
        QMUIAlphaImageButton button = newButton(QMUIViewHelper.generateViewId());
        // Placeholder art: a plain white disc stands for the back arrow.
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.WHITE);
        disc.setSize(QMUIDisplayHelper.dp2px(getContext(), 16), QMUIDisplayHelper.dp2px(getContext(), 16));
        button.setImageDrawable(disc);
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
}
