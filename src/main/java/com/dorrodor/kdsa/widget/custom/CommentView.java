/*
 * Shows two five-star rows, attitude and quality, and reports taps to a listener. A tap on a star
 * container reaches onViewClickedAttitude or onViewClickedQuality through CommentView_ViewBinding.
 * The handler maps the view id to a rating from 1 to 5, redraws that row with setAttitudeStars or
 * setQualityStars, and then notifies the listener if one is set. setRatings instead draws given
 * ratings and makes all ten containers non-clickable, which turns the rows into a read-only
 * display.
 */
package com.dorrodor.kdsa.widget.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseRowView;

public class CommentView extends BaseRowView {

    /**
     * Receives ratings from the click handlers. It may stay null, in which case taps only redraw
     * the stars. It is also assigned by setCommentClickListener.
     */
    public CommentListener listener;

    /**
     * Each callback gets the chosen rating from 1 to 5, not a zero-based index.
     */
    public interface CommentListener {
        void onAttitudeSelected(int position);

        void onQualitySelected(int position);
    }

    /**
     * mIvA1 to mIvA5 and mIvQ1 to mIvQ5 are the images whose drawables are swapped, and each mStar
     * layout is the click target for the same position. CommentView_ViewBinding fills all of these
     * fields and nulls them again when it unbinds.
     */
    @BindView(R.id.mIvA1)
    ImageView mIvA1;
    @BindView(R.id.mStarAttitude1)
    RelativeLayout mStarAttitude1;
    @BindView(R.id.mIvA2)
    ImageView mIvA2;
    @BindView(R.id.mStarAttitude2)
    RelativeLayout mStarAttitude2;
    @BindView(R.id.mIvA3)
    ImageView mIvA3;
    @BindView(R.id.mStarAttitude3)
    RelativeLayout mStarAttitude3;
    @BindView(R.id.mIvA4)
    ImageView mIvA4;
    @BindView(R.id.mStarAttitude4)
    RelativeLayout mStarAttitude4;
    @BindView(R.id.mIvA5)
    ImageView mIvA5;
    @BindView(R.id.mStarAttitude5)
    RelativeLayout mStarAttitude5;
    @BindView(R.id.mIvQ1)
    ImageView mIvQ1;
    @BindView(R.id.mStarQuality1)
    RelativeLayout mStarQuality1;
    @BindView(R.id.mIvQ2)
    ImageView mIvQ2;
    @BindView(R.id.mStarQuality2)
    RelativeLayout mStarQuality2;
    @BindView(R.id.mIvQ3)
    ImageView mIvQ3;
    @BindView(R.id.mStarQuality3)
    RelativeLayout mStarQuality3;
    @BindView(R.id.mIvQ4)
    ImageView mIvQ4;
    @BindView(R.id.mStarQuality4)
    RelativeLayout mStarQuality4;
    @BindView(R.id.mIvQ5)
    ImageView mIvQ5;
    @BindView(R.id.mStarQuality5)
    RelativeLayout mStarQuality5;
    @BindView(R.id.textView3)
    LinearLayout mQualityRow;


    /**
     * The shorter constructors chain down to the three-argument one with null attributes and style
     * 0.
     */
    public CommentView(@NonNull Context context) {
        this(context, null);
    }

    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @OnClick({R.id.mStarAttitude1, R.id.mStarAttitude2, R.id.mStarAttitude3,
            R.id.mStarAttitude4, R.id.mStarAttitude5})
    public void onViewClickedAttitude(View view) {
        // Starts at 1, so the first star's case needs no assignment.
        int pos = 1;
        switch (view.getId()) {
            case R.id.mStarAttitude1:
                setAttitudeStars(1);
                break;
            case R.id.mStarAttitude2:
                setAttitudeStars(2);
                pos = 2;
                break;
            case R.id.mStarAttitude3:
                setAttitudeStars(3);
                pos = 3;
                break;
            case R.id.mStarAttitude4:
                setAttitudeStars(4);
                pos = 4;
                break;
            case R.id.mStarAttitude5:
                setAttitudeStars(5);
                pos = 5;
                break;
        }
        // The row is redrawn before the listener runs, so the callback sees the new stars already
        // shown.
        if (listener != null) {
            listener.onAttitudeSelected(pos);
        }

    }

