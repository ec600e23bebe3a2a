/*
 * Read-only screen that shows the repair fees of one order. initData takes the orderNo extra from
 * the launching intent and asks the FeeSubmit presenter to load that order's details. showDetail,
 * one of the FeeSubmitView callbacks, fills in the four fee rows, the total and the warranty
 * checkboxes. It also appends the order's materials to the list that the RecyclerView adapter
 * displays. The views are injected through the ButterKnife bindings on the fields.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.model.FeeDetails;
import com.dorrodor.kdsa.model.Material;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.RepairFeeDetail;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.presenter.FeeSubmit;
import com.dorrodor.kdsa.ui.adapter.MaterialAdapter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.dorrodor.kdsa.widget.custom.RecyclerItemLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class OMDealLookEditFeeActivity extends BaseMvpActivity implements FeeSubmit.FeeSubmitView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mCBOut)
    AppCompatCheckBox mCBOut;
    @BindView(R.id.mCBIn)
    AppCompatCheckBox mCBIn;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mRowFeeGSF)
    ItemEditView mRowFeeGSF;
    @BindView(R.id.mRowFeeTravel)
    ItemEditView mRowFeeTravel;
    @BindView(R.id.mRowFeeExpressage)
    ItemEditView mRowFeeExpressage;
    @BindView(R.id.mRowFeeOthers)
    ItemEditView mRowFeeOthers;
    @BindView(R.id.mTvMName)
    TextView mTvMName;
    @BindView(R.id.mActionSearchM)
    LinearLayout mActionSearchM;
    @BindView(R.id.mETMNumber)
    EditText mETMNumber;
    @BindView(R.id.mActionAddM)
    LinearLayout mActionAddM;
    @BindView(R.id.mRecyclerViewM)
    RecyclerView mRecyclerViewM;
    @BindView(R.id.mTvSumMoney)
    TextView mTvSumMoney;

    /**
     * The backing list is shared with the adapter. showDetail changes it in place and then
     * notifies the adapter, so replacing the list would leave the adapter showing the old one.
     */
    private List<Material> materials = new ArrayList<>();
    private MaterialAdapter adapter;
    /**
     * Taken from the intent. It is null when the extra is missing, and it is still passed to
     * loadDetail in that case.
     */
    private String orderNo;
    private int pageNum = 1;
    private double timeCostFee = 0.0;
    private double travelFee = 0.0;
    private double expressFee = 0.0;
    private double otherFee = 0.0;
    private double totalFee = 0.0;
    private double materialFee = 0.0;
    private double discountFee = 0.0;
    private boolean underWarranty = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("查看维修费用");
        // Back finishes the screen and then sets the exit animation. overridePendingTransition has
        // to follow finish to apply to this transition.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });
    }

    @Override
    protected void initListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerViewM.setLayoutManager(layoutManager);
        // The adapter must exist before showDetail runs, since showDetail adds to materials and
        // then notifies it.
        adapter = new MaterialAdapter(materials);
        // The 15 dp spacing value is converted to pixels, so it scales with screen density.
        mRecyclerViewM.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewM.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent nothing is loaded, and the screen keeps its layout defaults.
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            ((FeeSubmit) presenter).loadDetail(orderNo);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_oa_deal_look_edit_fee;
    }

    protected FeeSubmit newPresenter() {
        return new FeeSubmit();
    }

    @Override
    public void showDetail(OrderDetail detail) {
        // A missing detail or fee block leaves the screen unchanged. A missing summary skips only
        // the fee rows, and the materials below still load.
        if (detail != null && detail.feeDetails != null) {
            FeeDetails feeDetails = detail.feeDetails;
            FeeDetails.FeeSummary feeSummary = feeDetails.fee;
            if (feeSummary != null) {
                // Each amount is formatted with the inherited decimalFormat and then shown as the
                // row's right-hand label.
                mRowFeeGSF.setRightLabel(decimalFormat.format(feeSummary.timeCost));
                mRowFeeTravel.setRightLabel(decimalFormat.format(feeSummary.travelExpense));
                mRowFeeExpressage.setRightLabel(decimalFormat.format(feeSummary.expressFee));
                mRowFeeOthers.setRightLabel(decimalFormat.format(feeSummary.otherFee));
                mTvSumMoney.setText(decimalFormat.format(feeSummary.total));
                // Exactly one of the two checkboxes ends up checked: mCBIn when the order is under
                // warranty, otherwise mCBOut.
                if (feeSummary.underWarranty) {
                    mCBIn.setChecked(true);
                    mCBOut.setChecked(false);
                } else {
                    mCBIn.setChecked(false);
                    mCBOut.setChecked(true);
                }
            }
            List<FeeDetails.FeeMaterialItem> itemList = feeDetails.materials;
            if (itemList != null) {
                // count and total arrive as strings and are parsed here. For example, count "3"
                // and total "45.5" give a Material with 3 and 45.5. A non-numeric value throws
                // NumberFormatException, which ends the loop before the notify. Each call appends
                // to whatever the list already holds.
                for (int i = 0; i < itemList.size(); i++) {
                    FeeDetails.FeeMaterialItem item = itemList.get(i);
                    materials.add(new Material(item.name, Integer.parseInt(item.count), item.materialNo, Double.parseDouble(item.total)));
                }
                // The adapter gets one full refresh after the loop rather than a notification for
                // each item.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showFeeSubmit(RepairFeeDetail detail) {

    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages are shown as a toast in the inherited context.
        ToastUtils.showToast(context, msg);
    }
}
