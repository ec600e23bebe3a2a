/*
 * Drives an after-sale screen that loads a department list, loads one order's detail by order
 * number, and submits an after-sale id against an order. Each public method builds its arguments,
 * casts getModel() to AfterSaleApi to get an Observable from the ApiClient service, applies
 * RxTransformers.applySchedulers with the presenter's lifecycle provider, and subscribes a
 * ResponseObserver. On success, apiResponse.data goes to one AfterSaleView method. On failure, the
 * message goes to showMessage.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.DefaultModel;
import com.dorrodor.kdsa.mvp.Model;
import com.dorrodor.kdsa.model.DepartmentInfo;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.RepairOrder;
import com.dorrodor.kdsa.net.ApiResponse;
import com.dorrodor.kdsa.net.ResponseObserver;
import com.dorrodor.kdsa.rx.RxTransformers;
import com.dorrodor.kdsa.util.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSale extends BasePresenter {

    /**
     * Every result handler casts getView() to this interface, so the attached view must implement
     * it or a ClassCastException is thrown.
     */
    public interface AfterSaleView extends BaseView {
        void showAfterSales(List<DepartmentInfo> data);

        void showAfterSaleDetail(OrderDetail data);

        void showAfterSaleUpdate(RepairOrder data);
    }

    @Override
    protected Model createModel() {
        return createApiModel();
    }
    /**
     * createModel delegates here, and the three request methods cast getModel() to AfterSaleApi,
     * so an override must return that type.
     */
    protected AfterSaleApi createApiModel() {
        return new AfterSaleModel();
    }

    /**
     * Takes no input. The department list from getDepartments is handed whole to showAfterSales.
     */
    public void loadAfterSales() {
        ((AfterSaleApi) getModel()).requestAfterSales()
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<List<DepartmentInfo>>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<List<DepartmentInfo>> apiResponse) {
                        // Only a null response is filtered out. A null data field still reaches
                        // showAfterSales.
                        if (apiResponse != null) {
                            ((AfterSaleView) AfterSale.this.getView()).showAfterSales(apiResponse.data);
                        }
                    }

                    // The critical flag is not read, so every failure is shown the same way as a
                    // plain message.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((AfterSaleView) AfterSale.this.getView()).showMessage(msg);
                    }
                });
    }

    /**
     * The order number goes to the same detail endpoint that FeeSubmit.loadDetail uses, so the
     * view receives an OrderDetail rather than an after-sale type.
     */
    public void loadAfterSaleDetail(String orderNo) {
        ((AfterSaleApi) getModel()).requestAfterSaleDetail(orderNo)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<OrderDetail>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<OrderDetail> apiResponse) {
                        // As in the list load, only the response object is null-checked, so
                        // showAfterSaleDetail can receive null data.
                        if (apiResponse != null) {
                            ((AfterSaleView) AfterSale.this.getView()).showAfterSaleDetail(apiResponse.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((AfterSaleView) AfterSale.this.getView()).showMessage(msg);
                    }
                });
    }

    /**
     * The order number travels as its own argument, while the staff ids go inside the map.
     * Swapping them changes the request.
     */
    public void submitAfterSale(String afterSaleId, String orderNo) {
        // The map holds a single entry. The order number is not added to it, because
        // dispatchRepair takes the order number as a separate argument.
        Map<String, Object> params = new HashMap<>();
        // The id is stored as given, null included.
        params.put("afterSaleId", afterSaleId);
        ((AfterSaleApi) getModel()).requestAfterSaleUpdate(orderNo, params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrder>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrder> apiResponse) {
                        // The RepairOrder returned by dispatchRepair is what the view receives as
                        // the update result.
                        if (apiResponse != null) {
                            ((AfterSaleView) AfterSale.this.getView()).showAfterSaleUpdate(apiResponse.data);
                        }
                    }

                    // Failures from the update share the single showMessage path with the two
                    // loads.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((AfterSaleView) AfterSale.this.getView()).showMessage(msg);
                    }
                });
    }



    /**
     * Kept as an interface so createApiModel can return another implementation. The presenter
     * depends only on these three signatures.
     */
    public interface AfterSaleApi extends Model {
        /** 售后列表 */
        Observable<ApiResponse<List<DepartmentInfo>>> requestAfterSales();
        /** 售后详情 */
        Observable<ApiResponse<OrderDetail>> requestAfterSaleDetail(String orderNo);
        /** 售后处理 */
        Observable<ApiResponse<RepairOrder>> requestAfterSaleUpdate(String orderNo, Map<String, Object> params);
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing presenter.
     * Every method forwards its arguments unchanged to one ApiClient service call.
     */
    public class AfterSaleModel extends DefaultModel implements AfterSaleApi {

        @Override
        public Observable<ApiResponse<List<DepartmentInfo>>> requestAfterSales() {
            // Although the presenter method is named for after-sales, the list comes from
            // getDepartments and is typed as DepartmentInfo.
            return ApiClient.getApiService().getDepartments();
        }

        @Override
        public Observable<ApiResponse<OrderDetail>> requestAfterSaleDetail(String orderNo) {
            // The detail request passes only the order number, to getRepairInfo.
            return ApiClient.getApiService().getRepairInfo(orderNo);
        }

        @Override
        public Observable<ApiResponse<RepairOrder>> requestAfterSaleUpdate(String orderNo, Map<String, Object> params) {
            // Both the order number and the map reach dispatchRepair unchanged.
            return ApiClient.getApiService().dispatchRepair(orderNo, params);
        }

    }

}
