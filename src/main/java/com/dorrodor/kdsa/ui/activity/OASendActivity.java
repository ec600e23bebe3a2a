/*
 * Shows one pending repair order and lets the user dispatch it to chosen repair staff. initData
 * reads orderNo from the launching intent and asks the AfterSale presenter for the order detail
 * and for the department list. The presenter answers through showAfterSaleDetail, which fills the
 * rows and the picture strip, and through showAfterSales, which builds the two parallel picker
 * lists. Staff are added into teacherItems through a department and employee picker, and each pick
 * can be removed after a confirmation. The send button joins the picked ids with commas and
 * submits them with orderNo; showAfterSaleUpdate then confirms, posts OrderDispatchedEvent and
 * closes. Both adapters are created in initListeners, so it must run before initToolbar.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.dorrodor.kdsa.model.DepartmentInfo;
import com.dorrodor.kdsa.model.ListItemEntity;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.PickerItem;
import com.dorrodor.kdsa.model.RepairOrder;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.LogUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.ui.presenter.AfterSale;
import com.dorrodor.kdsa.ui.adapter.PicShowAdapter;
import com.dorrodor.kdsa.ui.adapter.SelectTeacherAdapter;
import com.dorrodor.kdsa.widget.custom.ItemEditContentView;
import com.dorrodor.kdsa.widget.custom.ItemEditView;
import com.dorrodor.kdsa.widget.custom.RecyclerItemHLine;
import com.dorrodor.kdsa.widget.pickerview.listener.OnOptionsSelectListener;
import com.dorrodor.kdsa.widget.pickerview.view.OptionsPickerView;
import com.dorrodor.kdsa.widget.pickerview.builder.OptionsPickerBuilder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.dorrodor.kdsa.event.OrderDispatchedEvent;

/**
 * 待派单详情
 */
public class OASendActivity extends BaseMvpActivity implements AfterSale.AfterSaleView {

    private static final String TAG = "OASendActivity";
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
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
    @BindView(R.id.mActionSend)
    QMUIRoundButton mActionSend;
    @BindView(R.id.mRecyclerViewSelectTeacher)
    RecyclerView mRecyclerViewSelectTeacher;
    @BindView(R.id.mIvArrowDown)
    ImageView mIvArrowDown;
    @BindView(R.id.mTvDownOrUp)
    TextView mTvDownOrUp;
    @BindView(R.id.mActionFold)
    LinearLayout mActionFold;
    @BindView(R.id.mContentDetail)
    FrameLayout mContentDetail;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    private SelectTeacherAdapter teacherAdapter;
    /**
     * Backs teacherAdapter. It starts with one ListItemEntity, and picked staff are inserted at
     * index 0 as PickerItem entries, so that first entry stays at the end.
     */
    private List<MultiItemEntity> teacherItems = new ArrayList<>();

    /**
     * Rebuilt on each tap of the pick action from the current optionNames and optionEmployees.
     */
    private OptionsPickerView pickerView;

    /**
     * optionNames and optionEmployees are parallel: index i of each describes the same department.
     * This lets the picker's first index select both a department name and its employee list.
     */
    private ArrayList<String> optionNames = new ArrayList<>();
    private ArrayList<ArrayList<PickerItem>> optionEmployees = new ArrayList<>();

    private PicShowAdapter picAdapter;
    // 图片
    private List<String> picUrls = new ArrayList<>();

    /**
     * Tracks whether mContentDetail is shown. Each fold click flips it, and the arrow and label
     * change with it.
     */
    private boolean detailExpanded = true;

    /**
     * Set from the intent in initData and sent with the submit. It stays null if the intent
     * carries no orderNo.
     */
    private String orderNo;

