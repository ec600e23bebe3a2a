/*
 * Connects an OMDealEditFeeActivity to the views of its inflated layout. The constructor looks up
 * fifteen views by id, stores each in the activity's matching field, and wires three of them to
 * the activity's onViewClicked; unbind later undoes all of it. The three clickable views are also
 * kept in this object, so unbind can detach their listeners after it has already nulled the
 * activity's fields. unbind works only once per binding, and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OMDealEditFeeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind nulls it, and that null is how a repeated unbind is detected.
     */
    private OMDealEditFeeActivity target;

    /**
     * Kept so unbind can remove the click listener. It is the same view that is stored in
     * target.mActionSubmit.
     */
    private View actionSubmitView;
    private View actionSearchView;
    private View actionAddView;

    /**
     * Must run on the UI thread. Each lookup throws an IllegalStateException naming the field if
     * the id is absent from source or the view has the wrong type, so the layout must contain all
     * fifteen ids.
     */
    @UiThread
    public OMDealEditFeeActivity_ViewBinding(final OMDealEditFeeActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.mCBOut = Utils.findRequiredViewAsType(source, R.id.mCBOut, "field 'mCBOut'", AppCompatCheckBox.class);
        target.mCBIn = Utils.findRequiredViewAsType(source, R.id.mCBIn, "field 'mCBIn'", AppCompatCheckBox.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);

        // The lookup is untyped and then cast, rather than one typed call, because the untyped
        // view is also needed for the listener. The description names both the field and the
        // method for error messages.
        view = Utils.findRequiredView(source, R.id.mActionSubmit, "field 'mActionSubmit' and method 'onViewClicked'");
        target.mActionSubmit = Utils.castView(view, R.id.mActionSubmit, "field 'mActionSubmit'", QMUIRoundButton.class);
        actionSubmitView = view;
        // The debouncing listener drops taps that come in quick succession, so a fast double tap
        // reaches onViewClicked only once. The anonymous class captures target, so unbind must
        // detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRowFeeGSF = Utils.findRequiredViewAsType(source, R.id.mRowFeeGSF, "field 'mRowFeeGSF'", ItemEditView.class);
        target.mRowFeeTravel = Utils.findRequiredViewAsType(source, R.id.mRowFeeTravel, "field 'mRowFeeTravel'", ItemEditView.class);
        target.mRowFeeExpressage = Utils.findRequiredViewAsType(source, R.id.mRowFeeExpressage, "field 'mRowFeeExpressage'", ItemEditView.class);
        target.mRowFeeOthers = Utils.findRequiredViewAsType(source, R.id.mRowFeeOthers, "field 'mRowFeeOthers'", ItemEditView.class);

        target.mTvMName = Utils.findRequiredViewAsType(source, R.id.mTvMName, "field 'mTvMName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.mActionSearchM, "field 'mActionSearchM' and method 'onViewClicked'");
        target.mActionSearchM = Utils.castView(view, R.id.mActionSearchM, "field 'mActionSearchM'", LinearLayout.class);
        actionSearchView = view;
        // All three listeners call the same onViewClicked and pass it the view that was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mETMNumber = Utils.findRequiredViewAsType(source, R.id.mETMNumber, "field 'mETMNumber'", EditText.class);

        view = Utils.findRequiredView(source, R.id.mActionAddM, "field 'mActionAddM' and method 'onViewClicked'");
        target.mActionAddM = Utils.castView(view, R.id.mActionAddM, "field 'mActionAddM'", LinearLayout.class);
        actionAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerViewM = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewM, "field 'mRecyclerViewM'", RecyclerView.class);
        target.mTvSumMoney = Utils.findRequiredViewAsType(source, R.id.mTvSumMoney, "field 'mTvSumMoney'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The activity is read into a local before the field is cleared, so the rest of the method
        // still works on it after this.target is set to null.
        OMDealEditFeeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.mCBOut = null;
        target.mCBIn = null;
        target.mNestedScrollView = null;
        target.mActionSubmit = null;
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

        // Detaching the listeners drops the activity reference that each anonymous listener holds,
        // so the views no longer keep the activity reachable.
        actionSubmitView.setOnClickListener(null);
        actionSubmitView = null;
        actionSearchView.setOnClickListener(null);
        actionSearchView = null;
        actionAddView.setOnClickListener(null);
        actionAddView = null;
    }
}
