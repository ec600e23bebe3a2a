/*
 * Connects OrderAuthorWaitActivity's @BindView fields and its onViewClicked handler to the views
 * under a root view. The constructor looks up each view by id, fails when an id is missing or has
 * the wrong type, and gives the fold row and both review buttons a debouncing click listener that
 * calls onViewClicked. unbind clears every field and removes those three listeners; it can run
 * once, and a second call throws.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Holds the activity and the three clickable views between construction and unbind.
 */
public class OrderAuthorWaitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as already cleared.
   */
  private OrderAuthorWaitActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View actionFoldView;
  private View actionNoView;
  private View actionYesView;

  /**
   * Must run on the UI thread. Each lookup names the field in its description, so a missing or
   * mistyped view reports which field failed.
   */
  @UiThread
  public OrderAuthorWaitActivity_ViewBinding(final OrderAuthorWaitActivity target, View source) {
    this.target = target;

    View view;
    // Ties topbar to the view with id R.id.topbar. The lookup fails when that view is missing or
    // is not a QMUITopBarLayout.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mRecyclerViewPicShow = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPicShow, "field 'mRecyclerViewPicShow'", RecyclerView.class);
    target.mRowNo = Utils.findRequiredViewAsType(source, R.id.mRowNo, "field 'mRowNo'", ItemEditView.class);
    target.mRowFee = Utils.findRequiredViewAsType(source, R.id.mRowFee, "field 'mRowFee'", ItemEditView.class);
    target.mRowName = Utils.findRequiredViewAsType(source, R.id.mRowName, "field 'mRowName'", ItemEditView.class);
    target.mRowPhone = Utils.findRequiredViewAsType(source, R.id.mRowPhone, "field 'mRowPhone'", TextView.class);
    target.mRowTeacher = Utils.findRequiredViewAsType(source, R.id.mRowTeacher, "field 'mRowTeacher'", ItemEditView.class);
    target.mRowTeacherPhone = Utils.findRequiredViewAsType(source, R.id.mRowTeacherPhone, "field 'mRowTeacherPhone'", TextView.class);
    target.mTvBillLabel = Utils.findRequiredViewAsType(source, R.id.mTvBillLabel, "field 'mTvBillLabel'", TextView.class);
    target.mTvBillSumMoney = Utils.findRequiredViewAsType(source, R.id.mTvBillSumMoney, "field 'mTvBillSumMoney'", TextView.class);
    target.mRecyclerViewM = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewM, "field 'mRecyclerViewM'", RecyclerView.class);
    target.mTvLOLabel = Utils.findRequiredViewAsType(source, R.id.mTvLOLabel, "field 'mTvLOLabel'", TextView.class);
    target.mTvOSumMoney = Utils.findRequiredViewAsType(source, R.id.mTvOSumMoney, "field 'mTvOSumMoney'", TextView.class);
    target.mRowViewCostPerson = Utils.findRequiredViewAsType(source, R.id.mRowViewCostPerson, "field 'mRowViewCostPerson'", ItemEditView.class);
    target.mRowViewCostOther = Utils.findRequiredViewAsType(source, R.id.mRowViewCostOther, "field 'mRowViewCostOther'", ItemEditView.class);
    target.mTvDownOrUp = Utils.findRequiredViewAsType(source, R.id.mTvDownOrUp, "field 'mTvDownOrUp'", TextView.class);
    target.mIvArrowDown = Utils.findRequiredViewAsType(source, R.id.mIvArrowDown, "field 'mIvArrowDown'", ImageView.class);
    // Looked up as a plain View first, because the same view also gets the click listener.
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.mActionFold, "field 'mActionFold' and method 'onViewClicked'");
    target.mActionFold = Utils.castView(view, R.id.mActionFold, "field 'mActionFold'", LinearLayout.class);
    actionFoldView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly. Every listener here forwards
    // the clicked view, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // Reject button; it gets the same lookup, cast and forwarding listener as the fold row.
    view = Utils.findRequiredView(source, R.id.mActionNO, "field 'mActionNO' and method 'onViewClicked'");
    target.mActionNO = Utils.castView(view, R.id.mActionNO, "field 'mActionNO'", QMUIRoundButton.class);
    actionNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Approve button; it is wired the same way and routes to the same handler.
    view = Utils.findRequiredView(source, R.id.mActionYES, "field 'mActionYES' and method 'onViewClicked'");
    target.mActionYES = Utils.castView(view, R.id.mActionYES, "field 'mActionYES'", QMUIRoundButton.class);
    actionYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the activity, but no click listener is attached to it.
    target.mLlActionVisible = Utils.findRequiredViewAsType(source, R.id.mLlActionVisible, "field 'mLlActionVisible'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAuthorWaitActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Nulls every bound field, so the activity holds no view references after unbinding.
    target.topbar = null;
    target.mRecyclerViewPicShow = null;
    target.mRowNo = null;
    target.mRowFee = null;
    target.mRowName = null;
    target.mRowPhone = null;
    target.mRowTeacher = null;
    target.mRowTeacherPhone = null;
    target.mTvBillLabel = null;
    target.mTvBillSumMoney = null;
    target.mRecyclerViewM = null;
    target.mTvLOLabel = null;
    target.mTvOSumMoney = null;
    target.mRowViewCostPerson = null;
    target.mRowViewCostOther = null;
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
    target.mNestedScrollView = null;
    target.mActionNO = null;
    target.mActionYES = null;
    target.mLlActionVisible = null;

    // Removing the listeners drops their reference to the activity. Each view field is then
    // cleared so the binding keeps no views either.
    actionFoldView.setOnClickListener(null);
    actionFoldView = null;
    actionNoView.setOnClickListener(null);
    actionNoView = null;
    actionYesView.setOnClickListener(null);
    actionYesView = null;
  }
}
