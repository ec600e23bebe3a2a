/*
 * Shows a comment form for one order, with two ratings and free text. The form is in write mode
 * (type 1) or read-only view mode (type 2), chosen by the launching intent. In both modes the
 * order detail is requested from a ProfilePresenter by orderNo. showOrderDetail fills the ratings
 * and text if the order already has a comment. Ratings picked in CommentView are kept in
 * attitudeScore and qualityScore through the listener set in initToolbar.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.model.OrderComment;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.ui.presenter.ProfilePresenter;
import com.dorrodor.kdsa.widget.custom.CommentView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CommentActivity extends BaseMvpActivity implements ProfilePresenter.ProfileView {


    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.mNestedScrollView) NestedScrollView mNestedScrollView;
    @BindView(R.id.mCommentView) CommentView mCommentView;
    @BindView(R.id.mETComment) EditText mETComment;
    @BindView(R.id.mBTSure) QMUIRoundButton mBTSure;

    /**
     * Both scores start at 1 and are assigned only by the CommentView listener; showOrderDetail
     * does not assign them.
     */
    private int attitudeScore = 1;
    private int qualityScore = 1;
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * initData casts presenter to ProfilePresenter, so this must keep returning that type.
     */
    protected ProfilePresenter newPresenter(){
        return new ProfilePresenter();
    }

    @Override
    protected void initToolbar() {

        // mCommentView must already be bound here, because the listener is attached to it
        // directly.
        mCommentView.setCommentClickListener(new CommentView.CommentListener(){
            @Override
            public void onAttitudeSelected(int score) {
                attitudeScore = score;
            }

            @Override
            public void onQualitySelected(int score) {
                qualityScore = score;
            }
        });

    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("评论");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        mETComment.setHint("请输入您的评价...");
        Intent intent = getIntent();
        if(intent  != null){
            // A missing "type" extra counts as 1, which is write mode. Any value other than 1 or 2
            // leaves the button as the layout has it and loads nothing. orderNo may be null when
            // not passed and is handed to the presenter as is.
            int type = intent.getIntExtra("type",1);
            orderNo = intent.getStringExtra("orderNo");
            switch (type) {
                case 1:
                    mBTSure.setVisibility(View.VISIBLE);//评论
                    ((ProfilePresenter) presenter).loadOrderDetail(orderNo);
                    break;
                case 2:
                    // View mode hides the submit button and disables the text field, so a loaded
                    // comment can be read but not edited.
                    mBTSure.setVisibility(View.GONE);//查看
                    ((ProfilePresenter) presenter).loadOrderDetail(orderNo);
                    mETComment.setClickable(false);
                    mETComment.setEnabled(false);
                    break;
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(context, message);
    }

    @OnClick({R.id.mBTSure})
    public void onViewClicked() {
        String content = mETComment.getText().toString().trim();
    }

    @Override
    public void showOrderDetail(OrderDetail detail) {
        // A null detail or an order with no comment leaves the form unchanged, showing the empty
        // field with its hint.
        if(detail != null && detail.comment != null){

            OrderComment commentBean = detail.comment;

            int attitude = commentBean.serviceAttitude;
            int quality = commentBean.serviceQuality;

            // Ratings come from the server's serviceAttitude and serviceQuality values; the text
            // field gets the stored comment.
            mCommentView.setRatings(attitude,quality);
            mETComment.setText(commentBean.comment);
        }
    }
}
