/*
 * Handles review of one repair order: the presenter can load the order's details, approve the
 * order, or reject it with a reason, each as its own request through RepairModel. RepairModelImpl
 * forwards these to the API service's detail, adopt and reject calls. Each reply's data goes to
 * the matching RepairView method, and any failure's text goes to showMessage. Approval sends only
 * the order number, while rejection also sends the reason in a map under message.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.mvp.DefaultModel;
import com.dorrodor.kdsa.mvp.Model;
import com.dorrodor.kdsa.net.ApiResponse;
import com.dorrodor.kdsa.net.ResponseObserver;
import com.dorrodor.kdsa.rx.RxTransformers;
import com.dorrodor.kdsa.util.ApiClient;

import retrofit2.http.Path;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The type parameters tie getModel to RepairModel and getView to RepairView.
 */
public class RepairPresenter extends BasePresenter<RepairPresenter.RepairModel, RepairPresenter.RepairView> {

    public interface RepairModel extends Model {

        /**
         * Uses the same detail request as ProfilePresenter's fetchOrderDetail.
         */
        Observable<ApiResponse<OrderDetail>> fetchOrder(String orderNo);

        /**
         * The order number travels separately from the map, which holds only the rejection
         * message.
         */
        Observable<ApiResponse<String>> reject(String orderNo, Map<String, Object> params);

        /**
         * The annotation sits on the interface parameter; Java does not carry parameter
         * annotations over to the overriding approve in RepairModelImpl.
         */
        Observable<ApiResponse<String>> approve(@Path(value = "repairOderNo") String orderNo);
    }

    public interface RepairView extends BaseView {

        /**
         * Receives the order's details and may get null data.
         */
        void showOrder(OrderDetail orderDetail);

        /**
         * Receives the server's string reply to a rejection.
         */
        void showRejected(String result);

        /**
         * Receives the server's string reply to an approval.
         */
        void showApproved(String reply);
    }

    @Override
    protected RepairModel createModel() {
        // Supplies RepairModelImpl as this presenter's model.
        return new RepairModelImpl();
    }

    public RepairPresenter() {
    }

    /**
     * approveOrder, rejectOrder and loadOrder are independent calls; nothing orders their replies at
     * the view.
     */
    public void approveOrder(String orderNo) {
        // Nothing is checked first, so calling approveOrder twice sends two approval requests.
        getModel().approve(orderNo)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<String>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        // A null response shows nothing; a null data field still reaches
                        // showApproved.
                        if (response != null)
                            getView().showApproved(response.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showMessage(msg);
                    }
                });
    }

    public void rejectOrder(String orderNo, String reason) {
        Map<String, Object> params = new HashMap<>();
        // The reason is sent under the message key; a null or empty reason is not refused here.
        params.put("message", reason);

        // The order number and the reason map go separately to the model, which hands both to
        // rejectRepair.
        getModel().reject(orderNo, params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<String>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        // A null response shows nothing; a null data field still reaches
                        // showRejected.
                        if (response != null)
                            getView().showRejected(response.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showMessage(msg);
                    }
                });
    }

    public void loadOrder(String orderNo) {
        // Fetches through getRepairDetail and reads the reply as OrderDetail.
        getModel().fetchOrder(orderNo)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<OrderDetail>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDetail> response) {
                        // Only a null wrapper is skipped, so showOrder can receive null data.
                        if (response != null)
                            getView().showOrder(response.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is not read in any of the three handlers, so every failure is
                        // shown the same way.
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * Public inner class; each instance belongs to a RepairPresenter and only forwards calls to
     * ApiClient.
     */
    public class RepairModelImpl extends DefaultModel implements RepairModel {

        @Override
        public Observable<ApiResponse<OrderDetail>> fetchOrder(String orderNo) {
            // Same call as ProfileModelImpl.fetchOrderDetail.
            return ApiClient.getApiService().getRepairDetail(orderNo);
        }

        @Override
        public Observable<ApiResponse<String>> reject(String orderNo, Map<String, Object> params) {
            // Both arguments pass through to rejectRepair unchanged.
            return ApiClient.getApiService().rejectRepair(orderNo, params);
        }

        @Override
        public Observable<ApiResponse<String>> approve(String orderNo) {
            // Approval maps to adoptRepair on the API service.
            return ApiClient.getApiService().adoptRepair(orderNo);
        }
    }
}
