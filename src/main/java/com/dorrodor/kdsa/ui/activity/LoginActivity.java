/*
 * Phone-and-password sign-in screen. Saved phone, password and the remember-password choice are
 * filled in from SharedPrefs at start. After the login button passes the empty-field checks, the
 * Login presenter is called. On success it calls showToken, which caches the credentials and
 * session key, sets the login flag and opens NewMainActivity. Back presses need a second press
 * within two seconds to exit while no user is logged in.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrodor.kdsa.NewMainActivity;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.AppManager;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.util.LogUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.util.SharedPrefs;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.ui.presenter.Login;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginActivity extends BaseMvpActivity implements Login.LoginView {


    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.mETPhone)
    EditText mETPhone;
    @BindView(R.id.mETPW)
    EditText mETPW;
    @BindView(R.id.mCBRememberPW)
    CheckBox mCBRememberPW;

    /**
     * Set in login() just before the presenter call and read back in showToken, so showToken
     * stores the values of the latest attempt.
     */
    private String phone;
    private String password;
    /**
     * Starts at 0, so the first back press is always more than two seconds after it and shows the
     * toast.
     */
    private long lastBackTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean canSwipeBack() {
        // Swipe-back is turned off for this screen, leaving back presses to handleBackPress.
        return false;
    }

    protected Login newPresenter() {
        return new Login();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mETPhone.setText(SharedPrefs.getString("cache_phone"));
        mETPW.setText(SharedPrefs.getString("cache_password"));
    }

    @Override
    protected void initToolbar() {
        mCBRememberPW.setChecked(SharedPrefs.getBoolean("remember_pw"));
        mCBRememberPW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The choice is stored as soon as it changes, even if login never succeeds;
                // showToken reads it to decide whether to cache the password.
                SharedPrefs.putBoolean("remember_pw", isChecked);
            }
        });
    }



    @Override
    public void showToken(String token) {
        ToastUtils.showToast(this.context,"登录成功");
        LogUtils.getInstance().log("phoneLogin","login success");

        SharedPrefs.putString("cache_phone",phone);
        // When remembering is off, the cached password is overwritten with an empty string, so a
        // password remembered earlier is no longer filled in.
        if(SharedPrefs.getBoolean("remember_pw")){
            SharedPrefs.putString("cache_password",password);
        }else{
            SharedPrefs.putString("cache_password","");
        }

        // Session key and login flag are written before NewMainActivity starts, so that screen can
        // read them.
        SharedPrefs.saveSessionKey(token);
        SharedPrefs.putBoolean("is_login",true);

        startActivity(new Intent(this.context, NewMainActivity.class));
        finish();
        // Called right after finish so the exit animation replaces the default transition.
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);

    }


    @OnClick({R.id.mActionForgetPw, R.id.mActionLogin })
    public void onViewClicked(View view) {
        // Only the login button's id has a case, so a tap on mActionForgetPw falls through the
        // switch.
        switch (view.getId()) {
            case R.id.mActionLogin:
                login();
                break;
        }
    }

    private void login() {

        phone = mETPhone.getText().toString().trim();
        password = mETPW.getText().toString().trim();

        // 非空校验
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(context, R.string.please_enter_account);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastRes(context, R.string.please_enter_pw);
            return;
        }

        ((Login) presenter).login(phone,password);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(context, message);
    }

    @Override
    protected void handleBackPress() {
        boolean isLogin = SharedPrefs.isLoggedIn();
        // 未登录时, 两次返回退出应用
        if (!isLogin) {
            // For example, a press at 0 ms shows the toast and records the time; a press at 1500
            // ms exits; a press at 2500 ms would show the toast again. While isLoggedIn is true,
            // neither branch runs.
            if ((System.currentTimeMillis() - lastBackTime) > 2 * 1000) {
                ToastUtils.showToast(getApplicationContext(), ResUtils.getString(R.string.exit_app_message) + ResUtils.getString(R.string.app_name));
                lastBackTime = System.currentTimeMillis();
            } else {
                // AppManager closes the app's activities first, then the base back handling runs
                // for this one.
                AppManager.getInstance().appExit(this);
                super.handleBackPress();
            }
        }
    }

}
