/*
 * Wires the four child views of ItemEditView. The constructor looks each one up by id in the
 * source view, casts it to the field's type and stores it on the target. unbind drops every
 * reference.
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

public class ItemEditView_ViewBinding implements Unbinder {
    private ItemEditView target;

    @UiThread
    public ItemEditView_ViewBinding(ItemEditView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent from
        // source or belongs to a view of another type.
        target.mTvLLabel = Utils.findRequiredViewAsType(source, R.id.mTvLLabel, "field 'mTvLLabel'", TextView.class);
        target.mTvRBLabel = Utils.findRequiredViewAsType(source, R.id.mTvRBLabel, "field 'mTvRBLabel'", TextView.class);
        target.mETRLabel = Utils.findRequiredViewAsType(source, R.id.mETRLabel, "field 'mETRLabel'", MyEditText.class);
        target.mIvRArrow = Utils.findRequiredViewAsType(source, R.id.mIvRArrow, "field 'mIvRArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemEditView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeat call reaches the check above and
        // throws.
        this.target = null;

        target.mTvLLabel = null;
        target.mTvRBLabel = null;
        target.mETRLabel = null;
        target.mIvRArrow = null;
    }
}
