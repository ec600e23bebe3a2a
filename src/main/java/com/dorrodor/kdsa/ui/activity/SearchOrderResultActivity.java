/*
 * Shows order search results in one list whose adapter, one of seven, is picked once in initData
 * from the SearchType and SearchTypeChild intent extras. That pair also sets adapterIndex, and
 * every later step switches on it. The keyboard search action sends the keyword to one of three
 * ContactStatus search calls. Results come back through the ContactStatusView callbacks
 * showAllOrders, showMyOrders and showFinanceOrders, and each callback fills only the adapter that
 * matches adapterIndex. The clear button empties the field and the current list, and tapping a row
 * opens a detail screen chosen by the same adapter, passing the row's order number.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.model.RepairOrderPage;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.adapter.ONOA_DealAdapter;
import com.dorrodor.kdsa.ui.adapter.ONOA_FinishAdapter;
import com.dorrodor.kdsa.ui.adapter.ONOA_WaitAdapter;
import com.dorrodor.kdsa.ui.adapter.ONOF_FinishAuthorAdapter;
import com.dorrodor.kdsa.ui.adapter.ONOF_WaitAuthorAdapter;
import com.dorrodor.kdsa.ui.adapter.ONOM_DealAdapter;
import com.dorrodor.kdsa.ui.adapter.ONOM_FinishAdapter;
import com.dorrodor.kdsa.ui.presenter.ContactStatus;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.LogUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.widget.custom.RecyclerItemLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchOrderResultActivity extends BaseMvpActivity
        implements ContactStatus.ContactStatusView {
    private static final String TAG = SearchOrderResultActivity.class.getSimpleName();

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.mActionSearch)
    EditText mActionSearch;
    /**
     * Clear button beside the search field; the text watcher shows it only while the trimmed text
     * is non-empty, and SearchOrderResultActivity_ViewBinding routes its clicks to onViewClicked.
     */
    @BindView(R.id.mActionClear)
    RelativeLayout mActionClear;

    /**
     * Seven adapters, of which initData creates at most one; the rest stay null, which is why
     * setItemClickListeners checks each one before use.
     */
    private ONOA_WaitAdapter waitAdapter;
    private ONOA_DealAdapter dealAdapter;
    private ONOA_FinishAdapter finishAdapter;

    private ONOM_DealAdapter secondDealAdapter;
    private ONOM_FinishAdapter secondFinishAdapter;
    private ONOF_WaitAuthorAdapter authorWaitAdapter;
    private ONOF_FinishAuthorAdapter authorFinishAdapter;

    /**
     * Starting data given to whichever adapter initData builds; it is empty at that point, so the
     * list first shows its empty view. Later results reach the adapter through setNewData, and
     * nothing in this class adds to orders.
     */
    private List<RepairOrderPage.RepairOrderItem> orders = new ArrayList<>();
    /**
     * Which search the editor action runs: 0 calls searchAllOrders, 1 searchMyOrders, 2
     * searchFinanceOrders. It comes from the SearchType extra and defaults to 0.
     */
    private int searchType = 0;
    /**
     * Sub-list inside searchType, from the SearchTypeChild extra with default 0; together with
     * searchType it picks the adapter, and it also goes to the presenter.
     */
    private int searchTypeChild = 0;

    // which of the seven adapters is shown (0-6), chosen in initData
    private int adapterIndex = 0;

    /**
     * Delegates to newPresenter; the search handler casts presenter to ContactStatus, so an
     * override of newPresenter must still return a ContactStatus.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ContactStatus newPresenter() {
        return new ContactStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_search;
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("订单搜索");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initToolbar() {
        // Acts only on the keyboard's search action; any other action returns false and is left to
        // default handling.
        mActionSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Trimmed, so input of only spaces counts as empty and shows the toast instead
                    // of searching.
                    String keyWord = mActionSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        // The child number goes to the presenter as text, e.g. 2 becomes "2"; a
                        // searchType outside 0 to 2 sends no request.
                        switch (searchType) {
                            case 0: ((ContactStatus) presenter).searchAllOrders(keyWord, searchTypeChild + ""); break;
                            case 1: ((ContactStatus) presenter).searchMyOrders(keyWord, searchTypeChild + ""); break;
                            // The finance search gets a status list instead of the child number:
                            // child 0 sends "0" and any other child sends "1,2".
                            case 2: ((ContactStatus) presenter).searchFinanceOrders(keyWord, searchTypeChild == 0? "0": "1,2"); break;
                        }

                    }
                    else {
                        // Empty keyword: a toast asks for a phone number and no request is made.
                        ToastUtils.showToast(context, "请输入手机号");
                    }
                    // True consumes the search action whether or not a request was sent.
                    return true;
                }
                return false;
            }
        });
        mActionSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // Visibility follows the trimmed text, so "  " keeps the clear button hidden;
                // setText("") in onViewClicked also passes through here and hides it.
                String keyWord = s.toString().trim();

                if (keyWord.length() > 0) {
                    mActionClear.setVisibility(View.VISIBLE);
                }
                else {
                    mActionClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.mActionClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mActionClear: {
                // Emptying the field also hides the clear button through the text watcher.
                mActionSearch.setText("");

                // Then drops the shown results of the current adapter; with no rows left, the
                // empty view set in initData can appear again.
                switch (adapterIndex) {
                    case 0: waitAdapter.setNewData(null); break;
                    case 1: dealAdapter.setNewData(null); break;
                    case 2: finishAdapter.setNewData(null); break;
                    case 3: secondDealAdapter.setNewData(null); break;
                    case 4: secondFinishAdapter.setNewData(null); break;
                    case 5: authorWaitAdapter.setNewData(null); break;
                    case 6: authorFinishAdapter.setNewData(null); break;
                }
                break;
            }
        }
    }

    /**
     * Builds exactly one adapter for each known pair: (0,0), (0,1), (0,2) give indices 0 to 2,
     * (1,1) and (1,2) give 3 and 4, (2,0) and (2,1) give 5 and 6. Any other pair creates no
     * adapter and leaves adapterIndex at 0. Each branch repeats the same steps with its own
     * adapter class.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();

        // With no intent nothing is set up, so no adapter exists and searchType stays 0.
        if (intent != null) {
            searchType = intent.getIntExtra("SearchType", 0);
            searchTypeChild = intent.getIntExtra("SearchTypeChild", 0);

            switch (searchType) {
                case 0:
                    switch (searchTypeChild) {
                        case 0:
                            adapterIndex = 0;

                            // Vertical list whose rows are separated by a RecyclerItemLine built
                            // from 15dp converted to pixels.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(linearLayoutManager);
                            waitAdapter = new ONOA_WaitAdapter(orders);
                            mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
                            mRecyclerView.setAdapter(waitAdapter);
                            // The empty view shows now, while orders is empty, and again after a
                            // search or the clear button empties the list.
                            waitAdapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
                            break;
                        case 1:
                            adapterIndex = 1;

                            LinearLayoutManager dealLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(dealLayoutManager);
                            dealAdapter = new ONOA_DealAdapter(orders);
                            mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
                            mRecyclerView.setAdapter(dealAdapter);
                            dealAdapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
                            break;
                        case 2:
                            adapterIndex = 2;

                            LinearLayoutManager finishLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(finishLayoutManager);
                            finishAdapter = new ONOA_FinishAdapter(orders);
                            mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
                            mRecyclerView.setAdapter(finishAdapter);
                            finishAdapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
                            break;
                    }
                    break;

                case 1:
                    // For searchType 1 only children 1 and 2 have lists; child 0 matches no case
                    // and gets no adapter.
                    switch (searchTypeChild) {
                        case 1:
                            adapterIndex = 3;

                            LinearLayoutManager secondDealLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(secondDealLayoutManager);
                            secondDealAdapter = new ONOM_DealAdapter(orders);
                            mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
                            mRecyclerView.setAdapter(secondDealAdapter);
                            secondDealAdapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
                            break;
                        case 2:
                            adapterIndex = 4;

                            LinearLayoutManager secondFinishLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(secondFinishLayoutManager);
                            secondFinishAdapter = new ONOM_FinishAdapter(orders);
                            mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
                            mRecyclerView.setAdapter(secondFinishAdapter);
                            secondFinishAdapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
                            break;
                    }
                    break;

                case 2:
                    // Finance lists use children 0 and 1, matching the "0" and "1,2" statuses sent
                    // by the finance search.
                    switch (searchTypeChild) {
                        case 0:
                            adapterIndex = 5;

                            LinearLayoutManager authorWaitLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(authorWaitLayoutManager);
                            authorWaitAdapter = new ONOF_WaitAuthorAdapter(orders);
                            mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
                            mRecyclerView.setAdapter(authorWaitAdapter);
                            authorWaitAdapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
                            break;
                        case 1:
                            adapterIndex = 6;

                            LinearLayoutManager authorFinishLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(authorFinishLayoutManager);
                            authorFinishAdapter = new ONOF_FinishAuthorAdapter(orders);
                            mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
                            mRecyclerView.setAdapter(authorFinishAdapter);
                            authorFinishAdapter.setEmptyView(View.inflate(context, R.layout.model_view_empty, null));
                            break;
                    }
                    break;
            }

            // Runs after the switch, so a handler is attached only to the adapter just created.
            setItemClickListeners();

            LogUtils.getInstance().log(TAG, "mSearchType - " + searchType);
            LogUtils.getInstance().log(TAG, "mSearchTypeChild - " + searchTypeChild);
        }
    }

    /**
     * Attaches a row-tap handler to each non-null adapter, and since initData makes at most one,
     * at most one handler is set. Each handler takes the tapped RepairOrderItem and opens a screen
     * with its orderNo, or shows an order-error toast when the item is null.
     */
    private void setItemClickListeners() {
        if (waitAdapter != null) {
            waitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                    if (item != null) {
                        Bundle bundle;
                        bundle = new Bundle();
                        bundle.putString("orderNo", item.orderNo);

                        // Rows from the all-orders pending list open OASendActivity with only the
                        // order number.
                        Intent it = new Intent(context, OASendActivity.class);
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                    else {
                        ToastUtils.showToast(context, "订单异常");
                    }
                }
            });
        }

        if (dealAdapter != null) {
            dealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                    if (item != null) {
                        Bundle bundle;
                        bundle = new Bundle();
                        bundle.putString("orderNo", item.orderNo);
                        // OrderFinishActivity serves indices 1, 2 and 4, and the title extra is
                        // what differs: here "处理中" (in progress).
                        bundle.putString("title", "处理中");

                        Intent it = new Intent(context, OrderFinishActivity.class);
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                    else {
                        ToastUtils.showToast(context, "订单异常");
                    }
                }
            });
        }

        if (finishAdapter != null) {
            finishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                    if (item != null) {
                        Bundle bundle;
                        bundle = new Bundle();
                        bundle.putString("orderNo", item.orderNo);
                        // Same target as the in-progress handler, with the title "已完成" (finished).
                        bundle.putString("title", "已完成");

                        Intent it = new Intent(context, OrderFinishActivity.class);
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                    else {
                        ToastUtils.showToast(context, "订单异常");
                    }
                }
            });
        }

        if (secondDealAdapter != null) {
            secondDealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                    if (item != null) {
                        Bundle bundle;
                        bundle = new Bundle();
                        bundle.putString("orderNo", item.orderNo);

                        // The my-orders in-progress list opens OrderDealingActivity instead of the
                        // shared OrderFinishActivity.
                        Intent it = new Intent(context, OrderDealingActivity.class);
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                    else {
                        ToastUtils.showToast(context, "订单异常");
                    }
                }
            });
        }

        if (secondFinishAdapter != null) {
            secondFinishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                    if (item != null) {
                        Bundle bundle;
                        bundle = new Bundle();
                        bundle.putString("orderNo", item.orderNo);
                        // Same target and title as finishAdapter's handler.
                        bundle.putString("title", "已完成");

                        Intent it = new Intent(context, OrderFinishActivity.class);
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                    else {
                        ToastUtils.showToast(context, "订单异常");
                    }
                }
            });
        }

        if (authorWaitAdapter != null) {
            authorWaitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                    if (item != null) {
                        Bundle bundle;
                        bundle = new Bundle();
                        bundle.putString("orderNo", item.orderNo);

                        // Finance pending rows open OrderAuthorWaitActivity with only the order
                        // number.
                        Intent it = new Intent(context, OrderAuthorWaitActivity.class);
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                    else {
                        ToastUtils.showToast(context, "订单异常");
                    }
                }
            });
        }

        if (authorFinishAdapter != null) {
            authorFinishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RepairOrderPage.RepairOrderItem item = (RepairOrderPage.RepairOrderItem) adapter.getItem(position);
                    if (item != null) {
                        Bundle bundle;
                        bundle = new Bundle();
                        bundle.putString("orderNo", item.orderNo);
                        // The only handler that also passes paymentAuditStatus, taken from the
                        // item unchanged.
                        bundle.putString("paymentAuditStatus", item.paymentAuditStatus);

                        Intent it = new Intent(context, OrderAuthorPassOrNoPassActivity.class);
                        it.putExtras(bundle);
                        startActivity(it);
                    }
                    else {
                        ToastUtils.showToast(context, "订单异常");
                    }
                }
            });
        }
    }

    @Override
    public void showMessage(String msg) {
        // Messages from the presenter appear as a toast.
        ToastUtils.showToast(context, msg);
    }

    /**
     * This handles results of searchAllOrders, so only indices 0 to 2 react. status itself
     * must be non-null, and only its data may be null or empty. No data clears the list and shows
     * a no-result toast.
     */
    @Override
    public void showAllOrders(RepairOrderPage status) {
        if (status.data != null && status.data.size() > 0) {
            switch (adapterIndex) {
                // A non-empty result replaces the current rows, including the initial orders list.
                case 0: waitAdapter.setNewData(status.data); break;
                case 1: dealAdapter.setNewData(status.data); break;
                case 2: finishAdapter.setNewData(status.data); break;
            }
        }
        else {
            switch (adapterIndex) {
                case 0: waitAdapter.setNewData(null); break;
                case 1: dealAdapter.setNewData(null); break;
                case 2: finishAdapter.setNewData(null); break;
            }
            // The toast appears even when adapterIndex is outside 0 to 2 and so nothing was
            // cleared.
            ToastUtils.showToast(context, "无搜索结果");
        }
    }

    /**
     * This handles results of searchMyOrders, so only indices 3 and 4 react. status must be
     * non-null, and null or empty data clears the list and shows a toast.
     */
    @Override
    public void showMyOrders(RepairOrderPage status) {
        if (status.data != null && status.data.size() > 0) {
            switch (adapterIndex) {
                // Index 3 is the my-orders in-progress list and index 4 the my-orders finished
                // list.
                case 3: secondDealAdapter.setNewData(status.data); break;
                case 4: secondFinishAdapter.setNewData(status.data); break;
            }
        }
        else {
            switch (adapterIndex) {
                case 3: secondDealAdapter.setNewData(null); break;
                case 4: secondFinishAdapter.setNewData(null); break;
            }
            // Shown whatever adapterIndex is, even when no list was cleared.
            ToastUtils.showToast(context, "无搜索结果");
        }
    }

    /**
     * This handles results of searchFinanceOrders, so only indices 5 and 6 react. status must
     * be non-null, and null or empty data clears the list and shows a toast.
     */
    @Override
    public void showFinanceOrders(RepairOrderPage status) {
        if (status.data != null && status.data.size() > 0) {
            switch (adapterIndex) {
                // Index 5 is the finance pending list and index 6 the finance finished list.
                case 5: authorWaitAdapter.setNewData(status.data); break;
                case 6: authorFinishAdapter.setNewData(status.data); break;
            }
        }
        else {
            switch (adapterIndex) {
                case 5: authorWaitAdapter.setNewData(null); break;
                case 6: authorFinishAdapter.setNewData(null); break;
            }
            // Shown whatever adapterIndex is, even when no list was cleared.
            ToastUtils.showToast(context, "无搜索结果");
        }
    }
}
