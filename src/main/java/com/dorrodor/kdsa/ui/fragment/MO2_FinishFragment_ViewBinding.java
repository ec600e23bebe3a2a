/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the root view at construction and
 * nulls both fields in unbind, which throws IllegalStateException if called again.
 */
package com.dorrodor.kdsa.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;

public class MO2_FinishFragment_ViewBinding implements Unbinder {
    private MO2_FinishFragment target;

    @UiThread
    public MO2_FinishFragment_ViewBinding(MO2_FinishFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Each lookup fails with an error naming the field if the id is missing or the view is of
        // another type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MO2_FinishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        // Once this is null, MO2_FinishFragment.hideLoading skips stopping the spinner.
        target.mSwipeRefreshLayout = null;
    }
}
