/*
 * Connects OrderDealingActivity to its inflated layout. The constructor looks up every bound view
 * in source by id, stores it in the matching field of the activity, and gives the four clickable
 * rows a DebouncingOnClickListener that forwards the tapped view to onViewClicked. unbind undoes
 * all of it and may run only once after the constructor.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.widget.custom.ItemEditContentView;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class OrderDealingActivity_ViewBinding implements Unbinder {
  private OrderDealingActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still clear their
   * listeners after the activity's fields are nulled.
   */
  private View rowEditFeeView;

  private View rowUploadPicView;

  private View actionFoldView;

  private View rowEvaluateView;

  @UiThread
  public OrderDealingActivity_ViewBinding(final OrderDealingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or the view has the wrong type, and the
    // quoted description names the field in the error.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // This uses lookup and cast in two steps instead of findRequiredViewAsType, because the uncast
    // view is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.mRowEditFee, "field 'mRowEditFee' and method 'onViewClicked'");
    target.mRowEditFee = Utils.castView(view, R.id.mRowEditFee, "field 'mRowEditFee'", ItemEditView.class);
    rowEditFeeView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The view that was tapped is passed on, and onViewClicked branches on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRowUploadPic, "field 'mRowUploadPic' and method 'onViewClicked'");
    target.mRowUploadPic = Utils.castView(view, R.id.mRowUploadPic, "field 'mRowUploadPic'", ItemEditView.class);
    rowUploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerViewTeacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTeacher, "field 'mRecyclerViewTeacher'", RecyclerView.class);
    target.mTvDownOrUp = Utils.findRequiredViewAsType(source, R.id.mTvDownOrUp, "field 'mTvDownOrUp'", TextView.class);
    target.mIvArrowDown = Utils.findRequiredViewAsType(source, R.id.mIvArrowDown, "field 'mIvArrowDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mActionFold, "field 'mActionFold' and method 'onViewClicked'");
    target.mActionFold = Utils.castView(view, R.id.mActionFold, "field 'mActionFold'", LinearLayout.class);
    actionFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRowViewName = Utils.findRequiredViewAsType(source, R.id.mRowViewName, "field 'mRowViewName'", ItemEditView.class);
    target.mRowViewNPhone = Utils.findRequiredViewAsType(source, R.id.mRowViewNPhone, "field 'mRowViewNPhone'", ItemEditView.class);
    target.mRowViewAddress = Utils.findRequiredViewAsType(source, R.id.mRowViewAddress, "field 'mRowViewAddress'", ItemEditView.class);
    target.mRowViewProductName = Utils.findRequiredViewAsType(source, R.id.mRowViewProductName, "field 'mRowViewProductName'", ItemEditView.class);
    target.mRowViewProductModel = Utils.findRequiredViewAsType(source, R.id.mRowViewProductModel, "field 'mRowViewProductModel'", ItemEditView.class);
    target.mRowViewContent = Utils.findRequiredViewAsType(source, R.id.mRowViewContent, "field 'mRowViewContent'", ItemEditContentView.class);
    target.mRecyclerViewPicUse = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPicUse, "field 'mRecyclerViewPicUse'", RecyclerView.class);
    target.mContentDetail = Utils.findRequiredViewAsType(source, R.id.mContentDetail, "field 'mContentDetail'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mRowEvaluate, "field 'mRowEvaluate' and method 'onViewClicked'");
    target.mRowEvaluate = Utils.castView(view, R.id.mRowEvaluate, "field 'mRowEvaluate'", ItemEditView.class);
    rowEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDealingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call fail the check above.
    this.target = null;

    // Nulling the fields means the activity no longer holds the old views.
    target.mNestedScrollView = null;
    target.topbar = null;
    target.mRowEditFee = null;
    target.mRowUploadPic = null;
    target.mRecyclerViewTeacher = null;
    target.mTvDownOrUp = null;
    target.mIvArrowDown = null;
    target.mActionFold = null;
    target.mRowViewName = null;
    target.mRowViewNPhone = null;
    target.mRowViewAddress = null;
    target.mRowViewProductName = null;
    target.mRowViewProductModel = null;
    target.mRowViewContent = null;
    target.mRecyclerViewPicUse = null;
    target.mContentDetail = null;
    target.mRowEvaluate = null;

    // The listeners capture target, so they are removed before the views are let go.
    rowEditFeeView.setOnClickListener(null);
    rowEditFeeView = null;
    rowUploadPicView.setOnClickListener(null);
    rowUploadPicView = null;
    actionFoldView.setOnClickListener(null);
    actionFoldView = null;
    rowEvaluateView.setOnClickListener(null);
    rowEvaluateView = null;
  }
}
