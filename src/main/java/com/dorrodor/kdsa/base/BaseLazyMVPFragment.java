package com.dorrodor.kdsa.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.BaseView;

/**
 * Same lazy flow as BaseLazyFragment, plus a presenter.
 */
public abstract class BaseLazyMVPFragment<T extends BasePresenter> extends BaseFragment implements BaseView{

    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isVisibleToUser; // 是否对用户可见

    protected T presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 界面已经创建完成
        isViewCreated = true;
        // 判断是否可以加载数据
        lazyLoad();
    }

    protected abstract T createPresenter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after onCreateView, so initWidget, initViews and the no-arg
        // initData cannot use it. A new one is created each time the view is created, and the one
        // it replaces is detached first.
        if (presenter != null)
            presenter.detachView();
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        initData(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 界面创建完成后才通知可见性变化
        if (isViewCreated) {
            // Visibility hints that arrive before onActivityCreated are ignored.
            onLazyVisibilityChanged(isVisibleToUser);
            this.isVisibleToUser = isVisibleToUser;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detached in onDestroy, not onDestroyView.
            presenter.detachView();
        }
    }

    public abstract void onLazyVisibilityChanged(boolean isVisible);

    @Override
    protected View getLazyView() {
        return null;
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void lazyLoad();
}
