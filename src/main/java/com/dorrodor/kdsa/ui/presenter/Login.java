/*
 * Logs a user in by sending a three-entry credential map through LoginApi to the ApiClient login
 * call, with schedulers applied by RxTransformers. The returned string token is handed to
 * LoginView.showToken, and failures go to showMessage.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.DefaultModel;
import com.dorrodor.kdsa.mvp.Model;
import com.dorrodor.kdsa.net.ApiResponse;
import com.dorrodor.kdsa.net.ResponseObserver;
import com.dorrodor.kdsa.rx.RxTransformers;
import com.dorrodor.kdsa.util.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class Login extends BasePresenter {

    public interface LoginView extends BaseView {
        void showToken(String token);
    }

    @Override
    protected Model createModel() {
        return createApiModel();
    }
    /**
     * login casts getModel() to LoginApi, so an override must return that type.
     */
    protected LoginApi createApiModel() {
        return new LoginModel();
    }

    public void login(String username, String password) {
        Map<String, Object> params = new HashMap<>();
        // The channel is fixed to "APP" on every call. Only username and password come from the
        // caller, and both are stored as given.
        params.put("channel", "APP");
        params.put("username", username);
        params.put("password", password);

        ((LoginApi) getModel()).requestLogin(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<String>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<String> apiResponse) {
                        // The token is passed through as is, so showToken receives null when the
                        // response carries no data.
                        if (apiResponse != null) {
                            ((LoginView) Login.this.getView()).showToken(apiResponse.data);
                        }
                    }

                    // The critical flag is not read. Every login failure is shown as a message.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((LoginView) Login.this.getView()).showMessage(msg);
                    }
                });
    }

    public interface LoginApi extends Model {
        Observable<ApiResponse<String>> requestLogin(Map<String, Object> params);
    }

    /**
     * A non-static inner class whose single method forwards the map unchanged to the service's
     * login call.
     */
    public class LoginModel extends DefaultModel implements LoginApi {

        @Override
        public Observable<ApiResponse<String>> requestLogin(Map<String, Object> params) {
            return ApiClient.getApiService().login(params);
        }

    }

}
