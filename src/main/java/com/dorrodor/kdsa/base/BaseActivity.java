/*
 * Gives screens a shared lifecycle. onCreate makes the status bar translucent, inflates the
 * subclass layout, binds views, adds the screen to AppManager and, if useEventBus returns true,
 * registers it with EventBus; then it calls initWidget, initListeners, initToolbar and initData in
 * that order. onDestroy undoes the registrations. The class also owns a loading dialog, built on
 * first use, that showLoading and hideLoading reuse, and a two-decimal number format for
 * subclasses.
 */
package com.dorrodor.kdsa.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.widget.qmui.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.text.DecimalFormat;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity implements BaseView {

    protected Context context;
    /**
     * The pattern gives at least one integer digit and exactly two decimals; for example 3.456
     * becomes 3.46 and 0.5 becomes 0.50.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    protected Dialog loadingDialog;

    @Override
    public Resources getResources() {
        // AutoSize reapplies its adapted density before each return, so sizes read through these
        // resources keep the same scale.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    protected int getTopBarHeight(){
        // Converts 100 dp to pixels for the current density, reading the context field that
        // onCreate sets.
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);

        // The layout is set and bound before the init hooks, so subclasses can use bound views
        // inside them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = this;

        AppManager.getInstance().add(this);

        if (useEventBus())//如果要使用eventbus请将此方法返回true
            EventBus.getDefault().register(context);
        initWidget();
        initListeners();
        initToolbar();
        initData(savedInstanceState);

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showLoadingDialog() {
        // Built once and kept for the life of the screen, so repeated calls reuse one dialog.
        if (loadingDialog == null) {
            loadingDialog = new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(context)
                    .setIconType(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中")
                    .create();
        }
        // A dialog that is already visible is not shown again, so callers may repeat the call.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Skips dismissal while the activity is finishing; onDestroy dismisses it at that point.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still showing goes with the screen.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        AppManager.getInstance().remove(this);
        // useEventBus must give the same answer here as in onCreate, so registration and
        // unregistration pair up.
        if (useEventBus())
            EventBus.getDefault().unregister(context);
    }

    @Override
    public void showMessage(String msg) {
    }

    //包含一些初始化的操作
    protected void initWidget() {
    }

    //界面的逻辑控制
    protected void initListeners() {
    }

    //toolbar相关
    protected void initToolbar() {
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public boolean useEventBus() {//默认不使用EventBus
        return false;
    }

    @Override
    public void showEmptyView() {

    }

    protected void navigateToLogin() {
        Intent intent = new Intent();
        // Opens the login screen by class name, then finishes this screen so Back does not return
        // to it.
        intent.setClassName("com.dorrodor.kdsa", "com.dorrodor.kdsa.ui.activity.LoginActivity");
        startActivity(intent);
        finish();
    }
}
