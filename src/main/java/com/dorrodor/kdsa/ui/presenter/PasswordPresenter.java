/*
 * Changes the user's password. changePassword puts the old and new values into a map,
 * PasswordModelImpl sends it through the API service's setPassword call, and the returned UserInfo
 * or the error text goes to PasswordView. Neither value is checked here, so any comparison or
 * confirmation has to happen before the call.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.model.UserInfo;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.mvp.DefaultModel;
import com.dorrodor.kdsa.mvp.Model;
import com.dorrodor.kdsa.net.ApiResponse;
import com.dorrodor.kdsa.net.ResponseObserver;
import com.dorrodor.kdsa.rx.RxTransformers;
import com.dorrodor.kdsa.util.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PasswordPresenter extends BasePresenter<PasswordPresenter.PasswordModel, PasswordPresenter.PasswordView> {

    @Override
    protected PasswordModel createModel() {
        return new PasswordModelImpl();
    }

    public void changePassword(String oldPass, String newPass) {
        Map<String, Object> params = new HashMap<>();
        // The old value goes under oldPassword and the new one under password, so swapping the
        // arguments swaps what is sent.
        params.put("oldPassword", oldPass);
        params.put("password", newPass);

        getModel().changePassword(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<UserInfo>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        if (response != null) {
                            // Only a null wrapper is skipped, so showResult may get null UserInfo
                            // even after a successful call.
                            getView().showResult(response.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is not read; every kind of failure reaches showMessage the
                        // same way.
                        getView().showMessage(msg);

                    }
                });

    }

    public interface PasswordModel extends Model {

        Observable<ApiResponse<UserInfo>> changePassword(Map<String, Object> params);
    }

    public interface PasswordView extends BaseView {

        void showResult(UserInfo userInfo);
    }

    /**
     * Public inner class that can only be created through a PasswordPresenter instance, as
     * createModel does; it forwards to setPassword.
     */
    public class PasswordModelImpl extends DefaultModel implements PasswordModel {

        @Override
        public Observable<ApiResponse<UserInfo>> changePassword(Map<String, Object> params) {
            return ApiClient.getApiService().setPassword(params);
        }
    }
}