    @Override
    protected BasePresenter createPresenter() {
        return createSendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_oa_send;
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("待派单");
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
        // Clearing first keeps a repeated call from adding a second starting entry.
        teacherItems.clear();
        teacherItems.add(new ListItemEntity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // 设置RecyclerView 水平布局
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        teacherAdapter = new SelectTeacherAdapter(teacherItems);
        mRecyclerViewSelectTeacher.setLayoutManager(linearLayoutManager);
        mRecyclerViewSelectTeacher.setAdapter(teacherAdapter);

        LinearLayoutManager picLayoutManager = new LinearLayoutManager(context);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 分割线
        mRecyclerViewPicUse.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        picAdapter = new PicShowAdapter(picUrls);
        mRecyclerViewPicUse.setLayoutManager(picLayoutManager);
        mRecyclerViewPicUse.setAdapter(picAdapter);
    }

    @Override
    protected void initToolbar() {
        // 已选择维修人员添加
        teacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The item type decides what a child click does: type 0 ignores clicks, type 1
                // entries are picked staff that can be removed, and a type 2 upload click opens
                // the staff picker.
                MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
                switch (item.getItemType()) {
                    case 0:
                        break;
                    case 1:
                        // 点击移除
                        if (view.getId() == R.id.mActionRemove) {
                            // Type 1 entries are treated as PickerItem here, in containsEmployee
                            // and in the send loop.
                            final PickerItem pickerItem = (PickerItem) adapter.getItem(position);
                            new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("是否移除 \"" + pickerItem.name + "\"")
                                    .addAction("取消", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction("确定", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            // Removes the entry at the position captured when the
                                            // remove button was tapped, then redraws the list.
                                            teacherAdapter.remove(position);
                                            teacherAdapter.notifyDataSetChanged();
                                        }
                                    }).create(R.style.DialogTheme2).show();
                        }
                        break;
                    case 2:
                        if (view.getId() == R.id.mActionUpload) {
                            try {
                                // 弹窗
                                pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                        // The count includes the starting ListItemEntity, so
                                        // refusing at 9 entries limits picked staff to 8, as the
                                        // toast says.
                                        if (teacherItems.size() >= 9) {
                                            ToastUtils.showToast(context, "最多可选择8位维修员");
                                            return;
                                        }
                                        // A department without employees has nobody to pick.
                                        if (optionEmployees.get(options1).isEmpty()) {
                                            // Without this return, get(options2) below would fail
                                            // on the empty employee list.
                                            return;
                                        }
                                        // 维修员id
                                        String idStr = optionEmployees.get(options1).get(options2).id;
                                        // Ids are compared rather than names, so two staff with
                                        // the same name can both be picked, but the same person
                                        // cannot be added twice.
                                        boolean contains = containsEmployee(teacherItems, idStr);
                                        if (contains) {
                                            ToastUtils.showToast(context, "该维修员已选择");
                                        } else {
                                            // Inserting at index 0 puts the newest pick first. The
                                            // department name comes from optionNames at the same
                                            // index as the chosen employee list.
                                            teacherItems.add(0, new PickerItem(optionEmployees.get(options1).get(options2).name,
                                                    optionNames.get(options1),
                                                    optionEmployees.get(options1).get(options2).id));
                                            teacherAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }).setLineSpacingMultiplier(2.5f).build();
                                // 选择人员集合
                                pickerView.setPicker(optionNames, optionEmployees);
                                // 弹窗显示
                                pickerView.show();
                            } catch (Exception e) {
                                // Any failure while building or showing the picker is only
                                // printed, and the screen stays as it was.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });

        // 图片查看
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SingleMediaActivity.class);
                // 起始图片
                bundle.putInt("position", position);
                // 图片集
                bundle.putSerializable("url_list", (Serializable) picUrls);
                // The viewer gets the tapped index and the whole current picUrls list. The
                // Serializable cast works because picUrls is always an ArrayList here.
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //遍历是否已经选定过此维修员
    private boolean containsEmployee(List<MultiItemEntity> itemList, String id) {
        // Only type 1 entries are cast and compared, so the starting entry and entries of other
        // types are skipped without a ClassCastException.
        for (int i = 0; i < itemList.size(); i++) {
            if ((itemList.get(i).getItemType() == 1) && (((PickerItem) itemList.get(i)).id.equals(id)))
                return true;
        }
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // orderNo is kept for submitAfterSale. The detail is requested only when there is an
            // intent, but the department list is requested either way.
            orderNo = intent.getStringExtra("orderNo");
            // 待派单详情
            ((AfterSale) presenter).loadAfterSaleDetail(orderNo);
        }
        // 加载下拉列表
        ((AfterSale) presenter).loadAfterSales();
    }

    /**
     * 折叠/展开详情，或提交派单
     */
    @OnClick({R.id.mActionFold, R.id.mActionSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mActionFold:
                // Each click toggles the detail block and keeps the arrow icon and the label text
                // in step with detailExpanded.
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
            case R.id.mActionSend:
                // 点击派单
                List<String> idList = new ArrayList<>();
                // Collects ids from type 1 entries only, in list order, so the newest pick comes
                // first.
                for (int i = 0; i < teacherItems.size(); i++) {
                    int itemType = teacherItems.get(i).getItemType();
                    if (1 == itemType) {
                        idList.add(((PickerItem) teacherItems.get(i)).id);
                    }
                }
                // Ids are joined with commas and no trailing comma: picks with ids 7, 12 and 30
                // give "7,12,30".
                StringBuilder stringBuilder = new StringBuilder();
                if (idList.size() > 0) {
                    for (int j = 0; j < idList.size(); j++) {
                        int totalSize = idList.size() - 1;
                        if (j == totalSize) {
                            stringBuilder.append(idList.get(j));
                        } else {
                            stringBuilder.append(idList.get(j));
                            stringBuilder.append(",");
                        }
                    }
                    LogUtils.getInstance().d(TAG, "idList - " + stringBuilder);
                    // 提交
                    ((AfterSale) presenter).submitAfterSale(stringBuilder.toString(), orderNo);
                } else {
                    // 失败图标
                    final QMUITipDialog dialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord("请选择维修员").create();
                    // With nothing picked, no request is made. A failure tip shows instead and is
                    // dismissed by ResUtils.runDelayed after a delay of 1500.
                    dialog.show();
                    ResUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1500);
                }
                break;
        }
    }

