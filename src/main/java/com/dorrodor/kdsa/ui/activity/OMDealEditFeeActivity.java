/*
 * Edits the fee of a repair order: a list of materials with counts and totals, four extra fee
 * rows, and an in-warranty or out-of-warranty choice. A Material posted over EventBus lands in
 * onMaterialSelected. The add action then appends it to the list behind the adapter, or merges it
 * by name into an existing row. Every change to materials, fee rows or warranty calls updateTotal,
 * which adds the material totals to extraFeeTotal, kept current by the fee-row listeners. With
 * editStatus 2 the presenter loads the existing fee and showDetail fills the form. Submit sends
 * material numbers and counts as JSON plus the raw fee text, and on success an EditSuccessEvent is
 * posted and the screen closes.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.event.EditSuccessEvent;
import com.dorrodor.kdsa.model.FeeDetails;
import com.dorrodor.kdsa.model.Material;
import com.dorrodor.kdsa.model.MaterialCount;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.RepairFeeDetail;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.adapter.MaterialAdapter;
import com.dorrodor.kdsa.ui.presenter.FeeSubmit;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.JsonUtils;
import com.dorrodor.kdsa.util.LogUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.dorrodor.kdsa.widget.custom.RecyclerItemLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OMDealEditFeeActivity extends BaseMvpActivity implements FeeSubmit.FeeSubmitView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mActionSearchM)
    LinearLayout mActionSearchM;
    @BindView(R.id.mTvMName)
    TextView mTvMName;
    @BindView(R.id.mETMNumber)
    EditText mETMNumber;
    @BindView(R.id.mActionAddM)
    LinearLayout mActionAddM;
    @BindView(R.id.mRecyclerViewM)
    RecyclerView mRecyclerViewM;
    @BindView(R.id.mCBIn)
    AppCompatCheckBox mCBIn;
    @BindView(R.id.mCBOut)
    AppCompatCheckBox mCBOut;
    @BindView(R.id.mTvSumMoney)
    TextView mTvSumMoney;
    @BindView(R.id.mRowFeeGSF)
    ItemEditView mRowFeeGSF;
    @BindView(R.id.mRowFeeTravel)
    ItemEditView mRowFeeTravel;
    @BindView(R.id.mRowFeeExpressage)
    ItemEditView mRowFeeExpressage;
    @BindView(R.id.mRowFeeOthers)
    ItemEditView mRowFeeOthers;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mActionSubmit)
    QMUIRoundButton mActionSubmit;

    private String orderNo;        //订单号

    private MaterialAdapter adapter; //物料

    private List<Material> materials = new ArrayList<>();  //物料

    /**
     * Quantity parsed from the number box on each add; reset to 1 afterwards and used to prefill
     * that box when a material is chosen.
     */
    private int materialCount = 1;            //物料个数

    /**
     * Null means nothing is chosen; the add action refuses to run until onMaterialSelected sets
     * it, and clears it again after each add.
     */
    private Material selectedMaterial;    //已选择物料

    private double totalMoney = 0;          //总费用

    /**
     * Sum of the four fee rows; each row's share is also kept in its own field below so one row's
     * change can replace just that share.
     */
    private double extraFeeTotal = 0;      //附加费用

    private double materialFee = 0;        //物料费用

    private double gsfFee = 0;             //服务费

    private double travelFee = 0;          //差旅费

    private double expressFee = 0;         //快递费

    private double othersFee = 0;          //其他费用

    /**
     * Only makes the shown sum read 0.00 and is passed on submit; the totals are still computed in
     * full.
     */
    private boolean underWarranty = false;    //是否保内

    /**
     * Read from the launching intent with default 1; only value 2 loads an existing fee, any other
     * starts from an empty form.
     */
    private int editStatus = 1;  //编辑类型

    @Override
    protected BasePresenter createPresenter() {
        // The casts to FeeSubmit elsewhere rely on this returning a FeeSubmit.
        return newPresenter();
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("编辑维修费用");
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
        // The adapter is created here and wraps the same materials list the add action edits, so
        // notifyDataSetChanged shows those edits.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerViewM.setLayoutManager(linearLayoutManager);
        adapter = new MaterialAdapter(materials);
        mRecyclerViewM.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewM.setAdapter(adapter);
    }

    @Override
    protected void initToolbar() {
        // The adapter is dereferenced further down, so it must already have been created in
        // initListeners before this runs.
        mCBOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                underWarranty = false;
                // updateTotal reads only underWarranty, so it can run before the boxes are
                // toggled; both are set explicitly so they act as an exclusive pair.
                updateTotal();

                mCBOut.setChecked(true);
                mCBIn.setChecked(false);

            }
        });

        mCBIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                underWarranty = true;
                updateTotal();

                mCBIn.setChecked(true);
                mCBOut.setChecked(false);
            }
        });

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Non-cancellable confirmation; the position is the one captured at click time.
                new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("是否删除该物料")
                        .addAction("取消", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("删除", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Removing through the adapter updates the list and the view;
                                // updateTotal then re-sums what is left.
                                OMDealEditFeeActivity.this.adapter.remove(position);
                                updateTotal();
                            }
                        }).create(R.style.DialogTheme2).show();
            }
        });

        mRowFeeGSF.setOnRightLabelChangedListener(new ItemEditView.OnRightLabelChangedListener() {
            @Override
            public void onRightLabelChanged(double label) {
                // These steps leave gsfFee equal to the new value and swap its old share in
                // extraFeeTotal for the new one. Example: extraFeeTotal 30 with gsfFee 10 and
                // label 15 gives 25, 45, 20, 15, then 35. The other three rows repeat this with
                // their own field.
                gsfFee += label;
                extraFeeTotal += label;
                extraFeeTotal -= gsfFee;
                gsfFee = 0;
                gsfFee += label;
                extraFeeTotal += gsfFee;
                updateTotal();
            }
        });

        mRowFeeTravel.setOnRightLabelChangedListener(new ItemEditView.OnRightLabelChangedListener() {
            @Override
            public void onRightLabelChanged(double label) {
                travelFee += label;
                extraFeeTotal += label;
                extraFeeTotal -= travelFee;
                travelFee = 0;
                travelFee += label;
                extraFeeTotal += travelFee;
                updateTotal();
            }
        });

        mRowFeeExpressage.setOnRightLabelChangedListener(new ItemEditView.OnRightLabelChangedListener() {
            @Override
            public void onRightLabelChanged(double label) {
                expressFee += label;
                extraFeeTotal += label;
                extraFeeTotal -= expressFee;
                expressFee = 0;
                expressFee += label;
                extraFeeTotal += expressFee;
                updateTotal();
            }
        });

        mRowFeeOthers.setOnRightLabelChangedListener(new ItemEditView.OnRightLabelChangedListener() {
            @Override
            public void onRightLabelChanged(double label) {
                othersFee += label;
                extraFeeTotal += label;
                extraFeeTotal -= othersFee;
                othersFee = 0;
                othersFee += label;
                extraFeeTotal += othersFee;
                updateTotal();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            editStatus = intent.getIntExtra("editStatus", 1);

            // Only status 2 triggers a load; the result comes back through showDetail.
            switch (editStatus) {
                case 2:   //加载已有费用
                    ((FeeSubmit) presenter).loadDetail(orderNo);
                    break;
            }
        }

    }

    @OnClick({R.id.mActionSearchM, R.id.mActionAddM, R.id.mActionSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mActionSearchM:  //选择物料
                startActivity(new Intent(context, OADealSearchMaterialActivity.class));
                break;
            case R.id.mActionAddM:   //添加物料
                if (selectedMaterial == null) {
                    ToastUtils.showToast(context, "请选择物料");
                    return;
                }

                // The count field must hold a plain integer; empty or non-numeric text adds nothing.
                String countText = mETMNumber.getText().toString().trim();
                try {
                    materialCount = Integer.parseInt(countText);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(context, "请输入数量");
                    return;
                }

                double price = selectedMaterial.price;
                String name = selectedMaterial.name;
                String materialNo = selectedMaterial.materialNo;

                // Line total uses the selected material's unit price; for example 3 at 2.5 gives
                // 7.5.
                double totalFee = materialCount * price;

                // An empty list takes the new row directly, skipping the name search.
                if (materials.size() == 0) {   //第一次添加
                    materials.add(new Material(name, materialCount, materialNo, totalFee));
                } else {
                    // Matching is by the whole name, so only the row of the same material merges.
                    if (containsMaterial(materials, name)) {    //添加物品已经存在
                        for (int i = 0; i < materials.size(); i++) {
                            if (materials.get(i).mName.equals(name)) {   //找出同名并叠加
                                materials.get(i).mCount = materials.get(i).mCount + materialCount;
                                // The total is recomputed from the merged count and the material's
                                // price. For example, 2 existing plus 3 new at 2.5 give 12.5.
                                materials.get(i).mTotalFee = materials.get(i).mCount * price;
                            }
                        }
                    } else {  //不存在则新增
                        materials.add(new Material(name, materialCount, materialNo, totalFee));
                    }
                }
                // A full refresh covers both a new row and a merged row whose count and total
                // changed.
                adapter.notifyDataSetChanged();

                // Resetting here forces a fresh selection before the next add, and puts the box
                // back to its default label and an empty count.
                selectedMaterial = null;    //恢复默认值
                mTvMName.setText("选择物料");
                mETMNumber.setText("");
                materialCount = 1;
                updateTotal();  //更新金额
                break;
            case R.id.mActionSubmit:    //提交维修费用

                List<MaterialCount> modes = new ArrayList<>();
                // Only material numbers and counts are sent; names and the totals computed here
                // stay local.
                for (int i = 0; i < materials.size(); i++) {
                    modes.add(new MaterialCount(materials.get(i).mMaterialNo, materials.get(i).mCount));
                }

                if (modes.size() > 0) {
                    // Fee rows are sent as their displayed text, not as the fee fields kept by the
                    // listeners.
                    String gsfField = mRowFeeGSF.getRLabel();
                    String travelField = mRowFeeTravel.getRLabel();
                    String expressField = mRowFeeExpressage.getRLabel();
                    String othersField = mRowFeeOthers.getRLabel();

                    LogUtils.getInstance().debug("OMDealEditFeeActivity", "startBilling - " + JsonUtils.toJson(modes));

                    ((FeeSubmit) presenter).submitFees(orderNo, JsonUtils.toJson(modes), underWarranty, gsfField, travelField, expressField, othersField);
                } else {
                    ToastUtils.showToast(context, "请选择物料");
                }

                break;
        }
    }

    private boolean containsMaterial(List<Material> materialList, String name) {
        boolean contains = false;

        int size = materialList.size();

        for (int i = 0; i < size; i++) {
            if (materialList.get(i).mName.equals(name)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    private void updateTotal() {
        materialFee = 0;

        // Sums every row's stored line total; an empty list leaves materialFee at 0.
        List<Material> data = adapter.getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Material material = data.get(i);
                materialFee = materialFee + material.mTotalFee;
            }
        } else {
            materialFee = 0;
        }

        totalMoney = 0;
        // Example: materials 12.5 plus extras 35 gives 47.5, shown through decimalFormat unless
        // underWarranty forces 0.00.
        totalMoney = materialFee + extraFeeTotal;
        //保内，则显示0.00元
        mTvSumMoney.setText(underWarranty ? "0.00" : decimalFormat.format(totalMoney));
    }

    /**
     * Delivered on the main thread, so the widgets can be updated directly; registration depends
     * on useEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialSelected(Material material) {
        this.selectedMaterial = material;
        mTvMName.setText(material.name);
        // Prefills the current materialCount, which is 1 right after an add.
        mETMNumber.setText("" + materialCount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_oa_deal_edit_fee;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    protected FeeSubmit newPresenter() {
        return new FeeSubmit();
    }

    @Override
    public void showFeeSubmit(RepairFeeDetail detail) {
        final QMUITipDialog dialog = new QMUITipDialog.Builder(OMDealEditFeeActivity.this.context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("编辑成功")
                .create();
        dialog.show();
        // The success tip stays up for 1000 ms before the follow-up steps run.
        ResUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The event is posted before finish so subscribers learn the fee changed.
                dialog.dismiss();
                //发送事件
                EventBus.getDefault().post(new EditSuccessEvent());
                finish();
            }
        }, 1000);

    }

    @Override
    public void showDetail(OrderDetail detail) {
        if (detail != null) {
            FeeDetails feeDetails = detail.feeDetails;
            if (feeDetails != null) {
                FeeDetails.FeeSummary feeSummary = feeDetails.fee;
                // Each fee part is filled in only when the whole chain of detail, fee details and
                // summary is non-null.
                if (feeSummary != null) {
                    //填充费用
                    mRowFeeGSF.setRightLabel(decimalFormat.format(feeSummary.timeCost));
                    mRowFeeTravel.setRightLabel(decimalFormat.format(feeSummary.travelExpense));
                    mRowFeeExpressage.setRightLabel(decimalFormat.format(feeSummary.expressFee));
                    mRowFeeOthers.setRightLabel(decimalFormat.format(feeSummary.otherFee));
                    // The sum here shows the loaded total as is; it is recomputed only at the next
                    // updateTotal call.
                    mTvSumMoney.setText(decimalFormat.format(feeSummary.total));

                    // The warranty flag and both boxes are set from the loaded summary, keeping
                    // them in step as the click handlers do.
                    underWarranty = feeSummary.underWarranty;
                    if (feeSummary.underWarranty) {
                        mCBIn.setChecked(true);
                        mCBOut.setChecked(false);
                    } else {
                        mCBIn.setChecked(false);
                        mCBOut.setChecked(true);
                    }
                }

                List<FeeDetails.FeeMaterialItem> feeMaterialItems = feeDetails.materials;
                if (feeMaterialItems != null) {
                    //填充物料
                    for (int i = 0; i < feeMaterialItems.size(); i++) {
                        FeeDetails.FeeMaterialItem feeMaterialItem = feeMaterialItems.get(i);
                        // Count and total arrive as text and are parsed into the int and double
                        // the Material row holds; loaded rows then merge with later adds by name.
                        materials.add(new Material(feeMaterialItem.name,
                                Integer.parseInt(feeMaterialItem.count),
                                feeMaterialItem.materialNo,
                                Double.parseDouble(feeMaterialItem.total)));
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(context, msg);
    }
}
