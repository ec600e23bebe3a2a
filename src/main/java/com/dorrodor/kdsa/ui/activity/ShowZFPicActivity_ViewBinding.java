/*
 * Looks up the title bar and the RecyclerView in a root view and stores them in a
 * ShowZFPicActivity's fields. unbind later sets both fields to null. It clears the target
 * reference first, so unbind works only once.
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

public class ShowZFPicActivity_ViewBinding implements Unbinder {
  private ShowZFPicActivity target;

  @UiThread
  public ShowZFPicActivity_ViewBinding(ShowZFPicActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowZFPicActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.mRecyclerView = null;
  }
}
