package com.dorrodor.kdsa.widget.qmui;

import android.view.View;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 项目的Fragment基类: 继承 RxFragment (RxTransformers 需要), 布局由子类的 onCreateView 提供
 */
public abstract class QMUIFragment extends RxFragment {

    protected int getTopBarHeight() {
        return 0;
    }

    protected abstract View getLazyView();
}
