/*
 * Uploads a single JPEG photo and separately submits before and after repair photo values for an
 * order. Both methods cast getModel() to RepairPhotoApi, apply RxTransformers.applySchedulers with
 * the lifecycle provider, and subscribe a ResponseObserver. The upload returns a string that goes
 * to showUploadedUrl. The submission goes to completeOrder, and its RepairOrderSummary goes to
 * showRepairPhotos. Failures go to showMessage. The two methods do not call each other, so the
 * caller decides what to pass to submitRepairPhotos.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.mvp.DefaultModel;
import com.dorrodor.kdsa.mvp.Model;
import com.dorrodor.kdsa.model.RepairOrderSummary;
import com.dorrodor.kdsa.net.ApiResponse;
import com.dorrodor.kdsa.net.ResponseObserver;
import com.dorrodor.kdsa.rx.RxTransformers;
import com.dorrodor.kdsa.util.ApiClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RepairPhoto extends BasePresenter {

    /**
     * Both success handlers cast getView() to this interface, so the attached view must implement
     * it.
     */
    public interface RepairPhotoView extends BaseView {
        void showUploadedUrl(String data);

        void showRepairPhotos(RepairOrderSummary data);
    }

    @Override
    protected Model createModel() {
        return createApiModel();
    }
    /**
     * An override must return a RepairPhotoApi, since both public methods cast getModel() to it.
     */
    protected RepairPhotoApi createApiModel() {
        return new RepairPhotoModel();
    }

    /**
     * The upload passes null as the type argument, so only the file part is supplied. Its
     * ResponseObserver uses the one-argument constructor, unlike every other request in these
     * presenters.
     */
    public void uploadPhoto(File photo) {
        // The form field is "file". The file name is the current time in milliseconds plus ".jpg",
        // and the media type is image/jpeg regardless of the file's actual contents.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file",
                Calendar.getInstance().getTimeInMillis() + ".jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), photo));

        ((RepairPhotoApi) getModel()).requestUpload(null, body)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<String>(getView()) {

                    @Override
                    public void onSuccess(ApiResponse<String> apiResponse) {
                        // The string in data is passed to showUploadedUrl as is, null included.
                        if (apiResponse != null) {
                            ((RepairPhotoView) RepairPhoto.this.getView()).showUploadedUrl(apiResponse.data);
                        }
                    }

                    // Upload failures are shown as messages, and the critical flag is not read.
                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((RepairPhotoView) RepairPhoto.this.getView()).showMessage(msg);
                    }
                });
    }

    /**
     * The order id travels beside the map, and the map holds only the two photo values.
     */
    public void submitRepairPhotos(String orderId, String afterPhoto, String beforePhotos) {
        Map<String, Object> params = new HashMap<>();
        // Both values are stored as given, null included. The after value goes under
        // "afterRepairPics" and the before value under "beforeRepairPics".
        params.put("afterRepairPics", afterPhoto);
        params.put("beforeRepairPics", beforePhotos);

        ((RepairPhotoApi) getModel()).requestRepairPhotos(orderId, params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderSummary>(getView(), true) {

                    @Override
                    public void onSuccess(ApiResponse<RepairOrderSummary> apiResponse) {
                        // A null summary in the response still reaches showRepairPhotos. Only a
                        // null response is skipped.
                        if (apiResponse != null) {
                            ((RepairPhotoView) RepairPhoto.this.getView()).showRepairPhotos(apiResponse.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean critical) {
                        ((RepairPhotoView) RepairPhoto.this.getView()).showMessage(msg);
                    }
                });
    }

    public interface RepairPhotoApi extends Model {
        /** 图片上传 */
        Observable<ApiResponse<String>> requestUpload(RequestBody type, MultipartBody.Part file);
        /** 维修中上传图片接口 */
        Observable<ApiResponse<RepairOrderSummary>> requestRepairPhotos(String orderId, Map<String, Object> params);
    }

    /**
     * A non-static inner class. Each method forwards its arguments unchanged to one ApiClient
     * service call.
     */
    public class RepairPhotoModel extends DefaultModel implements RepairPhotoApi {

        @Override
        public Observable<ApiResponse<String>> requestUpload(RequestBody type, MultipartBody.Part file) {
            // Passes the type part, which is null when called from uploadPhoto, and the file part
            // through to the service's uploadPhoto.
            return ApiClient.getApiService().uploadPhoto(type, file);
        }

        @Override
        public Observable<ApiResponse<RepairOrderSummary>> requestRepairPhotos(String orderId, Map<String, Object> params) {
            // The photo submission goes to completeOrder with the order id and the map unchanged.
            return ApiClient.getApiService().completeOrder(orderId, params);
        }

    }

}
