/*
 * Looks up the title bar and the before and after RecyclerViews in a root view and stores them in
 * the matching fields of a ShowMaintainPicActivity. The constructor fills all three fields at
 * once. unbind clears them again, and the target reference is cleared first so that it can only
 * run once.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShowMaintainPicActivity_ViewBinding implements Unbinder {
  private ShowMaintainPicActivity target;

  @UiThread
  public ShowMaintainPicActivity_ViewBinding(ShowMaintainPicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mRecyclerViewBefore = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewBefore, "field 'mRecyclerViewBefore'", RecyclerView.class);
    target.mRecyclerViewAfter = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewAfter, "field 'mRecyclerViewAfter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowMaintainPicActivity target = this.target;
    // A second unbind call finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mRecyclerViewBefore = null;
    target.mRecyclerViewAfter = null;
  }
}
