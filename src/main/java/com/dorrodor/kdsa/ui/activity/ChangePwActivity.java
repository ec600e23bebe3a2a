/*
 * Lets a signed-in user change their password. The three text fields are checked on this screen,
 * then the old and new password go to a PasswordPresenter. The presenter answers through
 * showResult on success or showMessage with text to display. On success the stored user data is
 * cleared and LoginActivity opens, so the user signs in again with the new password. The view
 * fields are filled by ChangePwActivity_ViewBinding.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.model.UserInfo;
import com.dorrodor.kdsa.util.SharedPrefs;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.ui.presenter.PasswordPresenter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChangePwActivity extends BaseMvpActivity implements PasswordPresenter.PasswordView {

    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.mETOldPW) EditText mETOldPW;
    @BindView(R.id.mETNewPW1) EditText mETNewPW1;
    @BindView(R.id.mETNewPW2) EditText mETNewPW2;

    @Override
    protected BasePresenter createPresenter() {
        // onViewClicked casts presenter to PasswordPresenter, so newPresenter must keep returning
        // that type.
        return newPresenter();
    }

    protected PasswordPresenter newPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_c_pw;
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("修改密码");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showResult(UserInfo userInfo) {
        ToastUtils.showToast(context, "密码修改成功");
        // User data is cleared before LoginActivity starts, and finish removes this screen so back
        // does not return to it.
        SharedPrefs.clearUserData();
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    @OnClick({R.id.mActionOk})
    public void onViewClicked() {

        // trim() drops leading and trailing spaces, so " abc " and "abc" count as the same
        // password in the equality check below.
        String oldPW = mETOldPW.getText().toString().trim();
        String newPW1 = mETNewPW1.getText().toString().trim();
        String newPW2 = mETNewPW2.getText().toString().trim();

        //非空判断
        if(TextUtils.isEmpty(oldPW)){
            ToastUtils.showToast(context,"请输入旧密码");
            return;
        }
        if(TextUtils.isEmpty(newPW1)){
            ToastUtils.showToast(context,"请输入新密码");
            return;
        }
        if(TextUtils.isEmpty(newPW2)){
            ToastUtils.showToast(context,"请确认新密码");
            return;
        }
        // The checks run in order and stop at the first failure, so only one toast appears; an
        // empty old field with mismatched new entries reports only the old field.
        if(!newPW1.equals(newPW2)){
            ToastUtils.showToast(context,"两次输入密码不一致,请重新输入");
            return;
        }

        ((PasswordPresenter) presenter).changePassword(oldPW,newPW1);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(context, message);
    }
}
