/*
 * Binds CommentActivity's view fields to the inflated layout and routes taps on the submit button
 * to onViewClicked. unbind nulls every bound field and detaches the listener. Lookups fail if an
 * id is missing or its view has another type, so the layout must provide all five ids. Binding
 * runs once on the UI thread, and unbind may run only once after it.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.widget.custom.CommentView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CommentActivity_ViewBinding implements Unbinder {

    private CommentActivity activity;

    /**
     * Kept separately from target.mBTSure so unbind can still reach the view after nulling the
     * activity's field.
     */
    private View sureView;

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target,View source) {
        this.activity = target;

        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.mCommentView = Utils.findRequiredViewAsType(source, R.id.mCommentView, "field 'mCommentView'", CommentView.class);
        target.mETComment = Utils.findRequiredViewAsType(source, R.id.mETComment, "field 'mETComment'", EditText.class);
        // One lookup serves both the mBTSure field and the click target; castView then checks that
        // the found view is a QMUIRoundButton.
        View outView =  Utils.findRequiredView(source, R.id.mBTSure, "field 'mBTSure' and method 'onViewClicked'");
        target.mBTSure = Utils.castView(outView, R.id.mBTSure, "field 'mBTSure'", QMUIRoundButton.class);
        this.sureView = outView;
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.activity;
        // activity is nulled on the first unbind, so a second call fails here instead of touching
        // cleared fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        target.mNestedScrollView = null;
        target.topbar = null;
        target.mCommentView = null;
        target.mETComment = null;
        target.mBTSure = null;

        // Removing the listener drops the captured target reference held by the view.
        this.sureView.setOnClickListener(null);
        this.sureView = null;
    }

}
