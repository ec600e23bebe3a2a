/*
 * Binds OASendActivity's views with ButterKnife. The constructor looks up each required view in
 * source by id and type and stores it in the activity's fields. It gives the fold and send views
 * debounced click listeners that forward to the activity's onViewClicked. unbind works only once:
 * it clears those fields, detaches both listeners and drops the view references kept for that
 * purpose, and a second call throws.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.widget.custom.ItemEditContentView;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OASendActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
     * cleared.
     */
    private OASendActivity target;

    /**
     * Kept only so unbind can detach the click listener; the typed field on the activity is nulled
     * before that happens.
     */
    private View viewActionFold;
    private View viewActionSend;

    @UiThread
    public OASendActivity_ViewBinding(final OASendActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is absent or the view has another type;
        // the quoted description names the field in that message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.mRecyclerViewSelectTeacher = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSelectTeacher, "field 'mRecyclerViewSelectTeacher'", RecyclerView.class);
        target.mTvDownOrUp = Utils.findRequiredViewAsType(source, R.id.mTvDownOrUp, "field 'mTvDownOrUp'", TextView.class);
        target.mIvArrowDown = Utils.findRequiredViewAsType(source, R.id.mIvArrowDown, "field 'mIvArrowDown'", ImageView.class);
        // Fetched as a plain View first because the same view is both cast into a field and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.mActionFold, "field 'mActionFold' and method 'onViewClicked'");
        target.mActionFold = Utils.castView(view, R.id.mActionFold, "field 'mActionFold'", LinearLayout.class);
        viewActionFold = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // cannot trigger the fold action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRowViewName = Utils.findRequiredViewAsType(source, R.id.mRowViewName, "field 'mRowViewName'", ItemEditView.class);
        target.mRowViewNPhone = Utils.findRequiredViewAsType(source, R.id.mRowViewNPhone, "field 'mRowViewNPhone'", ItemEditView.class);
        target.mRowViewAddress = Utils.findRequiredViewAsType(source, R.id.mRowViewAddress, "field 'mRowViewAddress'", ItemEditView.class);
        target.mRowViewProductName = Utils.findRequiredViewAsType(source, R.id.mRowViewProductName, "field 'mRowViewProductName'", ItemEditView.class);
        target.mRowViewProductModel = Utils.findRequiredViewAsType(source, R.id.mRowViewProductModel, "field 'mRowViewProductModel'", ItemEditView.class);
        target.mRowViewContent = Utils.findRequiredViewAsType(source, R.id.mRowViewContent, "field 'mRowViewContent'", ItemEditContentView.class);
        target.mRecyclerViewPicUse = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPicUse, "field 'mRecyclerViewPicUse'", RecyclerView.class);
        target.mContentDetail = Utils.findRequiredViewAsType(source, R.id.mContentDetail, "field 'mContentDetail'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.mActionSend, "field 'mActionSend' and method 'onViewClicked'");
        target.mActionSend = Utils.castView(view, R.id.mActionSend, "field 'mActionSend'", QMUIRoundButton.class);
        viewActionSend = view;
        // The send button shares onViewClicked with the fold view; the activity tells the two
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OASendActivity target = this.target;
        // Guards against a second unbind, which would otherwise throw on the listener views below
        // after they were nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call fails at the check above instead of
        // partway through.
        this.target = null;

        target.topbar = null;
        target.mRecyclerViewSelectTeacher = null;
        target.mTvDownOrUp = null;
        target.mIvArrowDown = null;
        target.mActionFold = null;
        target.mRowViewName = null;
        target.mRowViewNPhone = null;
        target.mRowViewAddress = null;
        target.mRowViewProductName = null;
        target.mRowViewProductModel = null;
        target.mRowViewContent = null;
        target.mRecyclerViewPicUse = null;
        target.mContentDetail = null;
        target.mActionSend = null;
        target.mNestedScrollView = null;

        // Listeners are detached through the saved views because the activity's fields no longer
        // reference them at this point.
        viewActionFold.setOnClickListener(null);
        viewActionFold = null;
        viewActionSend.setOnClickListener(null);
        viewActionSend = null;
    }
}
