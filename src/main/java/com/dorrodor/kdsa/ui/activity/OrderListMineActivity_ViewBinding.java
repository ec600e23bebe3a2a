/*
 * Fills the top bar, tab segment and pager fields of OrderListMineActivity from the inflated
 * layout, looking each view up by id with a type check. A missing view fails with a message naming
 * the field. unbind nulls the fields and drops the target, and a second call throws.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.widget.custom.AHViewPager;
import com.dorrodor.kdsa.widget.qmui.MQMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class OrderListMineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null once unbind has run.
   */
  private OrderListMineActivity target;

  @UiThread
  public OrderListMineActivity_ViewBinding(OrderListMineActivity target, View source) {
    this.target = target;

    // Ids must match those in the @BindView annotations in the activity.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.mQMUITabSegment, "field 'mTabSegment'", MQMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", AHViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListMineActivity target = this.target;
    // Fails on a repeat unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
