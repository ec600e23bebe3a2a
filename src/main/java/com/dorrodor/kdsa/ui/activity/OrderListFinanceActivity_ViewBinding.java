/*
 * Fills the top bar, tab segment and pager fields of OrderListFinanceActivity from its inflated
 * layout. Each view is found under source by id and type-checked, and a missing view fails with
 * the field's name in the message. unbind nulls those fields and forgets the target, so calling it
 * twice throws.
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

public class OrderListFinanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind.
   */
  private OrderListFinanceActivity target;

  @UiThread
  public OrderListFinanceActivity_ViewBinding(OrderListFinanceActivity target, View source) {
    this.target = target;

    // These ids must match those in the @BindView annotations on the activity's fields.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.mQMUITabSegment, "field 'mTabSegment'", MQMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", AHViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFinanceActivity target = this.target;
    // Guards against a repeat unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
