/*
 * Base activity on RxAppCompatActivity that routes Back through handleBackPress, which pops
 * fragments off the back stack until one remains and then falls back to onNavigateBack.
 */
package com.dorrodor.kdsa.widget.qmui;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 项目的Activity基类: 继承 RxAppCompatActivity (RxTransformers 需要), 返回键交给 handleBackPress 处理
 */
public class QMUIActivity extends RxAppCompatActivity {

    protected int getTopBarHeight() {
        return 0;
    }

    /**
     * 是否允许滑动返回
     */
    protected boolean canSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * 返回键: 回退栈中有多个Fragment时弹出一个, 否则交给 onNavigateBack
     */
    protected void handleBackPress() {
        // More than one, not more than zero: the last fragment is never popped here, so Back then
        // goes to onNavigateBack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            onNavigateBack();
        }
    }

    /**
     * 没有可以弹出的Fragment时调用, 默认按系统返回处理
     */
    protected void onNavigateBack() {
        super.onBackPressed();
    }
}
