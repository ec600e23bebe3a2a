/*
 * Runs a material search by name. searchMaterials wraps the name in a parameter map, NameModelImpl
 * sends it to the API service's material list call, and the paged result or the error text goes
 * back to NameView. This method does not cancel an earlier search, so overlapping replies can
 * reach the view in any order.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.model.PageResult;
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

public class NamePresenter extends BasePresenter<NamePresenter.NameModel, NamePresenter.NameView> {

    @Override
    protected NameModel createModel() {
        return new NameModelImpl();
    }

    public void searchMaterials(String name) {
        Map<String, Object> params = new HashMap<>();
        // The name is sent as given; an empty or null name is not filtered out here.
        params.put("name", name);

        getModel().fetchMaterials(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<PageResult>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<PageResult> response) {
                        if (response != null) {
                            // Only a null wrapper is skipped, so showResult can receive null data.
                            getView().showResult(response.data);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is not read; every failure shows only its message text.
                        getView().showMessage(msg);

                    }
                });

    }

    /**
     * The map carries the search filters, which here are only the name.
     */
    public interface NameModel extends Model {

        Observable<ApiResponse<PageResult>> fetchMaterials(Map<String, Object> params);
    }

    public interface NameView extends BaseView {

        void showResult(PageResult result);
    }

    class NameModelImpl extends DefaultModel implements NameModel {

        @Override
        public Observable<ApiResponse<PageResult>> fetchMaterials(Map<String, Object> params) {

            // The map reaches getMaterialList unchanged.
            return ApiClient.getApiService().getMaterialList(params);
        }
    }
}
