package com.dorrodor.kdsa.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.BaseView;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView{

    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter must be attached before super.onCreate, because that call runs initData
        // and the other hooks that may use it.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showEmptyView() {
        // In this hierarchy an empty view means going to the login screen and finishing this one,
        // once: a screen already finishing has gone to login.
        if (!isFinishing())
            navigateToLogin();
    }
}
