/*
 * Binds IconRowView's icon and label fields to their views by id, and unbind nulls them again. The
 * lookups throw if either id is missing or its view has the wrong class.
 */
package com.dorrodor.kdsa.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;

public class IconRowView_ViewBinding implements Unbinder {
  private IconRowView target;

  @UiThread
  public IconRowView_ViewBinding(IconRowView target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.mIvIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvlabel = Utils.findRequiredViewAsType(source, R.id.mTvlabel, "field 'mTvlabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconRowView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvlabel = null;
  }
}
