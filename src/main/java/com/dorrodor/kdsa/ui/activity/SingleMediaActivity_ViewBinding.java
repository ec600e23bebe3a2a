/*
 * Looks up the HackyViewPager and the title bar in a root view and assigns them to a
 * SingleMediaActivity's fields. unbind sets both fields back to null. It clears the stored target
 * reference first, so unbind can only succeed once.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.widget.custom.HackyViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SingleMediaActivity_ViewBinding implements Unbinder {
  private SingleMediaActivity target;

  @UiThread
  public SingleMediaActivity_ViewBinding(SingleMediaActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", HackyViewPager.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleMediaActivity target = this.target;
    // A repeated unbind finds no target and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.topbar = null;
  }
}
