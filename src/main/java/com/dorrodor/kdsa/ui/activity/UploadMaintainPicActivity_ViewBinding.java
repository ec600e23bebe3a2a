/*
 * Looks up the four views the activity needs in the inflated layout, assigns them to its fields,
 * and wires the submit button to onViewClicked; unbind undoes this. The findRequired lookups fail
 * if a view is missing or has the wrong type, naming the field in the message. The button view is
 * kept so its listener can be removed later.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UploadMaintainPicActivity_ViewBinding implements Unbinder {
    private UploadMaintainPicActivity target;

    /**
     * Kept so unbind can clear the listener after the activity's field has been set to null.
     */
    private View actionUploadView;

    @UiThread
    public UploadMaintainPicActivity_ViewBinding(final UploadMaintainPicActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.mRecyclerViewBefore = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewBefore, "field 'mRecyclerViewBefore'", RecyclerView.class);
        target.mRecyclerViewAfter = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewAfter, "field 'mRecyclerViewAfter'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mActionUpload, "field 'mActionUpload' and method 'onViewClicked'");
        target.mActionUpload = Utils.castView(view, R.id.mActionUpload, "field 'mActionUpload'", QMUIRoundButton.class);
        actionUploadView = view;
        // The debouncing listener ignores a second click fired straight after the first, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadMaintainPicActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.mRecyclerViewBefore = null;
        target.mRecyclerViewAfter = null;
        target.mActionUpload = null;

        // Removes the listener so the button no longer holds this binding's click handler.
        actionUploadView.setOnClickListener(null);
        actionUploadView = null;
    }
}
