/*
 * Binds LoginActivity's two input fields, the remember checkbox and the top bar to the inflated
 * layout. Taps on both the forget-password and the login views go to one onViewClicked(View),
 * which switches on the tapped view's id. unbind clears the fields and both listeners and may run
 * only once. A missing id or wrong view type makes the lookup fail.
 */
package com.dorrodor.kdsa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrodor.kdsa.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity activity;

    /**
     * Both clickable views are held so unbind can detach their listeners; neither is stored on the
     * activity.
     */
    private View forgetPwView;
    private View loginView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target,View source) {
        this.activity = target;

        target.mETPhone = Utils.findRequiredViewAsType(source, R.id.mETPhone, "field 'mETPhone'", EditText.class);
        target.mETPW = Utils.findRequiredViewAsType(source, R.id.mETPW, "field 'mETPW'", EditText.class);
        target.mCBRememberPW = Utils.findRequiredViewAsType(source, R.id.mCBRememberPW,"field 'mCBRememberPW'", CheckBox.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

        forgetPwView =Utils.findRequiredView(source, R.id.mActionForgetPw, "method 'onViewClicked'");
        forgetPwView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0, the tapped view, lets onViewClicked tell the two buttons apart by
                // id.
                target.onViewClicked(p0);
            }
        });

        // Bound to the same method as forgetPwView; the tapped view's id decides what happens.
        loginView = Utils.findRequiredView(source, R.id.mActionLogin, "method 'onViewClicked'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = activity;

        // activity is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mETPhone = null;
        target.mETPW = null;
        target.mCBRememberPW = null;
        target.topbar = null;

        // Detaching both listeners drops the references to target that the anonymous listeners
        // captured.
        forgetPwView.setOnClickListener(null);
        forgetPwView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }

}
