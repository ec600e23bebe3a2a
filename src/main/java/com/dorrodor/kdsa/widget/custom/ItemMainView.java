/*
 * Shows a card with a main caption and number plus up to three optional caption and number rows.
 * The constructor reads the captions and a background resource from styled attributes.
 * onFinishInflate binds the views, hides each row whose caption is empty, and applies the
 * background. The number setters only write text and need binding to have happened.
 */
package com.dorrodor.kdsa.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrodor.kdsa.R;

public class ItemMainView extends FrameLayout {
    @BindView(R.id.mTvLabel)
    TextView mTvLabel;
    @BindView(R.id.mTvLabelNum)
    TextView mTvLabelNum;
    @BindView(R.id.mTvLabel1)
    TextView mTvLabel1;
    @BindView(R.id.mTvLabel1Num)
    TextView mTvLabel1Num;
    @BindView(R.id.mTvLabel2)
    TextView mTvLabel2;
    @BindView(R.id.mTvLabel2Num)
    TextView mTvLabel2Num;
    @BindView(R.id.mTvLabel3)
    TextView mTvLabel3;
    @BindView(R.id.mTvLabel3Num)
    TextView mTvLabel3Num;
    @BindView(R.id.mContent)
    CardView mContent;
    @BindView(R.id.mLl1)
    LinearLayout mLl1;
    @BindView(R.id.mLl2)
    LinearLayout mLl2;
    @BindView(R.id.mLl3)
    LinearLayout mLl3;

    private String labelText;
    private String label1Text;
    private String label2Text;
    private String label3Text;
    /**
     * This resource id for the card's background is applied in onFinishInflate and can be replaced
     * through setBackgroundRes.
     */
    private int backgroundRes;

    public ItemMainView(Context context) {
        this(context, null);
    }

    public ItemMainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.model_view_main_item, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemMainView);
        labelText = typedArray.getString(R.styleable.ItemMainView_imv_label);
        label1Text = typedArray.getString(R.styleable.ItemMainView_imv_label1);
        label2Text = typedArray.getString(R.styleable.ItemMainView_imv_label2);
        label3Text = typedArray.getString(R.styleable.ItemMainView_imv_label3);
        // Without imv_bg the fallback is defStyleAttr, 0 via the shorter constructors, and
        // setBackgroundResource(0) then clears the card's background.
        backgroundRes = typedArray.getResourceId(R.styleable.ItemMainView_imv_bg, defStyleAttr);
        // The values are kept in fields because the children are not bound until onFinishInflate.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        ButterKnife.bind(this);
        mTvLabel.setText(labelText);
        // A null or empty caption hides its whole row, number included; for example, setting only
        // imv_label1 leaves one optional row visible.
        if (TextUtils.isEmpty(label1Text)) {
            mLl1.setVisibility(GONE);
        } else {
            mLl1.setVisibility(VISIBLE);
            mTvLabel1.setText(label1Text);
        }
        if (TextUtils.isEmpty(label2Text)) {
            mLl2.setVisibility(GONE);
        } else {
            mLl2.setVisibility(VISIBLE);
            mTvLabel2.setText(label2Text);
        }
        if (TextUtils.isEmpty(label3Text)) {
            mLl3.setVisibility(GONE);
        } else {
            mLl3.setVisibility(VISIBLE);
            mTvLabel3.setText(label3Text);
        }
        mContent.setBackgroundResource(backgroundRes);
        super.onFinishInflate();
    }

    /**
     * 设置主显示的数字
     *
     * @param number 需要设置的主显示数字
     */
    public void setTvLabelNum(int number) {
        // Concatenation turns the int into its decimal text, so 42 becomes "42" and -3 becomes
        // "-3".
        mTvLabelNum.setText(number + "");
    }

    /**
     * 设置第1个显示的数字
     *
     * @param number 需要设置的数字
     */
    public void setTvLabel1Num(int number) {
        // Writes the number even when row 1 is hidden, because visibility is not changed here.
        mTvLabel1Num.setText(number + "");
    }

    public void setTvLabel2Num(int number) {
        // Like the row 1 setter, this leaves row visibility alone.
        mTvLabel2Num.setText(number + "");
    }

    public void setTvLabel3Num(int number) {
        mTvLabel3Num.setText(number + "");
    }

    public void setBackgroundRes(int backgroundRes) {
        // Takes a resource id and replaces the background applied from imv_bg.
        mContent.setBackgroundResource(backgroundRes);
    }
}
