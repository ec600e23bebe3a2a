/*
 * Binds GuideActivity's pager, dots indicator and button to the inflated layout and sends button
 * taps to onViewClicked; unbind clears them again. A missing id or a wrong view type makes the
 * lookup fail. unbind may be called only once after the constructor has run.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class GuideActivity_ViewBinding implements Unbinder {

    private GuideActivity activity;

    /**
     * Holds the button view so unbind can detach its listener after target.mButton is nulled.
     */
    private View buttonView;

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {

        this.activity = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.worm_dots_indicator, "field 'mIndicator'", DotsIndicator.class);

        // The same view fills mButton and receives the click listener; castView checks that it is
        // a Button.
        buttonView = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
        target.mButton = Utils.castView(buttonView, R.id.button, "field 'mButton'", Button.class);
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = activity;
        // A second unbind finds activity already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mButton = null;

        // Detaching the listener releases the captured target held by the button.
        this.buttonView.setOnClickListener(null);
        this.buttonView = null;
    }

}
