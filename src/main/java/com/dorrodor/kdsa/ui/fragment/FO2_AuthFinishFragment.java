/*
 * Lists orders whose payment audit is finished, fetched through PaymentAudit with the combined
 * status "1,2". refreshData sets pageNum to 1 and requests. showFinanceOrders replaces the rows on
 * page 1, appends them on later pages and stores totalPage for the load-more check.
 * onLoadMoreRequested raises pageNum until it reaches totalPage. Tapping a row opens a detail
 * screen that also receives the item's audit status, and initViews must run before initData,
 * because initData uses the adapter that initViews builds.
 */
package com.dorrodor.kdsa.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.event.OrderRefreshEvent;
import com.dorrodor.kdsa.base.BaseLazyMVPFragment;
import com.dorrodor.kdsa.model.RepairOrderPage;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.presenter.PaymentAudit;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.ui.activity.OrderAuthorPassOrNoPassActivity;
import com.dorrodor.kdsa.ui.adapter.ONOF_FinishAuthorAdapter;
import com.dorrodor.kdsa.widget.custom.RecyclerItemLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows orders whose payment audit is done, requested with the combined status string "1,2". Any
 * OrderRefreshEvent reloads it from page 1.
 */
public class FO2_AuthFinishFragment extends BaseLazyMVPFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PaymentAudit.PaymentAuditView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initViews; every callback that touches the list goes through it, so none may run
     * before initViews.
     */
    private ONOF_FinishAuthorAdapter finishAuthorAdapter;

    /**
     * The adapter starts with this list; showFinanceOrders later points the field at each reply's
     * data and hands that to the adapter.
     */
    private List<RepairOrderPage.RepairOrderItem> dataList = new ArrayList<>();
    /**
     * 1-based page. It is reset by refreshData, raised only by onLoadMoreRequested, and read by
     * showFinanceOrders to decide replace or append.
     */
    private int pageNum = 1;
    /**
     * Page count from the last reply; at its initial 0, a load-more ends paging immediately
     * because 1 >= 0.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_new;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void lazyLoad() {
        refreshData();
    }

    @Override
    public void onLazyVisibilityChanged(boolean visible) {

    }

    /**
     * The concrete PaymentAudit returned here is what requestData casts presenter to; another type
     * would fail that cast.
     */
    protected PaymentAudit newPresenter() {
        return new PaymentAudit();
    }

    @Override
    protected void initViews(View view) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        finishAuthorAdapter = new ONOF_FinishAuthorAdapter(dataList);
        mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerView.setAdapter(finishAuthorAdapter);
        finishAuthorAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The adapter shows this view while its data is empty, for example after an empty first
        // page.
        finishAuthorAdapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
    }

    @Override
    protected void initData() {
        // Passes both orderNo and the item's paymentAuditStatus, so the opened screen gets the
        // audit state without looking it up; a null item from getItem only shows a toast.
        finishAuthorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", item.orderNo);
                    bundle.putString("paymentAuditStatus", item.paymentAuditStatus);

                    Intent intent = new Intent(context, OrderAuthorPassOrNoPassActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(context, "订单异常");
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Used by lazyLoad, pull-to-refresh and OrderRefreshEvent alike, so each shows the spinner and
     * starts again from page 1.
     */
    private void refreshData() {
        mSwipeRefreshLayout.setRefreshing(true);
        pageNum = 1;
        this.requestData();
    }

    /**
     * The request carries pageNum, which also decides whether results replace the list or append
     * to it.
     */
    private void requestData() {
        ((PaymentAudit) presenter).loadFinanceOrders("1,2", pageNum);
    }

    @Override
    public void showFinanceOrders(RepairOrderPage result) {
        // Taken even from an empty reply, so load-more always checks against the newest total.
        totalPage = result.totalPage;
        this.dataList = result.data;
        if (this.dataList != null && this.dataList.size() > 0) {
            // Example: while pageNum is 2 the reply goes under page 1's rows; while it is 1 the
            // reply replaces the list, as after a refresh.
            if (pageNum > 1) {
                finishAuthorAdapter.addData(this.dataList);
            } else {
                finishAuthorAdapter.setNewData(this.dataList);
            }
            // Re-arms load-more so the next scroll to the end can ask for another page.
            finishAuthorAdapter.loadMoreComplete();
        } else if (pageNum > 1) {
            // A null or empty later page ends the paging and keeps the rows already shown.
            finishAuthorAdapter.loadMoreEnd();
        } else {
            // A null or empty first page clears the list, so the empty view shows.
            finishAuthorAdapter.setNewData(null);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(context, message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stop the pull-to-refresh indicator once loading ends
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting with no delay still queues the check on the view's message loop instead of
        // running it inside the adapter's callback.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With totalPage 4, load-more fetches pages 2, 3 and 4, then ends at pageNum 4
                // without a request; pageNum is raised before requesting so the reply is appended.
                if (pageNum >= totalPage) {
                    finishAuthorAdapter.loadMoreEnd();
                } else {
                    pageNum++;
                    requestData();
                }
            }
        }, 0);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Main-thread delivery lets refreshData touch the swipe layout and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(OrderRefreshEvent event) {
        refreshData();
    }
}
