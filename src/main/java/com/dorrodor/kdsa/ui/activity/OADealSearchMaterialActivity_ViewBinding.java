/*
 * Connects OADealSearchMaterialActivity's four view fields to views found by id inside a source
 * view, and sets them back to null on unbind. The constructor must run before the activity uses
 * those fields, and after unbind they are null again.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class OADealSearchMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as already cleared.
   */
  private OADealSearchMaterialActivity target;

  @UiThread
  public OADealSearchMaterialActivity_ViewBinding(OADealSearchMaterialActivity target,
      View source) {
    this.target = target;

    // Each lookup is a required one. Butterknife reports a missing or wrongly typed view and names
    // the field with the given description.
    target.mActionSearch = Utils.findRequiredViewAsType(source, R.id.mActionSearch, "field 'mActionSearch'", EditText.class);
    target.mActionClear = Utils.findRequiredViewAsType(source, R.id.mActionClear, "field 'mActionClear'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OADealSearchMaterialActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionSearch = null;
    target.mActionClear = null;
    target.mRecyclerView = null;
    target.topbar = null;
  }
}
