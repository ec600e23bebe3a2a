/*
 * Connects an OMDealLookEditFeeActivity to its inflated layout. The constructor finds fourteen
 * views by id and assigns them to the activity's fields, and unbind clears them. Unlike the
 * editing screen's binding, it attaches no click listeners. As a result, unbind has no listeners
 * to detach, and this object keeps no view references of its own.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class OMDealLookEditFeeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value means the bindings were already
     * cleared.
     */
    private OMDealLookEditFeeActivity target;

    /**
     * Must run on the UI thread. Every lookup is required: a missing id or a view of another type
     * throws an IllegalStateException naming the field, so the layout must provide all fourteen
     * views.
     */
    @UiThread
    public OMDealLookEditFeeActivity_ViewBinding(OMDealLookEditFeeActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.mCBOut = Utils.findRequiredViewAsType(source, R.id.mCBOut, "field 'mCBOut'", AppCompatCheckBox.class);
        target.mCBIn = Utils.findRequiredViewAsType(source, R.id.mCBIn, "field 'mCBIn'", AppCompatCheckBox.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);

        target.mRowFeeGSF = Utils.findRequiredViewAsType(source, R.id.mRowFeeGSF, "field 'mRowFeeGSF'", ItemEditView.class);
        target.mRowFeeTravel = Utils.findRequiredViewAsType(source, R.id.mRowFeeTravel, "field 'mRowFeeTravel'", ItemEditView.class);
        target.mRowFeeExpressage = Utils.findRequiredViewAsType(source, R.id.mRowFeeExpressage, "field 'mRowFeeExpressage'", ItemEditView.class);
        target.mRowFeeOthers = Utils.findRequiredViewAsType(source, R.id.mRowFeeOthers, "field 'mRowFeeOthers'", ItemEditView.class);

        target.mTvMName = Utils.findRequiredViewAsType(source, R.id.mTvMName, "field 'mTvMName'", TextView.class);
        target.mActionSearchM = Utils.findRequiredViewAsType(source, R.id.mActionSearchM, "field 'mActionSearchM'", LinearLayout.class);
        target.mETMNumber = Utils.findRequiredViewAsType(source, R.id.mETMNumber, "field 'mETMNumber'", EditText.class);
        target.mActionAddM = Utils.findRequiredViewAsType(source, R.id.mActionAddM, "field 'mActionAddM'", LinearLayout.class);
        target.mRecyclerViewM = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewM, "field 'mRecyclerViewM'", RecyclerView.class);
        target.mTvSumMoney = Utils.findRequiredViewAsType(source, R.id.mTvSumMoney, "field 'mTvSumMoney'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OMDealLookEditFeeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before the fields, so a second unbind throws instead of silently
        // repeating the work.
        this.target = null;

        // Nulling the fields releases the activity's references to the view hierarchy once it is
        // unbound.
        target.topbar = null;
        target.mCBOut = null;
        target.mCBIn = null;
        target.mNestedScrollView = null;
        target.mRowFeeGSF = null;
        target.mRowFeeTravel = null;
        target.mRowFeeExpressage = null;
        target.mRowFeeOthers = null;
        target.mTvMName = null;
        target.mActionSearchM = null;
        target.mETMNumber = null;
        target.mActionAddM = null;
        target.mRecyclerViewM = null;
        target.mTvSumMoney = null;
    }
}
