// Stand-in for QMUI 1.x QMUITipDialog: a small dark tip box with a loading/success/fail icon and a word.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;

        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setMinimumWidth(dp(120));
            box.setPadding(dp(20), dp(20), dp(20), dp(20));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE0000000);
            background.setCornerRadius(dp(12));
            box.setBackground(background);

            int iconSize = dp(40);
            if (mIconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(mContext), new LinearLayout.LayoutParams(iconSize, iconSize));
            } else if (mIconType == ICON_TYPE_SUCCESS || mIconType == ICON_TYPE_FAIL) {
                ImageView icon = new ImageView(mContext);
                icon.setImageDrawable(new MarkDrawable(mIconType == ICON_TYPE_SUCCESS, iconSize));
                box.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView word = new TextView(mContext);
                word.setText(mTipWord);
                word.setTextColor(Color.WHITE);
                word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                word.setGravity(Gravity.CENTER);
                if (box.getChildCount() > 0) word.setPadding(0, dp(12), 0, 0);
                box.addView(word);
            }
            dialog.setContentView(box);
            return dialog;
        }

        private int dp(int dp) {
            return QMUIDisplayHelper.dp2px(mContext, dp);
        }
    }

    /** A green tick (success) or a red cross (fail). */
    private static class MarkDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean mSuccess;
        private final int mSize;

        MarkDrawable(boolean success, int size) {
            mSuccess = success;
            mSize = size;
            mPaint.setColor(success ? Color.parseColor("#4CAF50") : Color.parseColor("#F44336"));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(size / 9f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float s = mSize;
            Path path = new Path();
            if (mSuccess) {
                path.moveTo(s * 0.15f, s * 0.5f);
                path.lineTo(s * 0.4f, s * 0.75f);
                path.lineTo(s * 0.85f, s * 0.25f);
            } else {
                path.moveTo(s * 0.2f, s * 0.2f);
                path.lineTo(s * 0.8f, s * 0.8f);
                path.moveTo(s * 0.8f, s * 0.2f);
                path.lineTo(s * 0.2f, s * 0.8f);
            }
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
