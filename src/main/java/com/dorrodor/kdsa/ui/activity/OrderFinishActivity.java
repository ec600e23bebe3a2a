/*
 * Shows one finished after-sale order, read-only. It reads the order number from the launching
 * Intent and asks the AfterSale presenter for that order's detail. When the presenter calls
 * showAfterSaleDetail, the screen fills the fee totals, the material list, the responsible staff,
 * the contact and product rows, the attached pictures, and the payment and comment rows. That
 * method also stores beforeRepairPics, afterRepairPics and paymentPhoto, which onViewClicked later
 * reads to decide between opening a photo screen and showing a toast. An EditSuccessEvent from the
 * event bus reloads the same order.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.event.EditSuccessEvent;
import com.dorrodor.kdsa.model.DepartmentInfo;
import com.dorrodor.kdsa.model.FeeDetails;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.PickerItem;
import com.dorrodor.kdsa.model.RepairOrder;
import com.dorrodor.kdsa.model.StaffContact;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.presenter.AfterSale;
import com.dorrodor.kdsa.ui.adapter.BillAdapter;
import com.dorrodor.kdsa.ui.adapter.PicShowAdapter;
import com.dorrodor.kdsa.ui.adapter.SelectTeacherAdapter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.widget.custom.ItemEditContentView;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.dorrodor.kdsa.widget.custom.RecyclerItem0Line;
import com.dorrodor.kdsa.widget.custom.RecyclerItemHLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 已完成
 */

