/*
 * Loads one order's detail and submits its repair fees. Both methods cast getModel() to
 * FeeSubmitApi, apply RxTransformers.applySchedulers with the lifecycle provider, and subscribe a
 * ResponseObserver that hands apiResponse.data to a FeeSubmitView method or sends the failure
 * message to showMessage. The detail call goes to getRepairDetail. The fee submission sends a map
 * to chargeRepairFee with the order id as a separate argument.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.DefaultModel;
import com.dorrodor.kdsa.mvp.Model;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.RepairFeeDetail;
import com.dorrodor.kdsa.net.ApiResponse;
import com.dorrodor.kdsa.net.ResponseObserver;
import com.dorrodor.kdsa.rx.RxTransformers;
import com.dorrodor.kdsa.util.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FeeSubmit extends BasePresenter {

    /**
     * Both result handlers cast getView() to this type, so the view must implement it.
     */
    public interface FeeSubmitView extends BaseView {
        void showDetail(OrderDetail data);

        void showFeeSubmit(RepairFeeDetail data);
    }

    @Override
    protected Model createModel() {
        return createApiModel();
    }
    /**
     * An override must return a FeeSubmitApi, because both public methods cast getModel() to it.
     */
    protected FeeSubmitApi createApiModel() {
        return new FeeSubmitModel();
    }

    /**
     * The order id is the only request argument. The OrderDetail reaches showDetail even when its
     * data field is null, because only the response itself is checked.
     */
    public void loadDetail(String orderId) {
        ((FeeSubmitApi) getModel()).requestDetail(orderId)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<OrderDetail>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<OrderDetail> apiResponse) {
                        if (apiResponse != null) {
                            ((FeeSubmitView) FeeSubmit.this.getView()).showDetail(apiResponse.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((FeeSubmitView) FeeSubmit.this.getView()).showMessage(msg);
                    }
                });
    }

    /**
     * The order id does not go into the map. It travels beside the map to chargeRepairFee.
     */
    public void submitFees(String orderId, String materialNos, boolean underWarranty, String timeFee,
                           String travelFee, String expressFee, String otherFee) {
        Map<String, Object> params = new HashMap<>();
        params.put("materialNos", materialNos);
        // The boolean is autoboxed to Boolean while the fee values stay strings, so the map mixes
        // value types.
        params.put("underWarranty", underWarranty);
        // Two keys differ from their parameter names: timeFee is sent as "timeCost" and travelFee
        // as "travelExpense". A caller reading the server fields should look for those key names.
        params.put("timeCost", timeFee);
        params.put("travelExpense", travelFee);
        params.put("expressFee", expressFee);
        params.put("otherFee", otherFee);

        ((FeeSubmitApi) getModel()).requestFeeSubmit(orderId, params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairFeeDetail>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairFeeDetail> apiResponse) {
                        // The RepairFeeDetail returned for the submission is passed to
                        // showFeeSubmit as is.
                        if (apiResponse != null) {
                            ((FeeSubmitView) FeeSubmit.this.getView()).showFeeSubmit(apiResponse.data);
                        }
                    }

                    // Failures of the submit share the single showMessage path with the detail
                    // load, and the critical flag is not read.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((FeeSubmitView) FeeSubmit.this.getView()).showMessage(msg);
                    }
                });
    }

    public interface FeeSubmitApi extends Model {
        /** 订单详情 */
        Observable<ApiResponse<OrderDetail>> requestDetail(String orderId);
        /** 维修费用提交 */
        Observable<ApiResponse<RepairFeeDetail>> requestFeeSubmit(String orderId, Map<String, Object> params);
    }

    /**
     * A non-static inner class tied to its presenter. Each method forwards its arguments unchanged
     * to one ApiClient service call.
     */
    public class FeeSubmitModel extends DefaultModel implements FeeSubmitApi {

        @Override
        public Observable<ApiResponse<RepairFeeDetail>> requestFeeSubmit(String orderId, Map<String, Object> params) {
            // The order id and the fee map reach chargeRepairFee unchanged.
            return ApiClient.getApiService().chargeRepairFee(orderId, params);
        }

        @Override
        public Observable<ApiResponse<OrderDetail>> requestDetail(String orderId) {
            return ApiClient.getApiService().getRepairDetail(orderId);
        }

    }

}
