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
 * Presenter for three contact-status submissions. Each sends the contact phone plus one status
 * field. They differ only in endpoint, status key and the view method that receives the page.
 */
public class ContactStatus extends BasePresenter {

    public interface ContactStatusView extends BaseView {
        void showProcessStatus(RepairOrderPage repairOrderPage);

        void showRevisedProcessStatus(RepairOrderPage data);

        void showPaymentAuditStatus(RepairOrderPage repairOrderPage);
    }

    @Override
    protected Model createModel() {
        return createApiModel();
    }
    /**
     * Must return a ContactStatusApi, because all three submit methods cast getModel() to it.
     */
    protected ContactStatusApi createApiModel() {
        return new ContactStatusModel();
    }

    /** 联系状态提交 */
    public void updateProcessStatus(String contactPhone, String processStatus) {
        // Same body as reviseProcessStatus. Only the endpoint and the view callback differ, so
        // field changes belong in both.
        Map<String, Object> params = new HashMap<>();
        params.put("processStatus", processStatus);
        // The phone is sent as given, with no format or empty check here.
        params.put("contactPhone", contactPhone);

        ((ContactStatusApi) getModel()).requestProcessStatus(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> apiResponse) {
                        if (apiResponse != null) {
                            ((ContactStatusView) ContactStatus.this.getView()).showProcessStatus(apiResponse.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((ContactStatusView) ContactStatus.this.getView()).showMessage(msg);
                    }
                });
    }

    /** 联系状态提交(修订) */
    public void reviseProcessStatus(String contactPhone, String processStatus) {
        // The result goes to showRevisedProcessStatus, keeping revisions apart from first
        // submissions, which reach showProcessStatus.
        Map<String, Object> params = new HashMap<>();
        params.put("processStatus", processStatus);
        params.put("contactPhone", contactPhone);

        ((ContactStatusApi) getModel()).requestRevisedProcessStatus(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> apiResponse) {
                        if (apiResponse != null) {
                            ((ContactStatusView) ContactStatus.this.getView()).showRevisedProcessStatus(apiResponse.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((ContactStatusView) ContactStatus.this.getView()).showMessage(msg);
                    }
                });
    }

    /** 联系状态提交(审核阶段) */
    public void updatePaymentAuditStatus(String contactPhone, String paymentAuditStatus) {
        // This variant sends its status under "paymentAuditStatus", the same key
        // PaymentAudit.submitPaymentAudit uses, not "processStatus".
        Map<String, Object> params = new HashMap<>();
        params.put("paymentAuditStatus", paymentAuditStatus);
        params.put("contactPhone", contactPhone);

        ((ContactStatusApi) getModel()).requestPaymentAuditStatus(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> apiResponse) {
                        if (apiResponse != null) {
                            ((ContactStatusView) ContactStatus.this.getView()).showPaymentAuditStatus(apiResponse.data);
                        }
                    }

                    // The critical flag is ignored in all three callbacks.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((ContactStatusView) ContactStatus.this.getView()).showMessage(msg);
                    }
                });
    }

    public interface ContactStatusApi extends Model {
        /** 联系状态提交 */
        Observable<ApiResponse<RepairOrderPage>> requestProcessStatus(Map<String, Object> params);
        /** 联系状态提交(修订) */
        Observable<ApiResponse<RepairOrderPage>> requestRevisedProcessStatus(Map<String, Object> params);
        /** 联系状态提交(审核阶段) */
        Observable<ApiResponse<RepairOrderPage>> requestPaymentAuditStatus(Map<String, Object> params);
    }

    /**
     * Public but non-static, so each instance keeps a reference to the ContactStatus that built
     * it.
     */
    public class ContactStatusModel extends DefaultModel implements ContactStatusApi {

        @Override
        public Observable<ApiResponse<RepairOrderPage>> requestProcessStatus(Map<String, Object> params) {
            return ApiClient.getApiService().getRepairListV2(params);
        }

        @Override
        public Observable<ApiResponse<RepairOrderPage>> requestRevisedProcessStatus(Map<String, Object> params) {
            return ApiClient.getApiService().getMyWorkListV2(params);
        }

        @Override
        public Observable<ApiResponse<RepairOrderPage>> requestPaymentAuditStatus(Map<String, Object> params) {
            return ApiClient.getApiService().getFinanceListV2(params);
        }

    }

}
