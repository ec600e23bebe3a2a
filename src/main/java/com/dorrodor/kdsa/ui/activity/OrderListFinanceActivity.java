/*
 * Shows orders for financial review in two swipeable tabs, awaiting review and reviewed, with
 * counts in the tab labels, plus a search limited to the current tab. It follows the same flow as
 * the all-orders list. createPresenter supplies a HomePresenter, initData asks it for counts, and
 * showCounts relabels the tabs from the finance part of the reply. tabIndex is written by the page
 * listener and the adapter and read by the search button. An OrderRefreshEvent reloads the counts.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.event.OrderRefreshEvent;
import com.dorrodor.kdsa.model.AppVersion;
import com.dorrodor.kdsa.model.HomeInfo;
import com.dorrodor.kdsa.model.OrderStatsContainer;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.fragment.FO1_AuthWaitFragment;
import com.dorrodor.kdsa.ui.fragment.FO2_AuthFinishFragment;
import com.dorrodor.kdsa.ui.presenter.HomePresenter;
import com.dorrodor.kdsa.widget.custom.AHViewPager;
import com.dorrodor.kdsa.widget.qmui.MQMUITabSegment;
import com.dorrodor.kdsa.widget.qmui.QMUIFragment;
import com.dorrodor.kdsa.widget.qmui.QMUIFragmentPagerAdapter;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFinanceActivity extends BaseMvpActivity implements HomePresenter.HomeView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mQMUITabSegment)
    MQMUITabSegment mTabSegment;
    @BindView(R.id.mViewPager)
    AHViewPager mViewPager;
    /**
     * Child search type sent by the search button. It equals the page index, 0 or 1, and starts at
     * 0 for the first tab.
     */
    private int tabIndex = 0;

    @Override
    protected BasePresenter createPresenter() {
        // The result must be a HomePresenter, since initData and the event handler cast presenter
        // to one.
        return createOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with the other order lists, so the same three view ids must exist in
        // it.
        return R.layout.activity_oder_new;
    }

    @Override
    protected void initWidget() {
        topbar.setTitle("财务审核");

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes before overridePendingTransition so the closing screen slides out
                // to the right.
                finish();
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });

        topbar.addRightImageButton(R.drawable.ic_search_white, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SearchOrderResultActivity.class);
                // SearchType 2 marks the finance list. Reviewed orders (page 1) are searched with
                // child type 1.
                bundle.putInt("SearchType", 2);
                bundle.putInt("SearchTypeChild", tabIndex);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        QMUIFragmentPagerAdapter adapter = new QMUIFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public QMUIFragment createFragment(int position) {

                // Position 0 is the awaiting-review page and 1 the reviewed page, in the order of
                // the tabs below. Any other position gets the first page's fragment.
                switch (position) {
                    case 0: {
                        return new FO1_AuthWaitFragment();
                    }
                    case 1: {
                        return new FO2_AuthFinishFragment();
                    }
                }

                return new FO1_AuthWaitFragment();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Also writes the cast value into tabIndex, so a pager position query changes the
                // child type for the next search.
                return tabIndex = (int) object;
            }

            @Override
            public int getCount() {
                // Two pages, matching the two tabs and the two cases in createFragment.
                return 2;
            }
        };

        // Labels show name and count on two lines and start at 0 until counts arrive.
        mTabSegment.setTextIsSingleLine(false);
        mTabSegment.addTab(new MQMUITabSegment.Tab("待审核\n0"));
        mTabSegment.addTab(new MQMUITabSegment.Tab("已审核\n0"));
        mViewPager.setAdapter(adapter);
        mViewPager.setPagingEnabled(true);
        // With two pages, a limit of 2 keeps both fragments alive.
        mViewPager.setOffscreenPageLimit(2);
        mTabSegment.setupWithViewPager(mViewPager, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page for the search button.
                tabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((HomePresenter) presenter).loadCounts();
    }

    @Override
    public void showCounts(OrderStatsContainer data) {
        // A null reply leaves the labels as they are. Otherwise data.financeStatus must be
        // present, because its fields are read without a check.
        if (data != null) {
            OrderStatsContainer.FinanceStats stats = data.financeStatus;
            int unauditedOrders = stats.unaudited;
            int auditedOrders = stats.audited;

            // For example, 3 unaudited and 10 audited orders give labels ending in 3 and 10 on
            // their second lines.
            mTabSegment.updateTabText(0, "待审核\n" + unauditedOrders);
            mTabSegment.updateTabText(1, "已审核\n" + auditedOrders);
        }
    }

    protected HomePresenter createOrderPresenter() {
        // Factory that createPresenter returns from. Overriding it swaps the presenter for every
        // count load.
        return new HomePresenter();
    }

    /**
     * An OrderRefreshEvent reloads the counts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTabNumberEvent(OrderRefreshEvent event) {
        ((HomePresenter) presenter).loadCounts();
    }

    /**
     * This screen only loads the counts, so no version or home reply reaches it.
     */
    @Override
    public void showLatestVersion(AppVersion appVersion) {

    }

    @Override
    public void showHome(HomeInfo homeInfo) {

    }


    @Override
    public boolean useEventBus() {
        // Opts the screen into event bus delivery so refreshTabNumberEvent can receive
        // OrderRefreshEvent.
        return true;
    }

}
