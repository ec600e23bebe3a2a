/*
 * Binds the two child views of an ItemEditContentView. The constructor looks up a TextView and a
 * MyEditText by id in the source view and stores them on the target. unbind clears both fields and
 * drops the target, and it can succeed only once.
 */
package com.dorrodor.kdsa.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;

public class ItemEditContentView_ViewBinding implements Unbinder {
    private ItemEditContentView target;

    @UiThread
    public ItemEditContentView_ViewBinding(ItemEditContentView target, View source) {
        this.target = target;

        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.mTvCLabel, "field 'mTvLabel'", TextView.class);
        target.mETLabel = Utils.findRequiredViewAsType(source, R.id.mETCLabel, "field 'mETLabel'", MyEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemEditContentView target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLabel = null;
        target.mETLabel = null;
    }
}