public class OrderFinishActivity extends BaseMvpActivity implements AfterSale.AfterSaleView {
    //当前订单编号
    private String orderNo;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.mRowPayWay)//结算支付方式
            ItemEditView mRowPayWay;

    @BindView(R.id.mRecyclerViewTeacher)
    RecyclerView mRecyclerViewTeacher;
    /**
     * Created in initListeners over afterSalesItems, so clearing and refilling that list and
     * calling setNewData refreshes the staff strip.
     */
    private SelectTeacherAdapter teacherAdapter;
    /**
     * Holds one PickerItem per staff contact. The list object is never replaced;
     * showAfterSaleDetail only clears and refills it.
     */
    private List<MultiItemEntity> afterSalesItems = new ArrayList<>();

    @BindView(R.id.mTvDownOrUp)
    TextView mTvDownOrUp;
    @BindView(R.id.mIvArrowDown)
    ImageView mIvArrowDown;

    @BindView(R.id.mActionFold)
    LinearLayout mActionFold;
    @BindView(R.id.mRowViewName)//姓名
            ItemEditView mRowViewName;
    @BindView(R.id.mRowViewNPhone)//电话
            ItemEditView mRowViewNPhone;
    @BindView(R.id.mRowViewAddress)//地址
            ItemEditView mRowViewAddress;
    @BindView(R.id.mRowViewProductName)//产品名称
            ItemEditView mRowViewProductName;
    @BindView(R.id.mRowViewProductModel)//型号规格
            ItemEditView mRowViewProductModel;
    @BindView(R.id.mRowViewContent)//问题描述
            ItemEditContentView mRowViewContent;
    @BindView(R.id.mRecyclerViewPicUse)
    RecyclerView mRecyclerViewPicUse;
    private PicShowAdapter picAdapter;
    /**
     * Replaced by a new ArrayList when the picture string holds several comma-separated entries;
     * the adapter receives the current list through setNewData each time.
     */
    private List<String> picList = new ArrayList<>();

    @BindView(R.id.mContentDetail)
    FrameLayout mContentDetail;
    @BindView(R.id.mRowEvaluate)//评价
            ItemEditView mRowEvaluate;

    @BindView(R.id.mRowLookPic)//查看维修前后照片
            ItemEditView mRowLookPic;
    /**
     * Copied from the order on each load. The photo row opens only when this and afterRepairPics
     * are both non-empty.
     */
    private String beforeRepairPics;
    private String afterRepairPics;
    /**
     * Set only when the loaded detail carries a paymentAudit, otherwise it keeps any earlier
     * value. While it is empty, tapping the payment row shows a toast instead of opening a screen.
     */
    private String paymentPhoto;


    @BindView(R.id.mTvBillLabel)
    TextView mTvBillLabel;
    @BindView(R.id.mTvBillSumMoney)
    TextView mTvBillSumMoney;
    @BindView(R.id.mRecyclerViewM)
    RecyclerView mRecyclerViewM;
    private BillAdapter billAdapter;//---材料费明细

    @BindView(R.id.mTvLOLabel)
    TextView mTvLOLabel;
    @BindView(R.id.mTvOSumMoney)
    TextView mTvOSumMoney;
    @BindView(R.id.mRowViewCostPerson)
    ItemEditView mRowViewCostPerson;
    @BindView(R.id.mRowViewCostOther)
    ItemEditView mRowViewCostOther;

    private List<FeeDetails.FeeMaterialItem> materialList = new ArrayList<>();//---材料费明细

    /**
     * Overwritten only by loads that carry a fee block, otherwise it keeps its last value. It is
     * read when paymentType is "0" to choose the in-warranty label.
     */
    private boolean underWarranty = false;// 是否保内免费
    /**
     * Starts true, so the first tap on the fold bar collapses mContentDetail.
     */
    private boolean detailExpanded = true;//记录费用明细是否展开的标识，默认是展开

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("已完成");
        // The back button finishes the screen and replaces the default exit transition with the
        // slide_still and slide_out_right animations.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });

    }

    @Override
    protected void initListeners() {
        LinearLayoutManager teacherLayoutManager = new LinearLayoutManager(context);
        teacherLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The staff strip scrolls horizontally, with a RecyclerItemHLine decoration sized from 15
        // dp converted to pixels.
        teacherAdapter = new SelectTeacherAdapter(afterSalesItems, false);
        mRecyclerViewTeacher.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewTeacher.setLayoutManager(teacherLayoutManager);
        mRecyclerViewTeacher.setAdapter(teacherAdapter);
        //初始化图片列表
        LinearLayoutManager picLayoutManager = new LinearLayoutManager(context);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // picAdapter is created here and initToolbar attaches its click listener. initToolbar
        // therefore needs this method to have run first, or picAdapter is still null.
        picAdapter = new PicShowAdapter(picList);
        mRecyclerViewPicUse.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewPicUse.setLayoutManager(picLayoutManager);
        mRecyclerViewPicUse.setAdapter(picAdapter);
        //材料费明细
        LinearLayoutManager billLayoutManager = new LinearLayoutManager(context);
        // The material rows use LinearLayoutManager's default vertical orientation.
        mRecyclerViewM.setLayoutManager(billLayoutManager);
        billAdapter = new BillAdapter(materialList);
        mRecyclerViewM.addItemDecoration(new RecyclerItem0Line(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewM.setAdapter(billAdapter);
    }

    @Override
    protected void initToolbar() {
        //点击查看大图
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the adapter's whole current list plus the tapped index, so the viewer can
                // start at that image. The Serializable cast holds because the lists this class
                // hands the adapter are ArrayList instances.
                List list = adapter.getData();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SingleMediaActivity.class);
                bundle.putInt("position", position);
                bundle.putSerializable("url_list", (Serializable) list);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The order number is kept for the comment screen and for reloads on
            // EditSuccessEvent. A missing extra reaches the presenter as null.
            orderNo = intent.getStringExtra("orderNo");
            // An optional title extra replaces the title set in initWidget; a missing or empty one
            // keeps it.
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                topbar.setTitle(title);
            }
            //拉取工单详情
            ((AfterSale) presenter).loadAfterSaleDetail(orderNo);
        }
    }

    /**
     * The binding class wires these four ids to this method through debouncing click listeners.
     */
    @OnClick({R.id.mActionFold, R.id.mRowPayWay, R.id.mRowLookPic, R.id.mRowEvaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mActionFold:
                // Switches mContentDetail between GONE and VISIBLE, keeping the arrow icon, the
                // label text and detailExpanded in step with each other.
                if (detailExpanded) {
                    //折叠当前
                    mContentDetail.setVisibility(View.GONE);
                    mIvArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    mTvDownOrUp.setText("展开");
                    detailExpanded = false;//标记当前是折叠状态；
                } else {
                    //展开当前
                    mContentDetail.setVisibility(View.VISIBLE);
                    mIvArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    mTvDownOrUp.setText("收起");
                    detailExpanded = true;//标记当前是展开状态；
                }
                break;
            //服务评论
            case R.id.mRowEvaluate:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, CommentActivity.class);
                bundle.putString("orderNo", orderNo);
                // Sends the current orderNo and a type of 2 to CommentActivity.
                // showAfterSaleDetail disables this row when commentStatus is "0".
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //查看照片
            case R.id.mRowLookPic:
                Bundle picBundle = new Bundle();
                // Repeats the test used to label the row: both strings must be non-empty. For
                // example, if before-repair photos exist but the after-repair string is empty, a
                // toast appears and nothing opens.
                if (!TextUtils.isEmpty(beforeRepairPics) && !TextUtils.isEmpty(afterRepairPics)) {
                    picBundle.putString("beforeList", beforeRepairPics);
                    picBundle.putString("afterList", afterRepairPics);
                } else {
                    ToastUtils.showToast(context, "暂无图片");
                    return;
                }
                Intent picIntent = new Intent(context, ShowMaintainPicActivity.class);
                picIntent.putExtras(picBundle);
                startActivity(picIntent);
                break;
            //查看结算支付图片
            case R.id.mRowPayWay:
                Bundle payBundle = new Bundle();
                // Until a detail with a paymentAudit arrives, paymentPhoto is empty and this
                // branch shows the toast.
                if (!TextUtils.isEmpty(paymentPhoto)) {
                    payBundle.putString("zfList", paymentPhoto);
                } else {
                    ToastUtils.showToast(context, "暂无图片");
                    return;
                }
                Intent payIntent = new Intent(context, ShowZFPicActivity.class);
                payIntent.putExtras(payBundle);
                startActivity(payIntent);

                break;
        }
    }

    /**
     * Creates a new AfterSale on each call; createPresenter is its caller here.
     */
    protected AfterSale newPresenter() {
        return new AfterSale();
    }

    /**
     * Does nothing on this screen; the staff shown here come from OrderDetail.afterSales in
     * showAfterSaleDetail.
     */
    @Override
    public void showAfterSales(List<DepartmentInfo> departmentInfoList) {

    }

    /**
     * Presenter callback that fills the screen from one OrderDetail. A null detail changes
     * nothing, and each block checks its own part for null, so a partial reply still fills the
     * parts it has.
     */
    @Override
    public void showAfterSaleDetail(OrderDetail orderDetail) {
        if (orderDetail != null) {
            //费用明细
            if (orderDetail.feeDetails != null) {
                if (orderDetail.feeDetails.fee != null) {
                    underWarranty = orderDetail.feeDetails.fee.underWarranty;
                    double materialFee = orderDetail.feeDetails.fee.totalMaterialFee;//材料费
                    double nonMaterialFee = orderDetail.feeDetails.fee.totalNonMaterialFee;//其他收费
                    double timeCost = orderDetail.feeDetails.fee.timeCost;//人工费
                    double travelExpense = orderDetail.feeDetails.fee.travelExpense;//差旅费
                    double expressFee = orderDetail.feeDetails.fee.expressFee;//快递费
                    double otherFee = orderDetail.feeDetails.fee.otherFee;//其他
                    // Adds travel, express and other fees into one figure for the other-costs row,
                    // for example 20 + 12 + 5 = 37. Material, non-material and labour totals are
                    // shown as received.
                    double travelOtherFee = travelExpense + expressFee + otherFee;//其他小计
                    //展示数据
                    mTvBillSumMoney.setText("¥" + decimalFormat.format(materialFee));
                    mTvOSumMoney.setText("¥" + decimalFormat.format(nonMaterialFee));
                    mRowViewCostPerson.setRightLabel("¥" + decimalFormat.format(timeCost));
                    mRowViewCostOther.setRightLabel("¥" + decimalFormat.format(travelOtherFee));
                }

                //是否有材料费明细
                List<FeeDetails.FeeMaterialItem> materials = orderDetail.feeDetails.materials;
                // A null materials list keeps the previous rows, while an empty list clears them
                // through setNewData.
                if (materials != null) {
                    billAdapter.setNewData(materials);
                }
            }

            // "-1" matches no case in the payment switch below, so with no order the payment row
            // keeps whatever it showed before.
            String paymentType = "-1";
            String paymentStatus = "-1";
            //是否已评论
            if (orderDetail.order != null) {
                // Only "0" and "1" change the evaluate row; any other status leaves it as it was.
                switch (orderDetail.order.commentStatus) {
                    //0未评论1已评论
                    case "0":
                        mRowEvaluate.setRightLabel("暂未评论");
                        mRowEvaluate.setEnabled(false);
                        mRowEvaluate.setArrowEnVisible(false);
                        break;
                    case "1":
                        mRowEvaluate.setEnabled(true);
                        mRowEvaluate.setArrowEnVisible(true);
                        mRowEvaluate.setRightLabel("查看评论");
                        break;
                }
                //结算方式(1线下付款 2微信支付);
                paymentType = orderDetail.order.paymentType;
                paymentStatus = orderDetail.order.paymentStatus;
            }

            //设置支付方式(1线下付款 2微信支付);
            switch (paymentType) {
                case "0":
                    if (underWarranty) {
                        mRowPayWay.setRightLabel("保内免费");
                        mRowPayWay.setEnabled(false);
                        mRowPayWay.setArrowEnVisible(false);
                    } else {
                        switch (paymentStatus) {
                            case "0":
                            case "3":
                                mRowPayWay.setRightLabel("用户未选择");
                                mRowPayWay.setEnabled(false);
                                mRowPayWay.setArrowEnVisible(false);
                                break;
                            case "1":
                                mRowPayWay.setRightLabel("用户未选择");
                                mRowPayWay.setEnabled(false);
                                mRowPayWay.setArrowEnVisible(false);
                                break;
                            case "2":
                                mRowPayWay.setRightLabel("用户未选择");
                                mRowPayWay.setEnabled(false);
                                mRowPayWay.setArrowEnVisible(false);
                                break;
                            default:
                                break;

                        }
                    }
                    break;
                case "1":
                    mRowPayWay.setRightLabel("线下支付");
                    mRowPayWay.setEnabled(true);
                    mRowPayWay.setArrowEnVisible(true);
                    break;
                case "2":
                    mRowPayWay.setRightLabel("微信支付");
                    mRowPayWay.setEnabled(false);
                    mRowPayWay.setArrowEnVisible(false);
                    break;
            }

            //责任老师
            List<StaffContact> staffContactList = orderDetail.afterSales;
            // The staff strip is rebuilt only when the reply lists at least one contact; a null or
            // empty list keeps the previous entries. Each contact becomes a PickerItem of name,
            // department and an empty third value.
            if (staffContactList != null && staffContactList.size() > 0) {
                afterSalesItems.clear();
                for (int i = 0; i < staffContactList.size(); i++) {
                    StaffContact staffContact = staffContactList.get(i);
                    afterSalesItems.add(new PickerItem(staffContact.name, staffContact.department, ""));
                }
                teacherAdapter.setNewData(afterSalesItems);
            }

            //售后单信息
            RepairOrder item = orderDetail.order;
            // Without an order there is nothing more to show.
            if (item == null) {
                // Returning here also skips the paymentAudit block at the end, so paymentPhoto
                // keeps any earlier value.
                return;
            }
            String orderType = item.orderType;
            String contactName = item.contactName;
            String contactPhone = item.contactPhone;
            String contactAddress = item.contactAddress;
            String productName = item.productName;
            String productModel = item.productModel;
            String problemDetails = item.problemDetails;
            String pictures = item.pictures;
            beforeRepairPics = item.picturesBeforeRepair;
            afterRepairPics = item.picturesAfterRepair;
            //是否有图片---查看维修前后照片
            if (TextUtils.isEmpty(beforeRepairPics) || TextUtils.isEmpty(afterRepairPics)) {
                mRowLookPic.setRightLabel("暂未上传");
                mRowLookPic.setEnabled(false);
                mRowLookPic.setArrowEnVisible(false);//去掉箭头；
            } else {
                mRowLookPic.setRightLabel("查看照片");
                mRowLookPic.setEnabled(true);
                mRowLookPic.setArrowEnVisible(true);//不去掉箭头；
            }

            //回显数据到相应的行
            mRowViewName.setRightLabel(contactName);
            mRowViewNPhone.setRightLabel(contactPhone);
            mRowViewAddress.setRightLabel(contactAddress);
            mRowViewProductName.setRightLabel(productName);
            mRowViewProductModel.setRightLabel(productModel);
            mRowViewContent.setContentDescribe(problemDetails);
            //判断工单类型，显示不同的姓名行标题
            switch (orderType == null ? "" : orderType) {
                case "0":
                    mRowViewName.setLeftLabel("公司名");
                    break;
                case "1":
                    mRowViewName.setLeftLabel("姓名");
                    break;
            }

            //是否有附件～
            if (!TextUtils.isEmpty(pictures)) {
                // A null or empty picture string keeps the previous attachments. "a.jpg,b.jpg"
                // splits into two entries. "a.jpg," also contains a comma, but String.split drops
                // the trailing empty piece, leaving one entry. A value with no comma is added as a
                // single entry.
                picList.clear();
                if (pictures.contains(",")) {
                    List<String> strList = Arrays.asList(pictures.split(","));
                    picList = new ArrayList<>(strList);
                } else {
                    picList.add(pictures);
                }
                picAdapter.setNewData(picList);
            }

            //是否有图片（维修费用支付截屏）
            if (orderDetail.paymentAudit != null) {
                paymentPhoto = orderDetail.paymentAudit.paymentPhoto;
            }
        }
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void showAfterSaleUpdate(RepairOrder item) {
    }

    /**
     * Any EditSuccessEvent re-fetches the whole detail for the current orderNo. It runs on the
     * main thread because the reply updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSuccess(EditSuccessEvent event) {
        //刷新数据————》材料明细；
        ((AfterSale) presenter).loadAfterSaleDetail(orderNo);
    }

    @Override
    public boolean useEventBus() {
        // Opts this activity in to event bus registration; without it, onEditSuccess
        // never fires.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the annotated views and click handlers through OrderFinishActivity_ViewBinding
        // after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
