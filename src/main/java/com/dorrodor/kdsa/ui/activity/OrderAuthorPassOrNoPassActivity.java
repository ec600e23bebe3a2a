/*
 * Shows the payment-audit outcome of one repair order and the order's details. initData reads the
 * order number and audit status from the Intent, sets the title and whether the reject-reason row
 * is visible, then asks RepairPresenter to load the order. showOrder is the RepairView callback
 * that fills the contact rows, fee totals, material list and two photo strips, and stores the
 * audit message as the reject reason. Tapping a photo opens SingleMediaActivity on that photo's
 * list. The fold row shows or hides the detail panel, and the reject row shows the stored reason
 * in a dialog.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.model.FeeDetails;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.PaymentAudit;
import com.dorrodor.kdsa.model.RepairOrder;
import com.dorrodor.kdsa.model.StaffContact;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.presenter.RepairPresenter;
import com.dorrodor.kdsa.ui.adapter.BillAdapter;
import com.dorrodor.kdsa.ui.adapter.PicShowAdapter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.widget.custom.ItemEditContentView;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.dorrodor.kdsa.widget.custom.RecyclerItem0Line;
import com.dorrodor.kdsa.widget.custom.RecyclerItemHLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 审核通过/不通过
public class OrderAuthorPassOrNoPassActivity extends BaseMvpActivity implements RepairPresenter.RepairView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mRecyclerViewPicShow)
    RecyclerView mRecyclerViewPicShow;
    // 详情列表
    @BindView(R.id.mRowNo)
    ItemEditView mRowNo;
    @BindView(R.id.mRowFee)
    ItemEditView mRowFee;
    @BindView(R.id.mRowName)
    ItemEditView mRowName;
    @BindView(R.id.mRowPhone)
    TextView mRowPhone;
    @BindView(R.id.mRowTeacher)
    ItemEditView mRowTeacher;
    @BindView(R.id.mRowTeacherPhone)
    TextView mRowTeacherPhone;
    @BindView(R.id.mTvBillLabel)
    TextView mTvBillLabel;
    @BindView(R.id.mTvBillSumMoney)
    TextView mTvBillSumMoney;
    @BindView(R.id.mRecyclerViewM)
    RecyclerView mRecyclerViewM;
    @BindView(R.id.mTvLOLabel)
    TextView mTvLOLabel;
    @BindView(R.id.mTvOSumMoney)
    TextView mTvOSumMoney;
    @BindView(R.id.mRowViewCostPerson)
    ItemEditView mRowViewCostPerson;
    @BindView(R.id.mRowViewCostOther)
    ItemEditView mRowViewCostOther;
    @BindView(R.id.mTvDownOrUp)
    TextView mTvDownOrUp;
    @BindView(R.id.mIvArrowDown)
    ImageView mIvArrowDown;
    @BindView(R.id.mActionFold)
    LinearLayout mActionFold;
    @BindView(R.id.mRowViewName)
    ItemEditView mRowViewName;
    @BindView(R.id.mRowViewNPhone)
    ItemEditView mRowViewNPhone;
    @BindView(R.id.mRowViewAddress)
    ItemEditView mRowViewAddress;
    @BindView(R.id.mRowViewProductName)
    ItemEditView mRowViewProductName;
    @BindView(R.id.mRowViewProductModel)
    ItemEditView mRowViewProductModel;
    @BindView(R.id.mRowViewContent)
    ItemEditContentView mRowViewContent;
    @BindView(R.id.mRecyclerViewPicUse)
    RecyclerView mRecyclerViewPicUse;
    @BindView(R.id.mContentDetail)
    FrameLayout mContentDetail;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mRowRejectReason)
    ItemEditView mRowRejectReason;

    /**
     * picUseAdapter shows the order's proof pictures and paymentPhotoAdapter shows the payment
     * audit photos; both are built in initWidget and needed by initListeners.
     */
    private PicShowAdapter paymentPhotoAdapter, picUseAdapter;
    private BillAdapter billAdapter;
    /**
     * These lists start as the adapters' backing lists, but showOrder may point a field at a new
     * ArrayList, so the adapter only sees new content through setNewData.
     */
    private List<String> paymentPhotos = new ArrayList<>();
    private List<String> picUseList = new ArrayList<>();
    /**
     * Empty start list for billAdapter; showOrder passes the server's material list to setNewData
     * instead of filling this one.
     */
    private List<FeeDetails.FeeMaterialItem> materialList = new ArrayList<>();

    /**
     * Taken from the "orderNo" Intent extra and passed to loadOrder.
     */
    private String orderNo;
    /**
     * Filled only from the payment audit message in showOrder, so it stays null until the
     * order has loaded.
     */
    private String rejectReason;


    /**
     * True while the detail panel is collapsed; it starts true, so the first tap on mActionFold
     * expands the panel.
     */
    private boolean folded = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_author_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so initData's cast to RepairPresenter holds for whatever that
        // factory returns.
        return newPresenter();
    }

    /**
     * initListeners attaches click listeners to the adapters created here, so this has to run
     * before it.
     */
    @Override
    protected void initWidget() {
        // 初始化使用凭证
        LinearLayoutManager picUseLayoutManager = new LinearLayoutManager(context);
        // Horizontal strip, with a 15 dp RecyclerItemHLine gap between pictures.
        picUseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picUseAdapter = new PicShowAdapter(picUseList);
        mRecyclerViewPicUse.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15f)));
        mRecyclerViewPicUse.setLayoutManager(picUseLayoutManager);
        mRecyclerViewPicUse.setAdapter(picUseAdapter);

        // 初始化照片列表布局
        LinearLayoutManager paymentPhotoLayoutManager = new LinearLayoutManager(context);
        paymentPhotoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paymentPhotoAdapter = new PicShowAdapter(paymentPhotos);
        mRecyclerViewPicShow.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15f)));
        mRecyclerViewPicShow.setLayoutManager(paymentPhotoLayoutManager);
        mRecyclerViewPicShow.setAdapter(paymentPhotoAdapter);

        // 初始化账单列表
        LinearLayoutManager billLayoutManager = new LinearLayoutManager(context);
        // Left at LinearLayoutManager's default vertical orientation, so bill items stack one per
        // row.
        mRecyclerViewM.setLayoutManager(billLayoutManager);
        billAdapter = new BillAdapter(materialList);
        mRecyclerViewM.addItemDecoration(new RecyclerItem0Line(DisplayUtils.dpToPx(15f)));
        mRecyclerViewM.setAdapter(billAdapter);
    }

    @Override
    protected void initListeners() {
        // 跳图片处理
        picUseAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            List<String> urlList = baseQuickAdapter.getData();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, SingleMediaActivity.class);
            bundle.putInt("position", position);
            bundle.putSerializable("url_list", (Serializable) urlList);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Same viewer hand-off, but for the payment photo strip.
        paymentPhotoAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            List<String> urlList = baseQuickAdapter.getData();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, SingleMediaActivity.class);
            bundle.putInt("position", position);
            bundle.putSerializable("url_list", (Serializable) urlList);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    protected void initToolbar() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));// 标题栏背景
        // Placeholder title; initData replaces it when the status is "1" or "2".
        topbar.setTitle("审核结果");
        // Closes with the same slide-out animation pair that the success handlers use.
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            // "1" marks a passed audit and hides the reject row; "2" marks a failed one and shows
            // it. Any other value keeps the placeholder title and the row's visibility from the
            // layout.
            String paymentAuditStatus = intent.getStringExtra("paymentAuditStatus");
            switch (paymentAuditStatus) {
                case "1":
                    topbar.setTitle("审核通过");
                    mRowRejectReason.setVisibility(View.GONE);
                    break;
                case "2":
                    topbar.setTitle("审核未通过");
                    mRowRejectReason.setVisibility(View.VISIBLE);
                    break;
            }
            ((RepairPresenter) presenter).loadOrder(orderNo);
        }
    }

    /**
     * Protected factory, so a subclass can supply another RepairPresenter.
     */
    protected RepairPresenter newPresenter() {
        return new RepairPresenter();
    }


    /**
     * One handler for both bound click views, switched on the view id.
     */
    @OnClick({R.id.mActionFold, R.id.mRowRejectReason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mActionFold:
                // Each tap flips the panel, the arrow icon, the "收起"/"展开" text and folded
                // together, so they stay in step.
                if (folded) {
                    mContentDetail.setVisibility(View.VISIBLE);
                    mIvArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    mTvDownOrUp.setText("收起");
                    folded = false;
                } else {
                    mContentDetail.setVisibility(View.GONE);
                    mIvArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    mTvDownOrUp.setText("展开");
                    folded = true;
                }
                break;
            case R.id.mRowRejectReason:
                // A null reason (order not loaded yet) or an empty one is replaced with a fallback
                // text, and the text is written back into the field. A later showOrder overwrites
                // it with the audit message.
                if (TextUtils.isEmpty(rejectReason)) rejectReason = "暂无理由";
                // The dialog has one action, and that action only dismisses the dialog.
                new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("审核不通过原因").setMessage(rejectReason).addAction("确定", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();

                    }
                }).create(R.style.DialogTheme2).show();
                break;
        }
    }

    @Override
    public void showOrder(OrderDetail body) {
        // A null body leaves the screen as it was.
        if (body == null)
            return;

        RepairOrder order = body.order;

        List<StaffContact> staffContacts = body.afterSales;
        // Only the first contact is shown; a null or empty list leaves the teacher rows unchanged.
        if (staffContacts != null && staffContacts.size() > 0) {
            mRowTeacher.setRightLabel(staffContacts.get(0).name);
            mRowTeacherPhone.setText(staffContacts.get(0).phone);
        }

        FeeDetails fee = body.feeDetails;
        if (fee != null) {
            FeeDetails.FeeSummary summary = fee.fee;
            if (summary != null) {
                double materialSum = summary.totalMaterialFee;
                double otherSum = summary.totalNonMaterialFee;
                double costPerson = summary.timeCost;
                // Travel, express and other fees are summed into one row, e.g. 20 + 10 + 5 gives
                // "¥35" before decimalFormat formatting.
                double costOther = (summary.travelExpense) + (summary.expressFee
                ) + (summary.otherFee);
                mTvBillSumMoney.setText("¥" + decimalFormat.format(materialSum));//总计
                mTvOSumMoney.setText("¥" + decimalFormat.format(otherSum));//总计
                mRowViewCostPerson.setRightLabel("¥" + decimalFormat.format(costPerson));
                mRowViewCostOther.setRightLabel("¥" + decimalFormat.format(costOther));
            }
            List<FeeDetails.FeeMaterialItem> materials = fee.materials;
            if (materials != null) {
                // A null material list keeps whatever the bill list already shows.
                billAdapter.setNewData(materials);
            }
        }

        // Without an order there is nothing more to show.
        if (order == null)
            return;
        String orderType = order.orderType;
        String contactName = order.contactName;
        String contactPhone = order.contactPhone;
        String contactAddress = order.contactAddress;
        String productName = order.productName;
        String productModel = order.productModel;
        String problemDetails = order.problemDetails;
        String pictures = order.pictures; //使用凭证
        String picturesBeforeRepair = order.picturesBeforeRepair;
        String picturesAfterRepair = order.picturesAfterRepair;
        String no = order.orderNo;
        String feeTotal = order.feeTotal;

        mRowNo.setRightLabel(no);
        // feeTotal is already a string and is shown as it comes, without decimalFormat.
        mRowFee.setRightLabel("¥" + feeTotal);
        mRowName.setRightLabel(contactName);
        mRowPhone.setText(contactPhone);
        mRowViewName.setRightLabel(contactName);
        mRowViewNPhone.setRightLabel(contactPhone);
        mRowViewAddress.setRightLabel(contactAddress);
        mRowViewProductName.setRightLabel(productName);
        mRowViewProductModel.setRightLabel(productModel);
        mRowViewContent.setContentDescribe(problemDetails);
        // A null type is mapped to "" so the string switch gets a value. Types other than "0" and
        // "1" keep the layout's left label.
        switch (orderType == null ? "" : orderType) {
            case "0":// 企业 orderType :0
                mRowViewName.setLeftLabel("公司名");
                break;
            case "1":// 个人
                mRowViewName.setLeftLabel("姓名");
                break;
        }
        // pictures is a comma-separated list, e.g. "a.jpg,b.jpg" gives two items. String.split
        // drops trailing empty pieces, so "a.jpg,b.jpg," also gives two. A null or empty value
        // leaves the strip unchanged.
        if (!TextUtils.isEmpty(pictures)) {
            picUseList.clear();
            if (pictures.contains(",")) {
                List<String> items = Arrays.asList(pictures.split(","));
                // The field now refers to a new list; the adapter picks it up through the
                // setNewData call below.
                picUseList = new ArrayList<>(items);
            } else {
                picUseList.add(pictures);
            }
            picUseAdapter.setNewData(picUseList);
        }

        PaymentAudit paymentAudit = body.paymentAudit;
        // Without an audit record, the photos and rejectReason keep their earlier values.
        if (paymentAudit != null){
            String paymentPhoto = paymentAudit.paymentPhoto;
            if (!TextUtils.isEmpty(paymentPhoto)) {
                paymentPhotos.clear();
                if (paymentPhoto.contains(",")) {
                    List<String> items = Arrays.asList(paymentPhoto.split(","));
                    paymentPhotos = new ArrayList<>(items);
                } else {
                    paymentPhotos.add(paymentPhoto);
                }
                paymentPhotoAdapter.setNewData(paymentPhotos);
            }
            // May be null or empty; onViewClicked substitutes the fallback text when the row is
            // tapped.
            rejectReason = paymentAudit.message;
        }
    }

    @Override
    public void showRejected(String body) {
        // Shows a success tip, then after the 1000 ms delay given to ResUtils.postDelayed it
        // dismisses the tip and closes the screen with the slide-out animation.
        QMUITipDialog dialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord("操作成功").create();
        dialog.show();
        ResUtils.postDelayed(() -> {
            dialog.dismiss();
            finish();
            overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
        }, 1000);
    }

    @Override
    public void showApproved(String body) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord("操作成功").create();
        dialog.show();
        // Same one-second close sequence as showRejected.
        ResUtils.postDelayed(() -> {
            dialog.dismiss();
            finish();
            overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
        }, 1000);
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as a toast.
        ToastUtils.showToast(context, message);
    }
}
