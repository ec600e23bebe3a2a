/*
 * Loads the detail of one repair order for display. loadOrderDetail asks ProfileModel for the
 * order, composes the request with RxTransformers.applySchedulers bound to the lifecycle provider,
 * and sends the OrderDetail or the error text to ProfileView. ProfileModelImpl calls the same
 * getRepairDetail that RepairPresenter's fetchOrder uses, so both screens read the same data for
 * an order number.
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

import io.reactivex.Observable;

public class ProfilePresenter extends BasePresenter<ProfilePresenter.ProfileModel, ProfilePresenter.ProfileView> {

    public interface ProfileModel extends Model {

        /**
         * Takes the order number as a plain string.
         */
        Observable<ApiResponse<OrderDetail>> fetchOrderDetail(String orderNo);
    }

    public interface ProfileView extends BaseView {

        void showOrderDetail(OrderDetail orderDetail);
    }

    @Override
    protected ProfileModel createModel() {
        return new ProfileModelImpl();
    }

    public ProfilePresenter() {
    }

    /**
     * The order number goes to getRepairDetail, and the reply is read as an OrderDetail.
     */
    public void loadOrderDetail(String orderNo) {
        // orderNo is not checked, so a null or empty number goes straight to the model.
        getModel().fetchOrderDetail(orderNo)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<OrderDetail>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<OrderDetail> response) {
                        // A null response shows nothing; a null data field still reaches
                        // showOrderDetail.
                        if (response != null)
                            getView().showOrderDetail(response.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is not read, so network and other failures only show their
                        // message.
                        getView().showMessage(msg);
                    }
                });
    }


    /**
     * Public inner class tied to an enclosing ProfilePresenter instance.
     */
    public class ProfileModelImpl extends DefaultModel implements ProfileModel {

        @Override
        public Observable<ApiResponse<OrderDetail>> fetchOrderDetail(String orderNo) {
            return ApiClient.getApiService().getRepairDetail(orderNo);
        }
    }
}
