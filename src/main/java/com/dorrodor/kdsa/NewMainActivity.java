/*
 * Home screen that shows three order summary cards and a change-password row, each opening its own
 * screen when tapped. The base class builds the HomePresenter from createPresenter and the layout
 * from getLayoutId; initWidget looks up the views, initListeners wires the taps, and initData
 * starts three requests whose answers come back through the HomeView callbacks. showCounts fills
 * the cards, showHome stores the profile, showLatestVersion may start an update, and showMessage
 * shows a toast. Coming back to this screen from another one reloads only the counts.
 */
package com.dorrodor.kdsa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.model.AppVersion;
import com.dorrodor.kdsa.model.HomeInfo;
import com.dorrodor.kdsa.model.OrderStatsContainer;
import com.dorrodor.kdsa.ui.activity.ChangePwActivity;
import com.dorrodor.kdsa.ui.activity.OrderListAllActivity;
import com.dorrodor.kdsa.ui.activity.OrderListFinanceActivity;
import com.dorrodor.kdsa.ui.activity.OrderListMineActivity;
import com.dorrodor.kdsa.ui.presenter.HomePresenter;
import com.dorrodor.kdsa.util.AppUpdater;
import com.dorrodor.kdsa.util.SharedPrefs;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.util.VersionUtils;
import com.dorrodor.kdsa.widget.custom.IconRowView;
import com.dorrodor.kdsa.widget.custom.ItemMainView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 首页: 所有订单、我的工单、财务审核三个入口及数量, 修改密码, 版本检查
 */
public class NewMainActivity extends BaseMvpActivity<HomePresenter> implements HomePresenter.HomeView {

    private QMUITopBarLayout topbar;
    private ItemMainView mItemAll;
    private ItemMainView mItemMine;
    private ItemMainView mItemFinance;
    private IconRowView mRowChangePw;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initWidget() {
        topbar = findViewById(R.id.topbar);
        mItemAll = findViewById(R.id.mItemAll);
        mItemMine = findViewById(R.id.mItemMine);
        mItemFinance = findViewById(R.id.mItemFinance);
        mRowChangePw = findViewById(R.id.mRowChangePw);

        // The top bar always shows the app name; no per-user title is set here.
        topbar.setTitle(getString(R.string.app_name));
    }

    @Override
    protected void initListeners() {
        mItemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OrderListAllActivity.class));
            }
        });
        mItemMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OrderListMineActivity.class));
            }
        });
        mItemFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OrderListFinanceActivity.class));
            }
        });
        mRowChangePw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ChangePwActivity.class));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Three separate requests, each answered on its own callback, so this method does not fix
        // the order in which the profile, cards and update check complete.
        presenter.loadHome();
        presenter.loadCounts();
        presenter.loadLatestVersion();
    }

    /** 从其他页面返回首页时重新加载数量 */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the counts are reloaded, so figures changed on the order screens appear on return,
        // while profile and version are fetched just once in initData.
        presenter.loadCounts();
    }

    @Override
    public void showHome(HomeInfo homeInfo) {
        // Nothing on this screen displays the profile; it is only persisted through SharedPrefs.
        SharedPrefs.savePersonInfo(homeInfo);
    }

    /**
     * 所有订单: 总数, 待派单/处理中/已完成; 我的工单: 总数, 处理中/已完成; 财务: 总数, 待审核/已审核
     */
    @Override
    public void showCounts(OrderStatsContainer counts) {
        // A null container leaves all three cards showing whatever numbers they had before.
        if (counts == null) {
            return;
        }
        // Each group is checked on its own, so a missing group keeps its card's previous numbers
        // while the other cards still update.
        if (counts.csOrderStats != null) {
            mItemAll.setTvLabelNum(counts.csOrderStats.total);
            mItemAll.setTvLabel1Num(counts.csOrderStats.notDispatched);
            mItemAll.setTvLabel2Num(counts.csOrderStats.inProcessing);
            mItemAll.setTvLabel3Num(counts.csOrderStats.finished);
        }
        if (counts.myOrderStats != null) {
            // This card gets only two sub-label numbers; its third label is never set here.
            mItemMine.setTvLabelNum(counts.myOrderStats.total);
            mItemMine.setTvLabel1Num(counts.myOrderStats.inProcessing);
            mItemMine.setTvLabel2Num(counts.myOrderStats.finished);
        }
        if (counts.financeStatus != null) {
            mItemFinance.setTvLabelNum(counts.financeStatus.total);
            mItemFinance.setTvLabel1Num(counts.financeStatus.unaudited);
            mItemFinance.setTvLabel2Num(counts.financeStatus.audited);
        }
    }

    /**
     * 服务器版本号大于当前版本时下载并安装新版本
     */
    @Override
    public void showLatestVersion(AppVersion appVersion) {
        // Strictly greater: server 12 against installed 11 starts the update, 11 against 11 does
        // nothing, and a null answer is ignored.
        if (appVersion != null && appVersion.versionCode > VersionUtils.getVersionCode(context)) {
            AppUpdater.getInstance().checkUpdate(context, appVersion.file);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(context, message);
    }
}
