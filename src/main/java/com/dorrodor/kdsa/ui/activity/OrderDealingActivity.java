/*
 * Shows one repair order that is in progress and lets the user act on it. initData reads orderNo
 * from the launching intent and asks the AfterSale presenter to load the order; the result comes
 * back in showAfterSaleDetail. That method fills the contact and product rows, the staff and
 * picture strips, and sets paymentPaid, editStatus and the fee, upload and comment rows from the
 * order's payment and comment status. onViewClicked later reads those same fields to choose the
 * next screen. An EditSuccessEvent reloads the order through the presenter, and a RefreshEvent
 * closes the page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.event.EditSuccessEvent;
import com.dorrodor.kdsa.event.RefreshEvent;
import com.dorrodor.kdsa.model.DepartmentInfo;
import com.dorrodor.kdsa.model.FeeDetails;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.PickerItem;
import com.dorrodor.kdsa.model.RepairOrder;
import com.dorrodor.kdsa.model.StaffContact;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.ui.presenter.AfterSale;
import com.dorrodor.kdsa.ui.adapter.PicShowAdapter;
import com.dorrodor.kdsa.ui.adapter.SelectTeacherAdapter;
import com.dorrodor.kdsa.widget.custom.ItemEditContentView;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.dorrodor.kdsa.widget.custom.RecyclerItemHLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理中订单页面
 */
