// Stand-in for QMUI 1.x QMUIDialogAction: one dialog button whose click reports the dialog and its index.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

public class QMUIDialogAction {

    public static final int ACTION_PROP_NEUTRAL = 1;
    public static final int ACTION_PROP_NEGATIVE = 2;

    private final int mIconRes;
    private final CharSequence mText;
    private final int mProp;
    private final ActionListener mListener;

    public QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        mIconRes = iconRes;
        mText = text;
        mProp = prop;
        mListener = listener;
    }

    Button buildActionView(Context context, final QMUIDialog dialog, final int index) {
        Button button = new Button(context);
        button.setBackground(null);
        button.setAllCaps(false);
        button.setText(mText);
        // Text colours are fixed in this stub, whereas QMUI takes the action and negative-action
        // colours from theme attributes.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Blue for ordinary actions, red for ACTION_PROP_NEGATIVE ones.
        button.setTextColor(mProp == ACTION_PROP_NEGATIVE ? Color.parseColor("#D32F2F") : Color.parseColor("#1976D2"));
        if (mIconRes != 0) button.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onClick(dialog, index);
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
