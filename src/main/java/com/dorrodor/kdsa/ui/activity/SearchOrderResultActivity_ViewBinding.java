/*
 * Fills the four Butter Knife fields of SearchOrderResultActivity with views found by id in
 * source, failing when a view is missing or of the wrong type, and sends clear-button clicks to
 * onViewClicked. unbind undoes both and may be called only once.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SearchOrderResultActivity_ViewBinding implements Unbinder {
  private SearchOrderResultActivity target;

  private View actionClearView;

  @UiThread
  public SearchOrderResultActivity_ViewBinding(final SearchOrderResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.mActionSearch = Utils.findRequiredViewAsType(source, R.id.mActionSearch, "field 'mActionSearch'", EditText.class);
    // The clear button is found once and kept in actionClearView so unbind can later remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.mActionClear, "field 'mActionClear' and method 'onViewClicked'");
    target.mActionClear = Utils.castView(view, R.id.mActionClear, "field 'mActionClear'", RelativeLayout.class);
    actionClearView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderResultActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.topbar = null;
    target.mActionSearch = null;
    target.mActionClear = null;

    actionClearView.setOnClickListener(null);
    actionClearView = null;
  }
}
