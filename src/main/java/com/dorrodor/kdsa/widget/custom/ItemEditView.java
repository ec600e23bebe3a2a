/*
 * Builds a form row with a left caption, an editable right value, an optional bottom note and an
 * optional arrow. The constructor inflates the row layout and copies the styled attributes into
 * fields. onFinishInflate then binds the children, applies those values, attaches a watcher that
 * reports the right value as a double, and sets the input type from labelType. The public setters
 * change bound views, so they need onFinishInflate to have run first.
 */
package com.dorrodor.kdsa.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.util.ResUtils;

/**
 * 带有右侧label的ItemView
 */
public class ItemEditView extends FrameLayout {
    @BindView(R.id.mTvLLabel)
    TextView mTvLLabel;
    @BindView(R.id.mTvRBLabel)
    TextView mTvRBLabel;
    @BindView(R.id.mETRLabel)
    MyEditText mETRLabel;
    @BindView(R.id.mIvRArrow)
    ImageView mIvRArrow;


    /**
     * Receives the parsed right value after each edit; while it is null, edits are not reported.
     */
    public OnRightLabelChangedListener rightLabelListener;
    private String leftLabel;
    private String rightLabel;


    private int labelType;
    private boolean editable;
    private boolean arrowVisible;
    private int rightTextColor;

    public ItemEditView(Context context) {
        this(context, null);
    }

    public ItemEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.model_view_edit, this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemEditView);

        leftLabel = typedArray.getString(R.styleable.ItemEditView_iev_leftLabel);
        rightLabel = typedArray.getString(R.styleable.ItemEditView_iev_rightLabel);
        // Without iev_labelType the fallback is defStyleAttr, which the one- and two-argument
        // constructors pass as 0, the case applyInputType leaves unchanged.
        labelType = typedArray.getInt(R.styleable.ItemEditView_iev_labelType, defStyleAttr);
        // Defaults: the right editor starts enabled, the arrow hidden, and the right text in
        // color_text_black.
        editable = typedArray.getBoolean(R.styleable.ItemEditView_iev_editable, true);
        arrowVisible = typedArray.getBoolean(R.styleable.ItemEditView_iev_showArrow, false);
        rightTextColor = typedArray.getColor(R.styleable.ItemEditView_iev_rightTextColor, ResUtils.getColor(R.color.color_text_black));
        // The values are copied into fields before recycling because the children are not bound
        // yet and cannot be set here.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // Binding must come first: the child fields stay null until this fills them from the
        // inflated layout.
        ButterKnife.bind(this);
        mTvLLabel.setText(leftLabel);
        mETRLabel.setText(rightLabel);
        mETRLabel.setEnabled(editable);
        mETRLabel.setTextColor(rightTextColor);
        mIvRArrow.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);

        // The watcher is added after the initial setText, so the XML value is not reported, while
        // later typing and setRightLabel calls are.
        mETRLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (rightLabelListener == null) return;
                // Empty text reports 0.0, for example after the user deletes every digit.
                if (TextUtils.isEmpty(value)) {
                    rightLabelListener.onRightLabelChanged(0.0);
                } else {
                    double data;
                    try {
                        // Example: "12.5" reports 12.5, while a partial entry such as "-" fails
                        // parsing and reports nothing until it becomes a number.
                        data = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        // 输入尚未构成数字（如 "."）
                        return;
                    }
                    rightLabelListener.onRightLabelChanged(data);
                }
            }
        });

        applyInputType(labelType, mETRLabel);
        super.onFinishInflate();
    }

    public void setLeftLabel(String labelText) {
        mTvLLabel.setText(labelText);
    }

    /**
     * 按类型更改EditView的类型
     *
     * @param labelType   type
     * @param rightEditor EditText
     */
    protected void applyInputType(int labelType, EditText rightEditor) {
        // Values outside 0 to 6 match no case and, like 0, leave the editor as the layout defined
        // it.
        switch (labelType) {
            case 0:
                // nothing to do
                break;
            case 1:
                // 限定数字
                rightEditor.setInputType(InputType.TYPE_CLASS_NUMBER);
                // setFilters replaces any filters already on the editor; input here stops at 11
                // characters.
                rightEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                rightEditor.setSingleLine();
                break;
            case 2:
                // 密码
                rightEditor.setSingleLine();
                rightEditor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:
                rightEditor.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Same as case 1, but capped at 6 characters.
                rightEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                rightEditor.setSingleLine();
                break;
            case 4:
                // 邮箱地址
                rightEditor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                rightEditor.setSingleLine();
                break;
            case 5:
                // Digits only, with no length limit.
                rightEditor.setInputType(InputType.TYPE_CLASS_NUMBER);
                rightEditor.setSingleLine();
                break;
            case 6:
                // 小数
                rightEditor.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                rightEditor.setSingleLine();
                break;
        }
    }

    public void setRightBottomLabel(String rightBottomLabel) {
        mTvRBLabel.setText(rightBottomLabel);
        // Each call also shows the note; no method in this class hides it again.
        mTvRBLabel.setVisibility(View.VISIBLE);
    }

    public void setRightLabel(String rightLabel) {
        mETRLabel.setText(rightLabel);
    }

    public void setArrowEnVisible(boolean arrowVisible) {
        mIvRArrow.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a color resource id and resolves it, unlike iev_rightTextColor, which is read as a
     * resolved color.
     */
    public void setRightLabelTextColor(int colorRes) {
        mETRLabel.setTextColor(ResUtils.getColor(colorRes));
    }

    /**
     * 获取右侧文字
     *
     * @return String
     */
    public String getRLabel() {
        // Trimmed, so "  42 " returns "42" and blank text returns an empty string.
        return mETRLabel.getText().toString().trim();
    }

    public void setEditable(boolean isEditable) {
        // Disabling also blocks touches, because MyEditText ignores them when disabled.
        mETRLabel.setEnabled(isEditable);
    }

    public void setOnRightLabelChangedListener(OnRightLabelChangedListener listener) {
        this.rightLabelListener = listener;
    }

    public interface OnRightLabelChangedListener {
        void onRightLabelChanged(double curVal);
    }
}
