/*
 * Loads one page of the user's work orders for a processing status. loadMyOrders builds a map of
 * status, fixed limit and page number, casts getModel() to ProcessStatusApi, applies
 * RxTransformers.applySchedulers with the lifecycle provider, and subscribes a ResponseObserver.
 * ProcessStatusModel forwards the map to getMyWorkList.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.DefaultModel;
import com.dorrodor.kdsa.mvp.Model;
import com.dorrodor.kdsa.model.RepairOrderPage;
import com.dorrodor.kdsa.net.ApiResponse;
import com.dorrodor.kdsa.net.ResponseObserver;
import com.dorrodor.kdsa.rx.RxTransformers;
import com.dorrodor.kdsa.util.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter that loads my orders of one processing status and passes the page to its view.
 */
public class ProcessStatus extends BasePresenter {

    /**
     * The view must implement this interface, because both handlers cast getView() to it.
     */
    public interface ProcessStatusView extends BaseView {
        void showMyOrders(RepairOrderPage repairOrderPage);
    }

    @Override
    protected Model createModel() {
        return createApiModel();
    }
    /**
     * Must return a ProcessStatusApi, because loadMyOrders casts getModel() to it. Any
     * other type fails with ClassCastException.
     */
    protected ProcessStatusApi createApiModel() {
        return new ProcessStatusModel();
    }

    public void loadMyOrders(String processStatus, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The value goes in unchanged, null included.
        params.put("processStatus", processStatus);
        // The limit is always 10. The page number comes unchanged from the caller, so pageNo 2
        // sends page=2 with limit=10.
        params.put("limit", 10);
        params.put("page", pageNo);

        ((ProcessStatusApi) getModel()).requestMyOrders(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> apiResponse) {
                        // A null data field in the response still reaches showMyOrders. Only a
                        // null response is dropped.
                        if (apiResponse != null) {
                            ((ProcessStatusView) ProcessStatus.this.getView()).showMyOrders(apiResponse.data);
                        }
                    }

                    // Failures ignore the critical flag and go to showMessage.
                    @Override
                    public void onFailure(String msg, boolean critical) {

                        ((ProcessStatusView) ProcessStatus.this.getView()).showMessage(msg);
                    }
                });
    }

    public interface ProcessStatusApi extends Model {
        /** 按处理状态获取我的工单 */
        Observable<ApiResponse<RepairOrderPage>> requestMyOrders(Map<String, Object> params);
    }

    /**
     * A package-private, non-static inner class that forwards the map to the service without
     * changing it.
     */
    class ProcessStatusModel extends DefaultModel implements ProcessStatusApi {

        @Override
        public Observable<ApiResponse<RepairOrderPage>> requestMyOrders(Map<String, Object> params) {
            // Uses getMyWorkList, where ContactStatus.searchMyOrders uses getMyWorkListV2.
            return ApiClient.getApiService().getMyWorkList(params);
        }

    }

}
