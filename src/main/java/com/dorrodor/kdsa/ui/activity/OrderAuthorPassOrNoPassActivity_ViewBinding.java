/*
 * Binds OrderAuthorPassOrNoPassActivity's view fields and click handlers to a view tree, in the
 * manner of Butter Knife. The constructor looks up each id with a required-type check and stores
 * the result in the matching activity field. For mActionFold and mRowRejectReason it also keeps
 * the raw view and installs a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * reverses this by nulling every bound field, removing both listeners and dropping the target. A
 * second unbind throws, so it must be called once.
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

public class OrderAuthorPassOrNoPassActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind's null check uses it to detect a repeat
   * call.
   */
  private OrderAuthorPassOrNoPassActivity target;

  /**
   * Kept only so that unbind can remove the click listeners installed on these two views.
   */
  private View foldView;
  private View rejectReasonView;

  @UiThread
  public OrderAuthorPassOrNoPassActivity_ViewBinding(OrderAuthorPassOrNoPassActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for the two views that need both a field and a listener.
    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so the layout must contain every id bound here.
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
    // The view is looked up untyped first because the same instance is needed both for the cast
    // field and for the listener below.
    view = Utils.findRequiredView(source, R.id.mActionFold, "field 'mActionFold' and method 'onViewClicked'");
    target.mActionFold = Utils.castView(view, R.id.mActionFold, "field 'mActionFold'", LinearLayout.class);
    // Saved before the listener is attached, so unbind can later detach it.
    foldView = view;
    // Debouncing drops rapid repeat taps, so one tap on the fold row flips the panel once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    // Same lookup, save and listener steps as mActionFold, for the reject-reason row.
    view = Utils.findRequiredView(source, R.id.mRowRejectReason, "field 'mRowRejectReason' and method 'onViewClicked'");
    target.mRowRejectReason = Utils.castView(view, R.id.mRowRejectReason, "field 'mRowRejectReason'", ItemEditView.class);
    rejectReasonView = view;
    // Guards the reject-reason dialog from being opened twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Drops every view reference and both listeners, so the activity no longer holds on to the view
   * tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAuthorPassOrNoPassActivity target = this.target;
    // A repeat call lands here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind call fails at the check above.
    this.target = null;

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
    target.mRowRejectReason = null;

    // The anonymous listeners refer to target, so they are removed before the saved views are
    // released.
    foldView.setOnClickListener(null);
    foldView = null;
    rejectReasonView.setOnClickListener(null);
    rejectReasonView = null;
  }
}
