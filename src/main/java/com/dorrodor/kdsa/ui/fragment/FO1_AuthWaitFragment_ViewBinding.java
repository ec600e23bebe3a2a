/*
 * Connects FO1_AuthWaitFragment to its layout. The constructor finds the two views by ID, casts
 * them and stores them in the fragment, and unbind clears those fields again.
 * findRequiredViewAsType throws for a missing ID or a wrong view type, so the layout and the field
 * types must stay in step.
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

public class FO1_AuthWaitFragment_ViewBinding implements Unbinder {
  private FO1_AuthWaitFragment target;

  @UiThread
  public FO1_AuthWaitFragment_ViewBinding(FO1_AuthWaitFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FO1_AuthWaitFragment target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