    protected AfterSale createSendPresenter() {
        return new AfterSale();
    }


    @Override
    public void showAfterSaleDetail(OrderDetail detail) {
        // A null detail, or a detail without an order, leaves the rows as they were.
        if (detail != null) {
            String orderType;
            String contactName;
            String contactPhone;
            String contactAddress;
            String productName;
            String productModel;
            String problemDetails;
            String pictures;
            RepairOrder order = detail.order;
            // Without an order there is nothing more to show.
            if (order == null) {
                return;
            }
            // 0企业；1个人
            orderType = order.orderType;
            contactName = order.contactName;
            contactPhone = order.contactPhone;
            contactAddress = order.contactAddress;
            productName = order.productName;
            productModel = order.productModel;
            problemDetails = order.problemDetails;
            pictures = order.pictures;

            // Fields are passed on as they are, including null; how a row shows null depends on
            // ItemEditView.
            mRowViewName.setRightLabel(contactName);
            mRowViewNPhone.setRightLabel(contactPhone);
            mRowViewAddress.setRightLabel(contactAddress);
            mRowViewProductName.setRightLabel(productName);
            mRowViewProductModel.setRightLabel(productModel);
            mRowViewContent.setContentDescribe(problemDetails);

            // Switching on a null String throws, so null is mapped to an empty string. Values
            // other than "0" and "1" leave the left label unchanged.
            switch (orderType == null ? "" : orderType) {
                case "0":
                    mRowViewName.setLeftLabel("公司名");
                    break;
                case "1":
                    mRowViewName.setLeftLabel("姓名");
                    break;
            }
            // A null or empty pictures string leaves picUrls and the adapter untouched.
            if (!TextUtils.isEmpty(pictures)) {
                picUrls.clear();
                if (pictures.contains(",")) {
                    // Example: "a.jpg,b.jpg" splits into two URLs. Arrays.asList gives a
                    // fixed-size list, so it is copied into a new ArrayList, which also keeps the
                    // Serializable cast in the viewer click valid.
                    List<String> arrays = Arrays.asList(pictures.split(","));
                    picUrls = new ArrayList<>(arrays);
                } else {
                    // A single URL with no comma becomes the only entry of the cleared list.
                    picUrls.add(pictures);
                }
                // setNewData is needed because picUrls may now be a new list that the adapter did
                // not hold before.
                picAdapter.setNewData(picUrls);
            }
        }
    }

    /**
     * 工单派单
     */
    @Override
    public void showAfterSaleUpdate(RepairOrder afterSale) {
        // 成功图标
        final QMUITipDialog dialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord("派单成功").create();
        // The success tip stays up for a delay of 1500. Only then is OrderDispatchedEvent posted
        // and the screen finished.
        dialog.show();
        ResUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                EventBus.getDefault().post(new OrderDispatchedEvent());
                finish();
            }
        }, 1500);
    }

    /**
     * 维修员列表
     */
    @Override
    public void showAfterSales(List<DepartmentInfo> departmentInfos) {
        if (departmentInfos != null) {
            int departmentCount = departmentInfos.size();
            if (departmentCount > 0) {
                // 解析部门
                for (int i = 0; i < departmentCount; i++) {
                    // 部门集合
                    DepartmentInfo dept = departmentInfos.get(i);
                    // 部门名
                    optionNames.add(dept.name);
                    // 人员集合
                    List<DepartmentInfo.DepartmentEmployee> employeeList = dept.employees;
                    // 选择人员集合
                    ArrayList<PickerItem> pickerItems = new ArrayList<>();
                    // A department with no staff, or with a null employee list, still gets an
                    // empty list. This keeps both lists the same length, so index i always pairs a
                    // name with its employees.
                    if (employeeList != null && employeeList.size() > 0) {
                        // 解析人员
                        for (int j = 0; j < employeeList.size(); j++) {
                            // These items carry only name and id. The department name is added
                            // when a pick is copied into teacherItems.
                            DepartmentInfo.DepartmentEmployee employee = employeeList.get(j);
                            // 人员名和id
                            pickerItems.add(new PickerItem(employee.name, employee.id));
                        }
                        // 人员集合
                        optionEmployees.add(pickerItems);
                    } else {
                        // 空对象
                        optionEmployees.add(pickerItems);
                    }
                }
            }
        }
        // Both lists are logged even when no departments arrived.
        LogUtils.getInstance().d(TAG, "options1Items - " + optionNames.toString());
        LogUtils.getInstance().d(TAG, "options2Items - " + optionEmployees.toString());
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(context, msg);
    }
}
