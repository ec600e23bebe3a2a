/*
 * Base RxJava observer for API calls that turns each ApiResponse or error into one of three
 * outcomes: onSuccess for code 200, the view's showEmptyView for 401, and onFailure with a message
 * for everything else. When showLoading is set, the view's loading indicator is shown on subscribe
 * and hidden on completion or error. Subclasses supply onSuccess and onFailure; the view may be
 * null, in which case no indicator appears and a 401 body reaches neither callback.
 */
package com.dorrodor.kdsa.net;

import com.dorrodor.kdsa.mvp.BaseView;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 统一处理接口返回: 200 回调onSuccess, 401 交给view的showEmptyView(跳转登录), 其他回调onFailure.
 * Fields are private on purpose: presenters call their own getView() inside the anonymous
 * subclasses, so this class must not declare members they would bind to.
 */
public abstract class ResponseObserver<T> implements Observer<ApiResponse<T>> {

    private static final int CODE_SUCCESS = 200;
    private static final int CODE_LOGIN_EXPIRED = 401;

    private final BaseView baseView;
    private final boolean showLoading;

    public ResponseObserver(BaseView view, boolean showLoading) {
        this.baseView = view;
        this.showLoading = showLoading;
    }

    public ResponseObserver(BaseView view) {
        this(view, false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading && baseView != null) {
            baseView.showLoading();
        }
    }

    @Override
    public void onNext(ApiResponse<T> response) {
        // Only the body's code is checked here: an HTTP 200 reply whose body carries, say, 500
        // goes to onFailure with the server's message and isNetError false.
        if (response.code == CODE_SUCCESS) {
            onSuccess(response);
        } else if (response.code == CODE_LOGIN_EXPIRED) {
            if (baseView != null) {
                baseView.showEmptyView();
            }
        } else {
            onFailure(response.message, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // RxJava delivers either onError or onComplete, not both, so the indicator has to be
        // hidden here as well.
        if (showLoading && baseView != null) {
            baseView.hideLoading();
        }
        if (e instanceof HttpException) {
            // With no view, a 401 status falls through to onFailure as "服务器异常(401)"; any other
            // status, e.g. 500, gives "服务器异常(500)" with isNetError true.
            if (((HttpException) e).code() == CODE_LOGIN_EXPIRED && baseView != null) {
                baseView.showEmptyView();
            } else {
                onFailure("服务器异常(" + ((HttpException) e).code() + ")", true);
            }
        } else if (e instanceof IOException) {
            // Connection failures and timeouts arrive as IOException, the other case flagged as a
            // network error.
            onFailure("网络异常, 请检查网络连接", true);
        } else {
            // Anything else, such as a body Gson cannot parse, is reported with isNetError false.
            onFailure("数据异常: " + e.getMessage(), false);
        }
    }

    @Override
    public void onComplete() {
        if (showLoading && baseView != null) {
            baseView.hideLoading();
        }
    }

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onFailure(String msg, boolean isNetError);
}
