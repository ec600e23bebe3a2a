/*
 * Loads one page of repair orders filtered by process status. loadList builds the paging
 * parameters, ListModelImpl sends them to the API service's repair list call, and the page or the
 * error text goes to ListView. Each call fetches a single page, so the caller keeps track of which
 * page it is on.
 */
package com.dorrodor.kdsa.ui.presenter;

import com.dorrodor.kdsa.model.RepairOrderPage;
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

public class ProcessListPresenter extends BasePresenter<ProcessListPresenter.ListModel, ProcessListPresenter.ListView> {

    public interface ListModel extends Model {

        Observable<ApiResponse<RepairOrderPage>> fetchList(Map<String, Object> params);
    }

    public interface ListView extends BaseView {

        void showList(RepairOrderPage page);
    }

    @Override
    protected ListModel createModel() {
        return new ListModelImpl();
    }

    public ProcessListPresenter() {
    }

    public void loadList(String processStatus, int pageNo) {

        Map<String, Object> params = new HashMap<>();
        // processStatus is put into the map unchecked, and HashMap accepts a null value.
        params.put("processStatus", processStatus);
        // Page size is fixed at 10 per request; callers cannot change it.
        params.put("limit", 10);
        // pageNo goes to the server unchanged; nothing stops zero or negative values.
        params.put("page", pageNo);

        getModel().fetchList(params)
                .compose(RxTransformers.applySchedulers(getLifecycleProvider()))
                .subscribe(new ResponseObserver<RepairOrderPage>(getView(), true) {
                    @Override
                    public void onSuccess(ApiResponse<RepairOrderPage> response) {
                        // Only a null wrapper is skipped, so showList may receive null data.
                        if (response != null)
                            getView().showList(response.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is not read; all failures show their message only.
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * Non-static inner class holding a reference to its presenter; it forwards the map to
     * getRepairList.
     */
    class ListModelImpl extends DefaultModel implements ListModel {

        @Override
        public Observable<ApiResponse<RepairOrderPage>> fetchList(Map<String, Object> params) {
            return ApiClient.getApiService().getRepairList(params);
        }
    }
}
