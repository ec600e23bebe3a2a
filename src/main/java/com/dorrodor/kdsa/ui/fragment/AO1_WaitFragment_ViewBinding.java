/*
 * Links AO1_WaitFragment's two view fields to views found by id under the given root view, and
 * clears them on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so a layout without these ids fails as soon as it is bound. unbind may run only once: a second
 * call finds target already null and throws IllegalStateException.
 */
package com.dorrodor.kdsa.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;

public class AO1_WaitFragment_ViewBinding implements Unbinder {
  private AO1_WaitFragment target;

  @UiThread
  public AO1_WaitFragment_ViewBinding(AO1_WaitFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AO1_WaitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
