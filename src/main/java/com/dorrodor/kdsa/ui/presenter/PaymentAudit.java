/*
 * Loads one page of finance orders for a payment audit status. loadFinanceOrders builds a map of
 * status, fixed limit and page number, casts getModel() to PaymentAuditApi, applies
 * RxTransformers.applySchedulers with the lifecycle provider, and subscribes a ResponseObserver.
 * PaymentAuditModel sends the map to getFinanceList.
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
 * Presenter that loads finance orders of one payment audit status and passes the page to a
 * PaymentAuditView.
 */
public class PaymentAudit extends BasePresenter {

    /**
     * The success handler casts getView() to this interface, so the attached view must implement
     * it.
     */
    public interface PaymentAuditView extends BaseView {
        void showFinanceOrders(RepairOrderPage repairOrderPage);
    }

    @Override
    protected Model createModel() {
        return createApiModel();
    }
    /**
     * createModel returns this, and loadFinanceOrders casts getModel() to PaymentAuditApi. An
     * override must return that type, or the cast throws ClassCastException.
     */
    protected PaymentAuditApi createApiModel() {
        return new PaymentAuditModel();
    }

    public void loadFinanceOrders(String paymentAuditStatus, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // The status string is put in unchanged, null included.
        params.put("paymentAuditStatus", paymentAuditStatus);
        // The page size is fixed at 10 on every call, and the caller cannot change it.
        params.put("limit", 10);
        // pageNo is sent unchanged. For example, pageNo 3 sends page=3 with limit=10, so moving
        // through results means calling again with the next number.
        params.put("page", pageNo);

        ((PaymentAuditApi) getModel()).requestFinanceOrders(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> apiResponse) {
                        // Only a null response is skipped, so a null page can still reach
                        // showFinanceOrders.
                        if (apiResponse != null) {
                            ((PaymentAuditView) PaymentAudit.this.getView()).showFinanceOrders(apiResponse.data);
                        }
                    }

                    // Any failure, critical or not, is shown through showMessage.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((PaymentAuditView) PaymentAudit.this.getView()).showMessage(msg);
                    }
                });
    }

    public interface PaymentAuditApi extends Model {
        /** 按审核状态获取财务订单 */
        Observable<ApiResponse<RepairOrderPage>> requestFinanceOrders(Map<String, Object> params);
    }

    /**
     * A package-private, non-static inner class, so only code in this package can name it, and
     * each instance holds its presenter.
     */
    class PaymentAuditModel extends DefaultModel implements PaymentAuditApi {

        @Override
        public Observable<ApiResponse<RepairOrderPage>> requestFinanceOrders(Map<String, Object> params) {
            // Uses getFinanceList, not the getFinanceListV2 call that ContactStatus uses for its
            // phone search.
            return ApiClient.getApiService().getFinanceList(params);
        }

    }

}
