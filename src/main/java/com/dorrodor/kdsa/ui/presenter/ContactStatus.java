/*
 * Runs three order searches filtered by contact phone and one status value. Each search builds a
 * two-entry map, casts getModel() to ContactStatusApi, applies RxTransformers.applySchedulers with
 * the lifecycle provider, and subscribes a ResponseObserver. ContactStatusModel sends the
 * all-orders, my-orders and finance searches to getRepairListV2, getMyWorkListV2 and
 * getFinanceListV2. Each result page goes to the matching ContactStatusView method, and each
 * failure goes to showMessage.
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
 * Presenter for three order searches by contact phone. Each sends the contact phone plus one status
 * field. They differ only in endpoint, status key and the view method that receives the page.
 */
public class ContactStatus extends BasePresenter {

    /**
     * Every handler casts getView() to this interface. A view that does not implement it fails
     * with ClassCastException when the first response arrives.
     */
    public interface ContactStatusView extends BaseView {
        void showAllOrders(RepairOrderPage repairOrderPage);

        void showMyOrders(RepairOrderPage data);

        void showFinanceOrders(RepairOrderPage repairOrderPage);
    }

    @Override
    protected Model createModel() {
        return createApiModel();
    }
    /**
     * Must return a ContactStatusApi, because all three search methods cast getModel() to it.
     */
    protected ContactStatusApi createApiModel() {
        return new ContactStatusModel();
    }

    /** 按手机号搜索所有订单 */
    public void searchAllOrders(String contactPhone, String processStatus) {
        // Same body as searchMyOrders. Only the endpoint and the view callback differ, so
        // field changes belong in both.
        Map<String, Object> params = new HashMap<>();
        // Both values are stored as given, null included. Unlike ProcessStatus.loadMyOrders, no
        // limit or page keys are added here.
        params.put("processStatus", processStatus);
        params.put("contactPhone", contactPhone);

        ((ContactStatusApi) getModel()).requestAllOrders(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> apiResponse) {
                        // Only a null response is skipped, so showAllOrders can receive a null
                        // page.
                        if (apiResponse != null) {
                            ((ContactStatusView) ContactStatus.this.getView()).showAllOrders(apiResponse.data);
                        }
                    }

                    // The critical flag is ignored, and every failure becomes a message on the
                    // view.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((ContactStatusView) ContactStatus.this.getView()).showMessage(msg);
                    }
                });
    }

    /** 按手机号搜索我的工单 */
    public void searchMyOrders(String contactPhone, String processStatus) {
        // The result goes to showMyOrders, keeping my orders apart from all orders, which reach
        // showAllOrders.
        Map<String, Object> params = new HashMap<>();
        params.put("processStatus", processStatus);
        // The two keys differ, so neither put replaces the other and the map always holds exactly
        // two entries.
        params.put("contactPhone", contactPhone);

        ((ContactStatusApi) getModel()).requestMyOrders(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> apiResponse) {
                        // A null page in the response is still passed on to showMyOrders.
                        if (apiResponse != null) {
                            ((ContactStatusView) ContactStatus.this.getView()).showMyOrders(apiResponse.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((ContactStatusView) ContactStatus.this.getView()).showMessage(msg);
                    }
                });
    }

    /** 按手机号搜索财务订单 */
    public void searchFinanceOrders(String contactPhone, String paymentAuditStatus) {
        // This variant sends its status under "paymentAuditStatus", the same key
        // PaymentAudit.loadFinanceOrders uses, not "processStatus".
        Map<String, Object> params = new HashMap<>();
        // The value is put unchanged, null included, and no processStatus key is sent alongside
        // it.
        params.put("paymentAuditStatus", paymentAuditStatus);
        params.put("contactPhone", contactPhone);

        ((ContactStatusApi) getModel()).requestFinanceOrders(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> apiResponse) {
                        // showFinanceOrders is called through ContactStatusView here, although
                        // PaymentAuditView declares a method with the same name and argument.
                        if (apiResponse != null) {
                            ((ContactStatusView) ContactStatus.this.getView()).showFinanceOrders(apiResponse.data);
                        }
                    }

                    // This failure path is the same as in the other two searches.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((ContactStatusView) ContactStatus.this.getView()).showMessage(msg);
                    }
                });
    }

    /**
     * All three methods take the same map and return a RepairOrderPage, so the searches differ
     * only in which method they call.
     */
    public interface ContactStatusApi extends Model {
        /** 按手机号搜索所有订单 */
        Observable<ApiResponse<RepairOrderPage>> requestAllOrders(Map<String, Object> params);
        /** 按手机号搜索我的工单 */
        Observable<ApiResponse<RepairOrderPage>> requestMyOrders(Map<String, Object> params);
        /** 按手机号搜索财务订单 */
        Observable<ApiResponse<RepairOrderPage>> requestFinanceOrders(Map<String, Object> params);
    }

    /**
     * A non-static inner class holding a reference to its presenter. Each method forwards the map
     * unchanged to a V2 service call, whereas PaymentAudit and ProcessStatus call getFinanceList
     * and getMyWorkList instead.
     */
    public class ContactStatusModel extends DefaultModel implements ContactStatusApi {

        @Override
        public Observable<ApiResponse<RepairOrderPage>> requestAllOrders(Map<String, Object> params) {
            // The all-orders search goes to getRepairListV2.
            return ApiClient.getApiService().getRepairListV2(params);
        }

        @Override
        public Observable<ApiResponse<RepairOrderPage>> requestMyOrders(Map<String, Object> params) {
            // The my-orders search goes to getMyWorkListV2.
            return ApiClient.getApiService().getMyWorkListV2(params);
        }

        @Override
        public Observable<ApiResponse<RepairOrderPage>> requestFinanceOrders(Map<String, Object> params) {
            // The finance search goes to getFinanceListV2.
            return ApiClient.getApiService().getFinanceListV2(params);
        }

    }

}
