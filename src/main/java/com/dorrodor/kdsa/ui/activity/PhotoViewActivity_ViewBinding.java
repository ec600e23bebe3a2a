/*
 * Fills the pager and top bar fields of PhotoViewActivity from its inflated layout, looking each
 * up by id and checking its type. A missing or wrongly typed view fails with a message naming the
 * field. unbind nulls both fields and drops the target, so a second unbind throws.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.widget.custom.AHViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null.
   */
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", AHViewPager.class);
    // The top bar view is bound to the field named mToolbar, so the message names that field
    // rather than the id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mToolbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Rejects a second unbind after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToolbar = null;
  }
}
