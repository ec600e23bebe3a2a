/*
 * Fills the three view fields of OrderListAllActivity from its inflated layout and clears them
 * again. The constructor finds each view under source by id and checks its type, and a missing or
 * wrongly typed view fails with a message naming the field. unbind nulls the fields and its own
 * target, so it can run only once.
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

public class OrderListAllActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and a second unbind detects that.
   */
  private OrderListAllActivity target;

  @UiThread
  public OrderListAllActivity_ViewBinding(OrderListAllActivity target, View source) {
    this.target = target;

    // Each lookup uses the same id as the @BindView annotation on the matching field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.mQMUITabSegment, "field 'mTabSegment'", MQMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", AHViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAllActivity target = this.target;
    // A second call throws rather than clearing nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