    /**
     * Sets stars 1 through position to ic_star_pre and the rest to ic_star_nor. For 3, mIvA1 to
     * mIvA3 are filled and mIvA4 and mIvA5 are empty. Values outside 1 to 5 match no case and
     * leave the images as they were.
     */
    private void setAttitudeStars(int position) {
        switch (position) {
            case 1:
                mIvA1.setImageResource(R.drawable.ic_star_pre);
                mIvA2.setImageResource(R.drawable.ic_star_nor);
                mIvA3.setImageResource(R.drawable.ic_star_nor);
                mIvA4.setImageResource(R.drawable.ic_star_nor);
                mIvA5.setImageResource(R.drawable.ic_star_nor);
                break;
            case 2:
                mIvA1.setImageResource(R.drawable.ic_star_pre);
                mIvA2.setImageResource(R.drawable.ic_star_pre);
                mIvA3.setImageResource(R.drawable.ic_star_nor);
                mIvA4.setImageResource(R.drawable.ic_star_nor);
                mIvA5.setImageResource(R.drawable.ic_star_nor);
                break;
            case 3:
                mIvA1.setImageResource(R.drawable.ic_star_pre);
                mIvA2.setImageResource(R.drawable.ic_star_pre);
                mIvA3.setImageResource(R.drawable.ic_star_pre);
                mIvA4.setImageResource(R.drawable.ic_star_nor);
                mIvA5.setImageResource(R.drawable.ic_star_nor);
                break;
            case 4:
                mIvA1.setImageResource(R.drawable.ic_star_pre);
                mIvA2.setImageResource(R.drawable.ic_star_pre);
                mIvA3.setImageResource(R.drawable.ic_star_pre);
                mIvA4.setImageResource(R.drawable.ic_star_pre);
                mIvA5.setImageResource(R.drawable.ic_star_nor);
                break;
            case 5:
                mIvA1.setImageResource(R.drawable.ic_star_pre);
                mIvA2.setImageResource(R.drawable.ic_star_pre);
                mIvA3.setImageResource(R.drawable.ic_star_pre);
                mIvA4.setImageResource(R.drawable.ic_star_pre);
                mIvA5.setImageResource(R.drawable.ic_star_pre);
                break;
        }
    }

    @OnClick({R.id.mStarQuality1, R.id.mStarQuality2, R.id.mStarQuality3,
            R.id.mStarQuality4, R.id.mStarQuality5})
    public void onViewClickedQuality(View view) {
        // Same scheme as the attitude handler: the first star reports 1 without an assignment.
        int pos = 1;
        switch (view.getId()) {
            case R.id.mStarQuality1:
                setQualityStars(1);
                break;
            case R.id.mStarQuality2:
                setQualityStars(2);
                pos = 2;
                break;
            case R.id.mStarQuality3:
                setQualityStars(3);
                pos = 3;
                break;
            case R.id.mStarQuality4:
                setQualityStars(4);
                pos = 4;
                break;
            case R.id.mStarQuality5:
                setQualityStars(5);
                pos = 5;
                break;
        }
        // The listener is optional; without one, a tap only redraws the quality row.
        if (listener != null) {
            listener.onQualitySelected(pos);
        }
    }

    /**
     * Quality counterpart of setAttitudeStars: fills stars 1 to position; values outside 1 to 5
     * change nothing.
     */
    private void setQualityStars(int position) {
        switch (position) {
            case 1:
                mIvQ1.setImageResource(R.drawable.ic_star_pre);
                mIvQ2.setImageResource(R.drawable.ic_star_nor);
                mIvQ3.setImageResource(R.drawable.ic_star_nor);
                mIvQ4.setImageResource(R.drawable.ic_star_nor);
                mIvQ5.setImageResource(R.drawable.ic_star_nor);
                break;
            case 2:
                mIvQ1.setImageResource(R.drawable.ic_star_pre);
                mIvQ2.setImageResource(R.drawable.ic_star_pre);
                mIvQ3.setImageResource(R.drawable.ic_star_nor);
                mIvQ4.setImageResource(R.drawable.ic_star_nor);
                mIvQ5.setImageResource(R.drawable.ic_star_nor);
                break;
            case 3:
                mIvQ1.setImageResource(R.drawable.ic_star_pre);
                mIvQ2.setImageResource(R.drawable.ic_star_pre);
                mIvQ3.setImageResource(R.drawable.ic_star_pre);
                mIvQ4.setImageResource(R.drawable.ic_star_nor);
                mIvQ5.setImageResource(R.drawable.ic_star_nor);
                break;
            case 4:
                mIvQ1.setImageResource(R.drawable.ic_star_pre);
                mIvQ2.setImageResource(R.drawable.ic_star_pre);
                mIvQ3.setImageResource(R.drawable.ic_star_pre);
                mIvQ4.setImageResource(R.drawable.ic_star_pre);
                mIvQ5.setImageResource(R.drawable.ic_star_nor);
                break;
            case 5:
                mIvQ1.setImageResource(R.drawable.ic_star_pre);
                mIvQ2.setImageResource(R.drawable.ic_star_pre);
                mIvQ3.setImageResource(R.drawable.ic_star_pre);
                mIvQ4.setImageResource(R.drawable.ic_star_pre);
                mIvQ5.setImageResource(R.drawable.ic_star_pre);
                break;
        }
    }

    /**
     * No custom attributes are read for this view.
     */
    @Override
    protected void initAttrs(AttributeSet attrs, int defStyleAttr) {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.model_view_comment;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setCommentClickListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Draws fixed ratings for display and does not call the listener. Clearing clickable on all
     * ten containers stops taps from reaching the click handlers, and nothing in this class makes
     * them clickable again. A rating outside 1 to 5 leaves that row's images unchanged.
     */
    public void setRatings(int attitude, int quality) {
        setAttitudeStars(attitude);
        mStarAttitude1.setClickable(false);
        mStarAttitude2.setClickable(false);
        mStarAttitude3.setClickable(false);
        mStarAttitude4.setClickable(false);
        mStarAttitude5.setClickable(false);

        setQualityStars(quality);
        mStarQuality1.setClickable(false);
        mStarQuality2.setClickable(false);
        mStarQuality3.setClickable(false);
        mStarQuality4.setClickable(false);
        mStarQuality5.setClickable(false);

    }

}
