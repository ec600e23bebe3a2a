/*
 * Finds three views of the fragment in the root view, a QMUI web view container, a ProgressBar and
 * a QMUI top bar, and nulls the same three fields in unbind.
 */
package com.dorrodor.kdsa.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

public class WebExplorerFragment_ViewBinding implements Unbinder {
    private WebExplorerFragment target;

    @UiThread
    public WebExplorerFragment_ViewBinding(WebExplorerFragment target, View source) {
        this.target = target;

        target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'mWebViewContainer'", QMUIWebViewContainer.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // Each lookup fails with an error naming its field if the id is absent or the view is of
        // another type, so the layout must contain webview_container, progress_bar and topbar.
        target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarLayout'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebExplorerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind throw IllegalStateException instead of
        // clearing the fields again.
        this.target = null;

        target.mWebViewContainer = null;
        target.mProgressBar = null;
        target.mTopBarLayout = null;
    }
}
