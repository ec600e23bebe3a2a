/*
 * Drives the home screen. Each of the three load methods fetches one resource through HomeModel,
 * composes it with RxTransformers.applySchedulers bound to the lifecycle provider, and hands the
 * reply's data to the matching HomeView method, or the error text to showMessage. HomeModelImpl,
 * supplied by createModel, forwards each fetch to the shared API service, so the presenter itself
 * never builds requests. The three loads are independent of each other, and their replies may
 * reach the view in any order.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.model.AppVersion;
import com.dorrodor.kdsa.model.HomeInfo;
import com.dorrodor.kdsa.model.OrderStatsContainer;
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

/**
 * The type parameters tie getModel to HomeModel and getView to HomeView, so calls on them need no
 * casts.
 */
public class HomePresenter extends BasePresenter<HomePresenter.HomeModel, HomePresenter.HomeView> {

    /**
     * Data source for the presenter; each method returns an Observable of the API reply wrapper
     * for one request.
     */
    public interface HomeModel extends Model {

        Observable<ApiResponse<HomeInfo>> fetchHome();

        Observable<ApiResponse<OrderStatsContainer>> fetchCounts();

        /**
         * The map is passed through to getLatestVersion unchanged; here it carries appType and
         * platformType.
         */
        Observable<ApiResponse<AppVersion>> fetchLatestVersion(Map<String, Object> params);
    }

    /**
     * Screen callbacks; failures use showMessage, which comes from BaseView.
     */
    public interface HomeView extends BaseView {

        void showCounts(OrderStatsContainer counts);

        void showLatestVersion(AppVersion appVersion);

        void showHome(HomeInfo homeInfo);
    }

    @Override
    protected HomeModel createModel() {
        // Supplies HomeModelImpl as this presenter's model.
        return new HomeModelImpl();
    }

    public HomePresenter() {
    }

    public void loadHome() {
        // Nothing is sent until subscribe, and compose comes before it so that the transformer
        // wraps the whole request.
        getModel().fetchHome()
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<HomeInfo>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<HomeInfo> response) {
                        // Only the wrapper is null-checked, so showHome must accept null data.
                        if (response != null) {
                            getView().showHome(response.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is not read; network errors and other failures both end up in
                        // showMessage.
                        getView().showMessage(msg);
                    }
                });
    }

    public void loadCounts() {

        // Same flow as loadHome, but the order statistics go to showCounts.
        getModel().fetchCounts()
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<OrderStatsContainer>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<OrderStatsContainer> response) {
                        if (response != null) {
                            getView().showCounts(response.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showMessage(msg);
                    }
                });
    }

    public void loadLatestVersion() {
        // A new map is built on every call, so each check sends the same two entries.
        Map<String, Object> params = new HashMap<>();
        // Both values are fixed; the reply is read as an AppVersion passed to showLatestVersion.
        params.put("appType", "KDSAdmin");
        params.put("platformType", "android");

        getModel().fetchLatestVersion(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<AppVersion>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<AppVersion> response) {
                        // A null response shows nothing; a null data field still reaches
                        // showLatestVersion.
                        if (response != null)
                            getView().showLatestVersion(response.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * Non-static inner class, so each instance holds a reference to its HomePresenter; it only
     * forwards calls to ApiClient.
     */
    class HomeModelImpl extends DefaultModel implements HomeModel {

        @Override
        public Observable<ApiResponse<HomeInfo>> fetchHome() {
            // Home data comes from getUserInfo and is read as HomeInfo.
            return ApiClient.getApiService().getUserInfo();
        }

        @Override
        public Observable<ApiResponse<OrderStatsContainer>> fetchCounts() {
            // Counts come from getStatsAggr and are read as OrderStatsContainer.
            return ApiClient.getApiService().getStatsAggr();
        }

        @Override
        public Observable<ApiResponse<AppVersion>> fetchLatestVersion(Map<String, Object> params) {
            return ApiClient.getApiService().getLatestVersion(params);
        }
    }
}
