/*
 * Sets the fragment's subsampling image view from the given root view and clears it again in
 * unbind; a second unbind throws IllegalStateException.
 */
package com.dorrodor.kdsa.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dorrodor.kdsa.R;

public class ImageFragment_ViewBinding implements Unbinder {
    private ImageFragment target;

    @UiThread
    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        this.target = target;

        // Fails with an error naming field 'subsamplingView' if the root has no view with this id
        // or that view is not a SubsamplingScaleImageView.
        target.subsamplingView = Utils.findRequiredViewAsType(source, R.id.subsampling_view, "field 'subsamplingView'", SubsamplingScaleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subsamplingView = null;
    }
}
