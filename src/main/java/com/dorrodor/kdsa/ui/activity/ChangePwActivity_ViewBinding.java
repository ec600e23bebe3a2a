/*
 * Connects ChangePwActivity's annotated fields to views in the inflated layout and sends taps on
 * the confirm button to onViewClicked; unbind undoes both. findRequiredViewAsType fails when an id
 * is missing or has the wrong view type, so the layout must match these ids. Binding must happen
 * before the activity uses its fields, and unbind may run only once.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChangePwActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can null the target's fields; it is set to null there, which makes a second
     * unbind throw.
     */
    private ChangePwActivity activity;

    private View okView;

    @UiThread
    public ChangePwActivity_ViewBinding(final ChangePwActivity target, View source) {
        this.activity = target;

        target.mETOldPW = Utils.findRequiredViewAsType(source, R.id.mETOldPW, "field 'mETOldPW'", EditText.class);
        target.mETNewPW1 = Utils.findRequiredViewAsType(source, R.id.mETNewPW1, "field 'mETNewPW1'", EditText.class);
        target.mETNewPW2 = Utils.findRequiredViewAsType(source, R.id.mETNewPW2, "field 'mETNewPW2'", EditText.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

        okView = Utils.findRequiredView(source, R.id.mActionOk, "method 'onViewClicked'");
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, so a fast double tap calls onViewClicked once.
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePwActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mETOldPW = null;
        target.mETNewPW1 = null;
        target.mETNewPW2 = null;
        target.topbar = null;

        // The anonymous listener holds target, so removing it drops the view's reference back to
        // the activity.
        okView.setOnClickListener(null);
        okView = null;
    }

}
