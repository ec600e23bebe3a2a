/*
 * Connects OrderFinishActivity's annotated view fields to the views in its layout and sends clicks
 * on four of them to onViewClicked. The constructor finds each view by id and casts it to the
 * field's type. It also keeps the four clickable views in its own fields so their listeners can be
 * removed later. unbind clears the activity's fields, detaches those listeners and drops its
 * reference to the activity. The constructor must run before unbind, and unbind works only once.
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

public class OrderFinishActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already released.
   */
  private OrderFinishActivity target;

  /**
   * One of the four clickable views, kept only so unbind can remove its listener.
   */
  private View viewRowPayWay;

  private View viewActionFold;

  private View viewRowEvaluate;

  private View viewRowLookPic;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view has
   * another type, and the message names the field. A layout that drops any of these ids therefore
   * fails at bind time instead of later.
   */
  @UiThread
  public OrderFinishActivity_ViewBinding(final OrderFinishActivity target, View source) {
    this.target = target;

    View view;
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // Each clickable row is fetched once, cast for the field, stored, and given a listener that
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mRowPayWay, "field 'mRowPayWay' and method 'onViewClicked'");
    target.mRowPayWay = Utils.castView(view, R.id.mRowPayWay, "field 'mRowPayWay'", ItemEditView.class);
    viewRowPayWay = view;
    // The debouncing listener ignores a further click until the main thread re-enables it after
    // the first, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewTeacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTeacher, "field 'mRecyclerViewTeacher'", RecyclerView.class);
    target.mTvDownOrUp = Utils.findRequiredViewAsType(source, R.id.mTvDownOrUp, "field 'mTvDownOrUp'", TextView.class);
    target.mIvArrowDown = Utils.findRequiredViewAsType(source, R.id.mIvArrowDown, "field 'mIvArrowDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mActionFold, "field 'mActionFold' and method 'onViewClicked'");
    target.mActionFold = Utils.castView(view, R.id.mActionFold, "field 'mActionFold'", LinearLayout.class);
    viewActionFold = view;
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
    view = Utils.findRequiredView(source, R.id.mRowEvaluate, "field 'mRowEvaluate' and method 'onViewClicked'");
    target.mRowEvaluate = Utils.castView(view, R.id.mRowEvaluate, "field 'mRowEvaluate'", ItemEditView.class);
    viewRowEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRowLookPic, "field 'mRowLookPic' and method 'onViewClicked'");
    target.mRowLookPic = Utils.castView(view, R.id.mRowLookPic, "field 'mRowLookPic'", ItemEditView.class);
    viewRowLookPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBillLabel = Utils.findRequiredViewAsType(source, R.id.mTvBillLabel, "field 'mTvBillLabel'", TextView.class);
    target.mTvBillSumMoney = Utils.findRequiredViewAsType(source, R.id.mTvBillSumMoney, "field 'mTvBillSumMoney'", TextView.class);
    target.mRecyclerViewM = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewM, "field 'mRecyclerViewM'", RecyclerView.class);
    target.mTvLOLabel = Utils.findRequiredViewAsType(source, R.id.mTvLOLabel, "field 'mTvLOLabel'", TextView.class);
    target.mTvOSumMoney = Utils.findRequiredViewAsType(source, R.id.mTvOSumMoney, "field 'mTvOSumMoney'", TextView.class);
    target.mRowViewCostPerson = Utils.findRequiredViewAsType(source, R.id.mRowViewCostPerson, "field 'mRowViewCostPerson'", ItemEditView.class);
    target.mRowViewCostOther = Utils.findRequiredViewAsType(source, R.id.mRowViewCostOther, "field 'mRowViewCostOther'", ItemEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.topbar = null;
    target.mRowPayWay = null;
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
    target.mRowLookPic = null;
    target.mTvBillLabel = null;
    target.mTvBillSumMoney = null;
    target.mRecyclerViewM = null;
    target.mTvLOLabel = null;
    target.mTvOSumMoney = null;
    target.mRowViewCostPerson = null;
    target.mRowViewCostOther = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable through them.
    viewRowPayWay.setOnClickListener(null);
    viewRowPayWay = null;
    viewActionFold.setOnClickListener(null);
    viewActionFold = null;
    viewRowEvaluate.setOnClickListener(null);
    viewRowEvaluate = null;
    viewRowLookPic.setOnClickListener(null);
    viewRowLookPic = null;
  }
}
