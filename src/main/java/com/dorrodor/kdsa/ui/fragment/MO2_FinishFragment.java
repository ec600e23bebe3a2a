/*
 * Loads orders from the ProcessStatus presenter into a RecyclerView. refreshData sets pageNo to 1,
 * onLoadMoreRequested advances it, and showMyOrders uses pageNo to choose between replacing and
 * appending rows. Tapping a row opens OrderFinishActivity with the order number and the title
 * "已完成". Only RefreshEvent is subscribed here, and no handler exists for EditSuccessEvent.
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
import com.dorrodor.kdsa.event.RefreshEvent;
import com.dorrodor.kdsa.base.BaseLazyMVPFragment;
import com.dorrodor.kdsa.model.RepairOrderPage;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.presenter.ProcessStatus;
import com.dorrodor.kdsa.ui.activity.OrderFinishActivity;
import com.dorrodor.kdsa.ui.adapter.ONOM_FinishAdapter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.widget.custom.RecyclerItemLine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged order list for status "2". Pull-to-refresh and RefreshEvent reload page 1; load-more
 * asks for the next page until totalPage is reached.
 */
public class MO2_FinishFragment extends BaseLazyMVPFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ProcessStatus.ProcessStatusView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private int totalPage; //总页数
    private List<RepairOrderPage.RepairOrderItem> orderList = new ArrayList<>();
    private int pageNo = 1; //默认从第一页开始
    private ONOM_FinishAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(View view) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with the empty list held in orderList; later pages reach it through
        // setNewData and addData, not through this field.
        orderAdapter = new ONOM_FinishAdapter(orderList);
        mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Inflated without a parent; the adapter shows it while its data is empty, as after a null
        // or empty first page.
        View emptyView = View.inflate(context, R.layout.model_view_empty, null);
        orderAdapter.setEmptyView(emptyView);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Any override of newPresenter must return a ProcessStatus, because requestOrders casts
        // presenter to that type.
        return newPresenter();
    }

    @Override
    protected void initData() {
        // Uses orderAdapter, so this must run after initViews has created it, or it throws
        // NullPointerException.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                // A null item from getItem(position) shows a toast instead of opening
                // OrderFinishActivity.
                if(item != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", item.orderNo);
                    bundle.putString("title", "已完成");
                    Intent intent = new Intent(context, OrderFinishActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else{
                    ToastUtils.showToast(context, "订单异常");
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        refreshData();
    }

    protected ProcessStatus newPresenter() {
        return new ProcessStatus();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /*
     * 刷新数据为第一页
     */
    private void refreshData() {
        // The spinner shows for every reload, including the one started by RefreshEvent, and only
        // hideLoading turns it off here.
        mSwipeRefreshLayout.setRefreshing(true);
        // Resetting pageNo before the request makes showMyOrders replace the rows instead of
        // appending them.
        pageNo = 1;
        requestOrders();
    }

    /*
     * 请求数据
     */
    private void requestOrders() {
        ((ProcessStatus) presenter).loadMyOrders("2", pageNo);
    }

    @Override
    public void showMyOrders(RepairOrderPage orderPage) {
        // orderPage must not be null, since its fields are read directly; totalPage is the limit
        // that onLoadMoreRequested compares pageNo against.
        totalPage = orderPage.totalPage;
        orderList = orderPage.data;

        if(orderList != null && orderList.size() > 0){
            // pageNo still holds the page that was requested, so 1 means a fresh list, while 3,
            // for example, appends rows after those from pages 1 and 2.
            if(pageNo > 1){
                orderAdapter.addData(orderList);
            } else {
                orderAdapter.setNewData(orderList);
            }
            orderAdapter.loadMoreComplete();
        } else if(pageNo > 1){
            // A null or empty later page ends the paging and keeps the rows already shown.
            orderAdapter.loadMoreEnd();
        } else {
            // A null or empty first page clears the list, so the empty view is shown.
            orderAdapter.setNewData(null);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers calls that arrive after unbind has cleared the view field.
        if(mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /*
     * 重新获取列表 - 第一页
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    /*
     * 继续获取列表更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Posting with zero delay runs the page check on a later pass of the UI thread's queue,
        // not inside the adapter's callback.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with totalPage 4, pageNo 4 ends paging, while pageNo 1 becomes 2 and
                // page 2 is requested; before any response totalPage is 0, so paging ends at once.
                if(pageNo >= totalPage){
                    orderAdapter.loadMoreEnd();
                } else {
                    pageNo = pageNo + 1;
                    requestOrders();
                }
            }
        }, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event){
        refreshData();
    }

    @Override
    public void onLazyVisibilityChanged(boolean show){

    }
}
