/*
 * Adds delayed loading on top of BaseFragment. onViewCreated passes the saved state to the
 * abstract initData, and onActivityCreated marks the view as created and calls lazyLoad. After
 * that point, setUserVisibleHint forwards visibility changes to onLazyVisibilityChanged. Hints
 * that arrive before the view exists are dropped, not replayed.
 */
package com.dorrodor.kdsa.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isVisibleToUser; // 是否对用户可见

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 界面已经创建完成
        isViewCreated = true;
        // 判断是否可以加载数据
        lazyLoad();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This overload runs after onCreateView, so the no-argument initData from BaseFragment
        // runs first and this one second.
        initData(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 界面创建完成后才通知可见性变化
        if (isViewCreated) {
            onLazyVisibilityChanged(isVisibleToUser);
            this.isVisibleToUser = isVisibleToUser;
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
