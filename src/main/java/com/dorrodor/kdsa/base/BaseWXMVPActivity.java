package com.dorrodor.kdsa.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.BaseView;

/**
 * Base for screens built on RxAppCompatActivity instead of BaseActivity. It creates the presenter
 * from createPresenter and attaches this view before super.onCreate, and it detaches the view
 * after super.onDestroy. A null presenter is allowed and skipped at both ends.
 */
public abstract class BaseWXMVPActivity<T extends BasePresenter> extends RxAppCompatActivity implements BaseView {

    protected T presenter;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate and before context is set, so createPresenter cannot use
        // context.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        super.onCreate(savedInstanceState);
        context = this;
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
