/*
 * Connects the twelve child views of ItemMainView. The constructor finds each one by id in the
 * source view, checks and casts it to the field's declared type, and assigns it to the target.
 * unbind reverses this by nulling every field. One instance serves one bind, because unbind
 * refuses to run twice.
 */
package com.dorrodor.kdsa.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;

public class ItemMainView_ViewBinding implements Unbinder {
    private ItemMainView target;

    @UiThread
    public ItemMainView_ViewBinding(ItemMainView target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here, with the quoted field name in the
        // message, so a layout lacking one of these ids fails at bind time rather than on first
        // use.
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.mTvLabel, "field 'mTvLabel'", TextView.class);
        target.mTvLabelNum = Utils.findRequiredViewAsType(source, R.id.mTvLabelNum, "field 'mTvLabelNum'", TextView.class);
        target.mTvLabel1 = Utils.findRequiredViewAsType(source, R.id.mTvLabel1, "field 'mTvLabel1'", TextView.class);
        target.mTvLabel1Num = Utils.findRequiredViewAsType(source, R.id.mTvLabel1Num, "field 'mTvLabel1Num'", TextView.class);
        target.mTvLabel2 = Utils.findRequiredViewAsType(source, R.id.mTvLabel2, "field 'mTvLabel2'", TextView.class);
        target.mTvLabel2Num = Utils.findRequiredViewAsType(source, R.id.mTvLabel2Num, "field 'mTvLabel2Num'", TextView.class);
        target.mTvLabel3 = Utils.findRequiredViewAsType(source, R.id.mTvLabel3, "field 'mTvLabel3'", TextView.class);
        target.mTvLabel3Num = Utils.findRequiredViewAsType(source, R.id.mTvLabel3Num, "field 'mTvLabel3Num'", TextView.class);
        // Looked up as CardView, so the layout's mContent must be that class or a subclass.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", CardView.class);
        target.mLl1 = Utils.findRequiredViewAsType(source, R.id.mLl1, "field 'mLl1'", LinearLayout.class);
        target.mLl2 = Utils.findRequiredViewAsType(source, R.id.mLl2, "field 'mLl2'", LinearLayout.class);
        target.mLl3 = Utils.findRequiredViewAsType(source, R.id.mLl3, "field 'mLl3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemMainView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields, so a second unbind throws at the
        // check above.
        this.target = null;

        target.mTvLabel = null;
        target.mTvLabelNum = null;
        target.mTvLabel1 = null;
        target.mTvLabel1Num = null;
        target.mTvLabel2 = null;
        target.mTvLabel2Num = null;
        target.mTvLabel3 = null;
        target.mTvLabel3Num = null;
        target.mContent = null;
        target.mLl1 = null;
        target.mLl2 = null;
        target.mLl3 = null;
    }
}
