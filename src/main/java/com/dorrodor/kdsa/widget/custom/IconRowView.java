/*
 * A row of an optional icon and a label, configured from XML. The constructor inflates the row
 * layout into this FrameLayout and reads the riv_icon and riv_label resource ids. onFinishInflate
 * then binds the child views and applies those ids, hiding the icon when none was given.
 */
package com.dorrodor.kdsa.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrodor.kdsa.R;

public class IconRowView extends FrameLayout {

    /**
     * Resource ids from the attributes; 0 means not set.
     */
    private int iconResId;
    private int labelResId;
    @BindView(R.id.mIvIcon)
    ImageView mIvIcon;
    @BindView(R.id.mTvlabel)
    TextView mTvlabel;

    public IconRowView(Context context) {
        this(context, null);
    }


    public IconRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated row as children of this view, so they exist before binding.
        LayoutInflater.from(getContext()).inflate(R.layout.model_view_icon_row, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RowIconView);
        // A missing attribute falls back to defStyleAttr, which the shorter constructors pass as 0.
        iconResId = typedArray.getResourceId(R.styleable.RowIconView_riv_icon, defStyleAttr);
        labelResId = typedArray.getResourceId(R.styleable.RowIconView_riv_label, defStyleAttr);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when this view is itself inflated from XML. A view built with
        // the constructor in code never binds, so its fields stay null and the icon and label are
        // not applied.
        ButterKnife.bind(this);

        if (iconResId != 0) {
            mIvIcon.setImageResource(iconResId);
            mIvIcon.setVisibility(VISIBLE);
        } else {
            mIvIcon.setVisibility(GONE);
        }
        // riv_label must be set, because setText with resource id 0 throws
        // Resources.NotFoundException.
        mTvlabel.setText(labelResId);

        super.onFinishInflate();
    }


}
