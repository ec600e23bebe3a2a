/*
 * Shows one repair order that is waiting for review and lets the reviewer approve or reject it.
 * initData reads orderNo from the launching intent and asks RepairPresenter to load that order.
 * The presenter answers through showOrder, which fills the fee summaries, the material list, the
 * contact rows and two horizontal picture strips. The fold row shows or hides the detail section.
 * Reject asks for a reason and approve asks for confirmation; both send orderNo to the presenter,
 * whose reply arrives in showRejected or showApproved, which post OrderRefreshEvent and close the
 * screen.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.event.OrderRefreshEvent;
import com.dorrodor.kdsa.model.FeeDetails;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.PaymentAudit;
import com.dorrodor.kdsa.model.RepairOrder;
import com.dorrodor.kdsa.model.StaffContact;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 审核查看等待师傅完成之后查看费用明细
 * 操作：审核反馈
 */
public class OrderAuthorWaitActivity extends BaseMvpActivity implements RepairPresenter.RepairView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mRecyclerViewPicShow)
    RecyclerView mRecyclerViewPicShow;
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
    /**
     * Labor cost row, filled from fee.timeCost in showOrder.
     */
    @BindView(R.id.mRowViewCostPerson)
    ItemEditView mRowViewCostPerson;
    /**
     * Shows the sum of travel, express and other fees, which showOrder adds up itself.
     */
    @BindView(R.id.mRowViewCostOther)
    ItemEditView mRowViewCostOther;
    /**
     * Fold label; onViewClicked switches it between the expand and collapse texts.
     */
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
    /**
     * Detail section that onViewClicked shows or hides as isFolded changes.
     */
    @BindView(R.id.mContentDetail)
    FrameLayout mContentDetail;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mActionNO)
    QMUIRoundButton mActionNO;
    @BindView(R.id.mActionYES)
    QMUIRoundButton mActionYES;
    @BindView(R.id.mLlActionVisible)
    LinearLayout mLlActionVisible;

    /**
     * Shows the order's own pictures in mRecyclerViewPicUse.
     */
    private PicShowAdapter picUseAdapter;
    /**
     * Shows the payment audit photos in mRecyclerViewPicShow.
     */
    private PicShowAdapter paymentPhotoAdapter;
    private BillAdapter billAdapter;

    /**
     * Taken from the intent and sent with every reject and approve call. showOrder never
     * overwrites it, because it declares a local of the same name.
     */
    private String orderNo;

    /**
     * Each adapter is built on the list it starts with. showOrder may swap in a new list, then
     * passes it to setNewData so the adapter shows the new one.
     */
    private List<String> paymentPhotos = new ArrayList<>();
    private List<String> pictures = new ArrayList<>();
    private List<FeeDetails.FeeMaterialItem> materials = new ArrayList<>();

    private List<String> unusedStringsA = new ArrayList<>();
    private List<String> unusedStringsB = new ArrayList<>();


    /**
     * Every presenter call in this class casts the inherited presenter field back to
     * RepairPresenter, so this must return one.
     */
    @Override
    protected RepairPresenter createPresenter() {
        return new RepairPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_author_wait;
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("待审核");
        // Closes with the same slide_out_right animation used after a review succeeds.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAuthorWaitActivity.this.finish();
                OrderAuthorWaitActivity.this.overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });
    }

    @Override
    protected void initListeners() {

        // Horizontal strip of order pictures, decorated with RecyclerItemHLine at 15 dp converted
        // to pixels.
        LinearLayoutManager picUseLayoutManager = new LinearLayoutManager(context);
        picUseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picUseAdapter = new PicShowAdapter(pictures);
        mRecyclerViewPicUse.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewPicUse.setLayoutManager(picUseLayoutManager);
        mRecyclerViewPicUse.setAdapter(picUseAdapter);


        LinearLayoutManager paymentPhotoLayoutManager = new LinearLayoutManager(context);
        paymentPhotoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paymentPhotoAdapter = new PicShowAdapter(paymentPhotos);
        mRecyclerViewPicShow.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewPicShow.setLayoutManager(paymentPhotoLayoutManager);
        mRecyclerViewPicShow.setAdapter(paymentPhotoAdapter);

        //多个材料和费用
        LinearLayoutManager billLayoutManager = new LinearLayoutManager(context);
        mRecyclerViewM.setLayoutManager(billLayoutManager);
        billAdapter = new BillAdapter(materials);
        mRecyclerViewM.addItemDecoration(new RecyclerItem0Line(DisplayUtils.dpToPx(15.0F)));

        mRecyclerViewM.setAdapter(billAdapter);
    }

    @Override
    protected void initToolbar() {
        // Wires picture clicks. It needs the adapters that initListeners creates; without them
        // this throws a NullPointerException.
        picUseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData returns the list the adapter holds now, so a click after setNewData
                // opens the newest pictures. The Serializable cast works because every list this
                // class hands the adapters is an ArrayList.
                List<String> urls = adapter.getData();
                Bundle data = new Bundle();
                Intent intent = new Intent(context, SingleMediaActivity.class);
                // SingleMediaActivity receives the tapped index under "position" and the whole
                // list under "url_list".
                data.putInt("position", position);
                data.putSerializable("url_list", (Serializable) urls);
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        // Same viewer launch as above, for the payment audit photos.
        paymentPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> urls = adapter.getData();
                Bundle data = new Bundle();
                Intent intent = new Intent(context, SingleMediaActivity.class);
                data.putInt("position", position);
                data.putSerializable("url_list", (Serializable) urls);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent nothing is requested and the page keeps its layout defaults.
        if (intent != null) {
            // A missing extra gives null here, and that null is passed on as the order number.
            orderNo = intent.getStringExtra("orderNo");

            ((RepairPresenter) presenter).loadOrder(orderNo);
        }
    }

    /**
     * 页面是否处于折叠状态
     */
    private boolean isFolded = true;

    /**
     * One handler serves all three views and branches on the clicked view's id.
     */
    @OnClick({R.id.mActionFold, R.id.mActionNO, R.id.mActionYES})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mActionFold:
                // isFolded starts true, so the first tap shows the detail section, sets the up
                // arrow and the collapse text, and clears the flag. The next tap reverses each
                // step.
                if (isFolded) {
                    mContentDetail.setVisibility(View.VISIBLE);
                    mIvArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    mTvDownOrUp.setText("收起");
                    isFolded = false;
                } else {
                    mContentDetail.setVisibility(View.GONE);
                    mIvArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    mTvDownOrUp.setText("展开");
                    isFolded = true;
                }
                break;
            case R.id.mActionNO:
                // Declared final so the confirm listener can read its EditText.
                final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
                builder.setTitle("不通过理由").setPlaceholder("在此输入不通过理由").setInputType(InputType.TYPE_CLASS_TEXT)
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // An empty reason shows a toast and leaves the dialog open, because
                        // dismiss is not called. Any text with at least one character is sent,
                        // including text made only of spaces.
                        if (text != null && text.length() > 0) {
                            ((RepairPresenter) presenter).rejectOrder(orderNo, text.toString());
                            dialog.dismiss();
                        } else {
                            Toast.makeText(context, "请不通过理由", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).create(R.style.DialogTheme2).show();
                break;
            case R.id.mActionYES:
                // Back presses and outside touches cannot close this dialog, so only its two
                // actions do.
                new QMUIDialog.MessageDialogBuilder(context).setCancelable(false).setCanceledOnTouchOutside(false)
                    .setTitle("审核通过").setMessage("确认要审核通过?")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The approve request's result comes back through showApproved.
                        dialog.dismiss();
                        ((RepairPresenter) presenter).approveOrder(orderNo);
                    }
                }).create(R.style.DialogTheme2).show();
                break;
        }
    }

    /**
     * Fills the page from one order detail. A null orderDetail leaves the page unchanged. A null
     * afterSales, feeDetails, fee, material list, picture string or paymentAudit skips only its
     * own section. A null order stops the filling before the order's own rows.
     */
    @Override
    public void showOrder(final OrderDetail orderDetail) {
        if (orderDetail != null) {
            RepairOrder order = orderDetail.order;

            //维护跟踪列表
            List<StaffContact> afterSales = orderDetail.afterSales;
            // Only the first after-sales entry fills the technician name and phone; any further
            // entries are ignored.
            if (afterSales != null && afterSales.size() > 0) {
                //取第一个为主
                mRowTeacher.setRightLabel(afterSales.get(0).name);
                mRowTeacherPhone.setText(afterSales.get(0).phone);
            }
            //费用列表
            FeeDetails feeDetails = orderDetail.feeDetails;
            //数值分别是材料费、人工费、交通费、
            //  快递费、其他费
            if (feeDetails != null) {
                FeeDetails.FeeSummary fee = feeDetails.fee;

                if (fee != null) {
                    // Both totals are shown as the server sends them and are not recomputed from
                    // the material rows.
                    double totalMaterialFee = fee.totalMaterialFee;
                    double totalNonMaterialFee = fee.totalNonMaterialFee;

                    double timeCost = fee.timeCost;//人工费

                    double travelExpense = fee.travelExpense;//交通费
                    double expressFee = fee.expressFee;//配送费
                    double otherFee = fee.otherFee;//其他费
                    // Labor is left out of this sum. For example, travel 10 plus express 5 plus
                    // other 2.5 gives 17.5 on the other-cost row. mTvOSumMoney shows
                    // totalNonMaterialFee, so the two figures can differ.
                    double travelOtherFee = travelExpense + expressFee + otherFee;

                    //材料费汇总
                    mTvBillSumMoney.setText("¥" + decimalFormat.format(totalMaterialFee));
                    //其它费汇总
                    mTvOSumMoney.setText("¥" + decimalFormat.format(totalNonMaterialFee));
                    //人工费
                    mRowViewCostPerson.setRightLabel("¥" + decimalFormat.format(timeCost));
                    //其它费
                    mRowViewCostOther.setRightLabel("¥" + decimalFormat.format(travelOtherFee));

                }

                //材料费用列表
                List<FeeDetails.FeeMaterialItem> materialList = feeDetails.materials;

                if (materialList != null) {
                    // setNewData replaces the bill rows. A null list keeps whatever rows were
                    // shown before.
                    billAdapter.setNewData(materialList);
                }
            }
            /**
             * 订单基本信息如下
             */
            // Without an order there is nothing more to show.
            if (order == null) {
                return;
            }
            // The locals named pictures and orderNo shadow the fields of the same names. The
            // pictures field is reached through this.pictures, and the orderNo field from the
            // intent stays the one sent on approve or reject.
            String orderType = order.orderType;
            String contactName = order.contactName;
            String contactPhone = order.contactPhone;
            String contactAddress = order.contactAddress;
            String productName = order.productName;
            String productModel = order.productModel;
            String problemDetails = order.problemDetails;

            String pictures = order.pictures;
            String picturesBeforeRepair = order.picturesBeforeRepair;
            String picturesAfterRepair = order.picturesAfterRepair;

            //订单号
            String orderNo = order.orderNo;
            //费用合计
            String feeTotal = order.feeTotal;

            //订单号
            mRowNo.setRightLabel(orderNo);
            //费用合计
            mRowFee.setRightLabel("¥" + feeTotal);
            // Contact name and phone fill both the header rows and the detail section.
            mRowName.setRightLabel(contactName);
            mRowPhone.setText(contactPhone);
            mRowViewName.setRightLabel(contactName);
            mRowViewNPhone.setRightLabel(contactPhone);
            mRowViewAddress.setRightLabel(contactAddress);
            mRowViewProductName.setRightLabel(productName);//电器名称
            mRowViewProductModel.setRightLabel(productModel);

            mRowViewContent.setContentDescribe(problemDetails);
            // "0" labels the name row as a company name and "1" as a personal name. Any other
            // value, null included, keeps the layout's label.
            switch (orderType == null ? "" : orderType) {
                case "0":
                    mRowViewName.setLeftLabel("公司名");
                    break;
                case "1":
                    mRowViewName.setLeftLabel("姓名");
                    break;
            }
            // A null or empty string keeps the pictures already shown.
            if (!TextUtils.isEmpty(pictures)) {
                this.pictures.clear();
                // "a.jpg,b.jpg" splits into two entries, and "a.jpg" without a comma becomes a
                // single entry. String.split drops trailing empty pieces, so "a.jpg," gives one
                // entry, while "a.jpg,,b.jpg" keeps an empty entry in the middle.
                if (pictures.contains(",")) {
                    String[] picArr = pictures.split(",");
                    List<String> collection = Arrays.asList(picArr);
                    // The field now points at a new list, so the adapter still holds the old one
                    // until setNewData passes it this list.
                    this.pictures = new ArrayList<>(collection);
                } else {
                    this.pictures.add(pictures);
                }
                picUseAdapter.setNewData(this.pictures);
            }

            //审核图片
            PaymentAudit paymentAudit = orderDetail.paymentAudit;
            if (paymentAudit != null) {
                String paymentPhoto = paymentAudit.paymentPhoto;
                // Same splitting as the order pictures, applied to the payment photo string.
                if (!TextUtils.isEmpty(paymentPhoto)) {
                    paymentPhotos.clear();
                    if (paymentPhoto.contains(",")) {
                        String[] paymentPhotoArr = paymentPhoto.split(",");
                        List<String> collection = Arrays.asList(paymentPhotoArr);
                        paymentPhotos = new ArrayList<>(collection);
                    } else {

                        paymentPhotos.add(paymentPhoto);
                    }
                    paymentPhotoAdapter.setNewData(paymentPhotos);
                }
            }
        }

    }

    @Override
    public void showRejected(String msg) {

        // msg is not used. A success tip is shown, and the task passed to runDelayed with 1000
        // dismisses it and then closes the screen.
        final QMUITipDialog dialog = new QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord("操作成功").create();
        dialog.show();

        // The refresh event is posted before finish, so any EventBus subscriber to
        // OrderRefreshEvent can reload its orders. The dialog is dismissed before the activity
        // ends.
        com.dorrodor.kdsa.util.ResUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                //通知刷新单
                EventBus.getDefault().post(new OrderRefreshEvent());
                OrderAuthorWaitActivity.this.finish();
                OrderAuthorWaitActivity.this.overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        }, 1000);

    }

    /**
     * Runs after approval succeeds, with the same tip, refresh event and close as showRejected.
     */
    @Override
    public void showApproved(String msg) {

        final QMUITipDialog dialog = new QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord("操作成功").create();
        dialog.show();

        // msg is ignored here as well, and the steps match showRejected in the same order.
        com.dorrodor.kdsa.util.ResUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                //通知刷新单
                EventBus.getDefault().post(new OrderRefreshEvent());
                OrderAuthorWaitActivity.this.finish();
                OrderAuthorWaitActivity.this.overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        }, 1000);
    }

    @Override
    public void showMessage(String msg) {
        // Shows presenter messages as a toast through ToastUtils.
        ToastUtils.showToast(context, msg);
    }
}
