/*
 * A labelled text-entry row configured from XML. The constructor inflates the row layout into
 * itself and reads the label, the initial text and the editable flag. onFinishInflate then binds
 * the label and input views and applies those values. Callers read the trimmed input with
 * getContentLabel and replace it with setContentDescribe.
 */
package com.dorrodor.kdsa.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrodor.kdsa.R;

public class ItemEditContentView extends FrameLayout {


    /**
     * Read from attributes in the constructor and applied once in onFinishInflate; later changes
     * go straight to the views.
     */
    private String content;
    private String label;
    private boolean editable;
    @BindView(R.id.mTvCLabel)
    TextView mTvLabel;
    @BindView(R.id.mETCLabel)
    MyEditText mETLabel;

    public ItemEditContentView(Context context) {
        this(context, null);
    }


    public ItemEditContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemEditContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.model_view_edit_content, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemEditContentView);
        label = typedArray.getString(R.styleable.ItemEditContentView_iecv_label);
        content = typedArray.getString(R.styleable.ItemEditContentView_iecv_text);
        // The field is editable unless iecv_editable is false; label and content are null when
        // their attributes are absent.
        editable = typedArray.getBoolean(R.styleable.ItemEditContentView_iecv_editable, true);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // Runs only when this view is inflated from XML; built in code, the fields stay null and
        // the two methods below throw.
        ButterKnife.bind(this);

        mTvLabel.setText(label);
        mETLabel.setText(content);
        // All four flags are set together, so a non-editable field can be neither typed into,
        // focused nor clicked.
        mETLabel.setEnabled(editable);
        mETLabel.setClickable(editable);
        mETLabel.setFocusable(editable);
        mETLabel.setFocusableInTouchMode(editable);


        super.onFinishInflate();
    }

    /**
     * Strips leading and trailing whitespace, so "  abc " gives "abc" and blank input gives an
     * empty string.
     */
    public String getContentLabel() {
        return mETLabel.getText().toString().trim();
    }

    /**
     * Replaces the input text as given, without trimming.
     */
    public void setContentDescribe(String describe) {
        mETLabel.setText(describe);
    }

}