public class OrderDealingActivity extends BaseMvpActivity
        implements AfterSale.AfterSaleView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mRowEditFee)
    ItemEditView mRowEditFee;
    @BindView(R.id.mRowUploadPic)
    ItemEditView mRowUploadPic;
    @BindView(R.id.mRecyclerViewTeacher)
    RecyclerView mRecyclerViewTeacher;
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
    @BindView(R.id.mRowEvaluate)
    ItemEditView mRowEvaluate;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Adapters and their backing lists; showAfterSaleDetail refills the lists and hands them back
     * to the adapters through setNewData.
     */
    private SelectTeacherAdapter teacherAdapter;
    private PicShowAdapter picAdapter;
    private List<MultiItemEntity> teacherList = new ArrayList<>();
    private List<String> picList = new ArrayList<>();

    /**
     * editStatus = 1 去编辑 2 去修改
     */
    private int editStatus = 1;

    /**
     * Set by showAfterSaleDetail, true only for payment status "2"; decides which fee screen a
     * fee-row click opens.
     */
    private boolean paymentPaid = false;
    /**
     * Tracks whether mContentDetail is shown; it starts true, so the first fold click hides the
     * details.
     */
    private boolean detailExpanded = true;
    private String orderNo;
    private String beforeRepairPics;
    private String afterRepairPics;
    /**
     * Taken from the last loaded feeDetails and kept when a later load has no feeDetails; a
     * non-null value makes an unpaid order's fee row open in editStatus 2.
     */
    private List<FeeDetails.FeeMaterialItem> materials;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_dealing;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter. initData and the event handler cast presenter back to
        // AfterSale, so an override must still return an AfterSale.
        return newPresenter();
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("处理中");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the slide-out-right exit animation after finishing instead of the default
                // transition.
                finish();
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Both strips scroll horizontally and use 15dp item spacing converted to pixels; each
        // adapter wraps the list field it will later be refreshed with.
        LinearLayoutManager teacherLayoutManager = new LinearLayoutManager(context);
        teacherLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teacherAdapter = new SelectTeacherAdapter(teacherList, false);
        mRecyclerViewTeacher.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewTeacher.setLayoutManager(teacherLayoutManager);
        mRecyclerViewTeacher.setAdapter(teacherAdapter);

        LinearLayoutManager picLayoutManager = new LinearLayoutManager(context);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picAdapter = new PicShowAdapter(picList);
        mRecyclerViewPicUse.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewPicUse.setLayoutManager(picLayoutManager);
        mRecyclerViewPicUse.setAdapter(picAdapter);
    }

    @Override
    protected void initToolbar() {
        // picAdapter is created in initListeners, so this only works if initListeners has already
        // run.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<String> dataList = baseQuickAdapter.getData();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SingleMediaActivity.class);
                bundle.putInt("position", position);
                // The cast succeeds only when the adapter's list type is serializable, as
                // ArrayList is.
                bundle.putSerializable("url_list", (Serializable) dataList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        // If the orderNo extra is missing, orderNo stays null and null is passed to the presenter
        // and to every screen opened later.
        if (intent != null) {
            orderNo = intent.getStringExtra("orderNo");
            ((AfterSale) presenter).loadAfterSaleDetail(orderNo);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.mActionFold, R.id.mRowEditFee, R.id.mRowEvaluate, R.id.mRowUploadPic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mActionFold:
                // Flips the detail section and sets the arrow and the text to match, so the label
                // always names the next action (展开 when hidden, 收起 when shown).
                if (detailExpanded) {
                    mContentDetail.setVisibility(View.GONE);
                    mIvArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    mTvDownOrUp.setText("展开");
                    detailExpanded = false;
                } else {
                    mContentDetail.setVisibility(View.VISIBLE);
                    mIvArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    mTvDownOrUp.setText("收起");
                    detailExpanded = true;
                }
                break;
            case R.id.mRowEditFee:
                // A paid order opens the read-only fee screen with orderNo only. Otherwise the
                // edit screen also gets editStatus, which is 1 or 2 depending on whether the last
                // load had materials.
                if (paymentPaid) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    Intent intent = new Intent(context, OMDealLookEditFeeActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putInt("editStatus", editStatus);
                    Intent intent = new Intent(context, OMDealEditFeeActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.mRowEvaluate:
                Bundle commentBundle = new Bundle();
                Intent commentIntent = new Intent(context, CommentActivity.class);
                commentBundle.putString("orderNo", orderNo);
                commentBundle.putInt("type", 2);
                commentIntent.putExtras(commentBundle);
                startActivity(commentIntent);
                break;
            case R.id.mRowUploadPic:
                Bundle picBundle = new Bundle();
                picBundle.putString("orderNo", orderNo);
                Intent picIntent = new Intent(context, UploadMaintainPicActivity.class);
                picIntent.putExtras(picBundle);
                startActivity(picIntent);
                break;
        }
    }

    protected AfterSale newPresenter() {
        return new AfterSale();
    }

    @Override
    public void showAfterSales(List<DepartmentInfo> departmentInfoList) {
    }

    @Override
    public void showAfterSaleDetail(OrderDetail orderDetail) {
        // A null detail leaves every view and field as it was.
        if (orderDetail == null)
            return;
        if (orderDetail.feeDetails != null) {
            materials = orderDetail.feeDetails.materials;
        }
        if (orderDetail.order != null) {
            // paymentStatus must not be null, since a switch on a String throws
            // NullPointerException for null.
            switch (orderDetail.order.paymentStatus) {
                case "0":
                case "1":
                // "0", "1" and any unlisted status share this branch: unpaid and upload row
                // hidden. For example, status "1" with materials present gives editStatus 2 and
                // the label 去修改.
                default:
                    paymentPaid = false;
                    mRowUploadPic.setVisibility(View.GONE);
                    mRowEditFee.setEnabled(true);
                    mRowEditFee.setArrowEnVisible(true);
                    if (materials != null) {
                        editStatus = 2;
                        mRowEditFee.setRightLabel("去修改");
                    } else {
                        editStatus = 1;
                        mRowEditFee.setRightLabel("去编辑");
                    }
                    break;
                case "2":
                    // Paid: editStatus is not touched here, but it is not used on this path,
                    // because the fee click opens the read-only screen.
                    paymentPaid = true;
                    mRowUploadPic.setVisibility(View.VISIBLE);
                    mRowEditFee.setRightLabel("已支付");
                    mRowEditFee.setEnabled(true);
                    mRowEditFee.setArrowEnVisible(true);
                    break;
                case "3":
                    // Same fee handling as the default branch, but the upload-picture row is
                    // shown.
                    paymentPaid = false;
                    mRowUploadPic.setVisibility(View.VISIBLE);
                    mRowEditFee.setEnabled(true);
                    mRowEditFee.setArrowEnVisible(true);
                    if (materials != null) {
                        editStatus = 2;
                        mRowEditFee.setRightLabel("去修改");
                    } else {
                        editStatus = 1;
                        mRowEditFee.setRightLabel("去编辑");
                    }
                    break;
            }
            // Also requires a non-null value. Any status other than "0" or "1" leaves the evaluate
            // row as the layout or an earlier load set it.
            switch (orderDetail.order.commentStatus) {
                case "0":
                    mRowEvaluate.setRightLabel("暂未评论");
                    // With no comment yet, the row is disabled, greyed and shown without an arrow,
                    // so it does not invite a tap.
                    mRowEvaluate.setEnabled(false);
                    mRowEvaluate.setRightLabelTextColor(R.color.color_text_grey);
                    mRowEvaluate.setArrowEnVisible(false);
                    break;
                case "1":
                    mRowEvaluate.setEnabled(true);
                    mRowEvaluate.setRightLabelTextColor(R.color.color_text_blue);
                    mRowEvaluate.setArrowEnVisible(true);
                    mRowEvaluate.setRightLabel("查看评论");
                    break;
            }
        }
        List<StaffContact> afterSales = orderDetail.afterSales;
        // A null or empty afterSales keeps the staff strip from the previous load. Otherwise the
        // list is rebuilt with one PickerItem per StaffContact, made from its name and department.
        if (afterSales != null && afterSales.size() > 0) {
            teacherList.clear();
            for (int i = 0; i < afterSales.size(); i++) {
                StaffContact item = afterSales.get(i);
                teacherList.add(new PickerItem(item.name, item.department, ""));
            }
            teacherAdapter.setNewData(teacherList);
        }
        String productName;
        String productModel;
        String contactName;
        String contactPhone;
        String contactAddress;
        String orderType;
        String problemDetails;
        String pictures;
        // The fee, comment and staff updates above already happened even when the order is
        // missing.
        RepairOrder repairOrder = orderDetail.order;
        // Without an order there is nothing more to show.
        if (repairOrder == null)
            return;
        orderType = repairOrder.orderType;
        contactName = repairOrder.contactName;
        contactPhone = repairOrder.contactPhone;
        contactAddress = repairOrder.contactAddress;
        productName = repairOrder.productName;
        productModel = repairOrder.productModel;
        problemDetails = repairOrder.problemDetails;
        pictures = repairOrder.pictures;
        beforeRepairPics = repairOrder.picturesBeforeRepair;
        afterRepairPics = repairOrder.picturesAfterRepair;
        mRowViewName.setRightLabel(contactName);
        mRowViewNPhone.setRightLabel(contactPhone);
        mRowViewAddress.setRightLabel(contactAddress);
        mRowViewProductName.setRightLabel(productName);
        mRowViewProductModel.setRightLabel(productModel);
        mRowViewContent.setContentDescribe(problemDetails);
        // Any other orderType, null included, keeps the left label from the layout.
        switch (orderType == null ? "" : orderType) {
            case "0"://公司维修单
                mRowViewName.setLeftLabel("公司名");
                break;
            case "1"://个人维修单
                mRowViewName.setLeftLabel("姓名");
                break;
        }
        if (!TextUtils.isEmpty(pictures)) {
            picList.clear();
            // Example: "a.jpg,b.jpg" becomes two entries and "a.jpg" one. split drops trailing
            // empty pieces, so "a.jpg," also gives one.
            if (pictures.contains(",")) {
                List<String> picStringList = Arrays.asList(pictures.split(","));
                // picList now points to a new list; the setNewData call below hands that new list
                // to the adapter.
                picList = new ArrayList<>(picStringList);
            } else {
                picList.add(pictures);
            }
            picAdapter.setNewData(picList);
        }
    }

    @Override
    public void showAfterSaleUpdate(RepairOrder updateResult) {}

    /**
     * Reloads with the stored orderNo so the fee labels and editStatus reflect an edit made on
     * another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSuccess(EditSuccessEvent refreshEvent) {
        ((AfterSale) presenter).loadAfterSaleDetail(orderNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        // Closes this page whenever a RefreshEvent is posted, delivered on the main thread.
        finish();
    }
}
