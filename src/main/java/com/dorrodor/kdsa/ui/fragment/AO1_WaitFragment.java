/*
 * Shows one paged list of repair orders, requested through ProcessListPresenter with "0" as the
 * first argument of loadList. A refresh resets pageNum to 1 and asks for a page. The presenter
 * answers through showList, which replaces or appends rows, and then hideLoading stops the
 * spinner. Reaching the list end advances pageNum until it meets totalPages. Tapping a row opens
 * OASendActivity with that order's number, and an OrderDispatchedEvent reloads from page 1.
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
import com.dorrodor.kdsa.base.BaseLazyMVPFragment;
import com.dorrodor.kdsa.event.OrderDispatchedEvent;
import com.dorrodor.kdsa.model.RepairOrderPage;
import com.dorrodor.kdsa.ui.presenter.ProcessListPresenter;
import com.dorrodor.kdsa.ui.activity.OASendActivity;
import com.dorrodor.kdsa.ui.adapter.ONOA_WaitAdapter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.widget.custom.RecyclerItemLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待处理
 */
public class AO1_WaitFragment extends BaseLazyMVPFragment<ProcessListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ProcessListPresenter.ListView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ONOA_WaitAdapter adapter;

    /**
     * The adapter starts on this list, but showList reassigns the field to each page's data, so
     * it holds only the latest page.
     */
    private List<RepairOrderPage.RepairOrderItem> orders = new ArrayList<>();
    /**
     * pageNum is the page last requested. showList reads it to tell a first page from a later one,
     * so it has to stay unchanged between a request and its answer.
     */
    private int pageNum = 1;
    /**
     * Taken from the latest answer, it caps load-more. It stays 0 until the first answer arrives,
     * so an early load-more request just ends paging, because 1 >= 0.
     */
    private int totalPages;

    @Override
    protected ProcessListPresenter createPresenter() {
        return new ProcessListPresenter();
    }

    @Override
    protected void lazyLoad() {
        refreshData();
    }

    @Override
    protected void initViews(View view) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created here. initData sets its click listener, so initData relies on
        // initViews having run first.
        adapter = new ONOA_WaitAdapter(orders);
        mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15)));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The empty view appears whenever the adapter has no rows, as after setNewData(null) in
        // showList.
        adapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                // getItem yields null for a position outside the data, so a stale tap shows a
                // toast instead of failing.
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", item.orderNo);
                    Intent intent = new Intent(context, OASendActivity.class);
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

    @Override
    public void onLazyVisibilityChanged(boolean isVisible) {

    }

    private void refreshData() {
        // Resetting pageNum to 1 before the request makes showList treat the answer as a first
        // page and replace all rows.
        mSwipeRefreshLayout.setRefreshing(true);
        pageNum = 1;
        loadOrders();
    }

    private void loadOrders() {
        presenter.loadList("0", pageNum);
    }

    @Override
    public void showList(RepairOrderPage orderPage) {
        // Page 1 replaces the list and later pages append to it. A null or empty first page clears
        // the list so the empty view shows; a null or empty later page ends the paging.
        totalPages = orderPage.totalPage;
        orders = orderPage.data;
        if (orders != null && orders.size() > 0) {
            if (pageNum > 1) adapter.addData(orders);
            else adapter.setNewData(orders);
            adapter.loadMoreComplete();
        } else if (pageNum > 1) {
            adapter.loadMoreEnd();
        } else {
            adapter.setNewData(null);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers a call after unbind, which sets mSwipeRefreshLayout to null.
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
        // The page check runs in a posted Runnable rather than inside the callback. With
        // totalPages 3 and pageNum 3, paging ends. With pageNum 1, pageNum becomes 2 and page 2 is
        // requested.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageNum >= totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    pageNum++;
                    loadOrders();
                }
            }
        }, 0);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDispatched(OrderDispatchedEvent event) {
        refreshData();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_new;
    }
}
