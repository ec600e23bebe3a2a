/*
 * Shows every order in three swipeable tabs whose labels carry live counts, and opens an order
 * search limited to the tab the user is on. The base class gets a HomePresenter through
 * createPresenter and calls the initWidget, initListeners and initData hooks. initData asks the
 * presenter for counts, and they come back through showCounts to relabel the tabs. The field
 * tabIndex is shared by the page-change listener, the adapter and the search button, so each
 * search carries the page last selected. An OrderDispatchedEvent reloads the counts the same way.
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
import com.dorrodor.kdsa.event.OrderDispatchedEvent;
import com.dorrodor.kdsa.model.AppVersion;
import com.dorrodor.kdsa.model.HomeInfo;
import com.dorrodor.kdsa.model.OrderStatsContainer;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.fragment.AO1_WaitFragment;
import com.dorrodor.kdsa.ui.fragment.AO2_DealingFragment;
import com.dorrodor.kdsa.ui.fragment.AO3_FinishFragment;
import com.dorrodor.kdsa.ui.presenter.HomePresenter;
import com.dorrodor.kdsa.widget.custom.AHViewPager;
import com.dorrodor.kdsa.widget.qmui.MQMUITabSegment;
import com.dorrodor.kdsa.widget.qmui.QMUIFragment;
import com.dorrodor.kdsa.widget.qmui.QMUIFragmentPagerAdapter;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListAllActivity extends BaseMvpActivity implements HomePresenter.HomeView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mQMUITabSegment)
    MQMUITabSegment mTabSegment;
    @BindView(R.id.mViewPager)
    AHViewPager mViewPager;

    /**
     * Child search type sent by the search button. It equals the page index (0 to 2) because
     * onPageSelected copies it, and it stays 0 until the user changes page.
     */
    private int tabIndex = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createOrderPresenter so a subclass can supply its own presenter. initData
        // and the event handler cast presenter to HomePresenter, so the object returned must be
        // one.
        return createOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        // The same layout serves the finance and mine lists. It must hold the three views bound by
        // id in the ViewBinding class.
        return R.layout.activity_oder_new;
    }

    @Override
    protected void initWidget() {
        topbar.setTitle("所有订单");

        // Closes the screen. overridePendingTransition is called right after finish so the screen
        // slides out to the right instead of using the default exit animation.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });

        // The search icon gets a freshly generated view id so it cannot clash with other ids in
        // the top bar.
        topbar.addRightImageButton(R.drawable.ic_search_white, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SearchOrderResultActivity.class);
                // SearchType 0 marks this all-orders list (the finance list sends 2 and the mine
                // list sends 1). SearchTypeChild passes the current tab, so from page 2 the search
                // opens with child type 2.
                bundle.putInt("SearchType", 0);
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

                // Positions 0, 1 and 2 match the order of the tabs added below. Any other position
                // falls back to the first page's fragment.
                switch (position) {
                    case 0: {
                        return new AO1_WaitFragment();
                    }
                    case 1: {
                        return new AO2_DealingFragment();
                    }
                    case 2: {
                        return new AO3_FinishFragment();
                    }
                }

                return new AO1_WaitFragment();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Besides answering the pager, this overwrites tabIndex with the cast value, so a
                // position query also changes the child type the search button sends.
                return tabIndex = (int) object;
            }

            @Override
            public int getCount() {
                // Must stay equal to the three tabs added below and the three cases in
                // createFragment.
                return 3;
            }
        };

        // Each label holds a name and a count on two lines, so single-line text is turned off. The
        // counts read 0 until showCounts replaces them.
        mTabSegment.setTextIsSingleLine(false);
        mTabSegment.addTab(new MQMUITabSegment.Tab("待派单\n0"));
        mTabSegment.addTab(new MQMUITabSegment.Tab("处理中\n0"));
        mTabSegment.addTab(new MQMUITabSegment.Tab("已完成\n0"));
        mViewPager.setAdapter(adapter);
        mViewPager.setPagingEnabled(true);
        // A limit of 3 keeps all three pages alive once created, so swiping back does not rebuild
        // them.
        mViewPager.setOffscreenPageLimit(3);
        // Links the tab segment to the pager so that choosing a tab or swiping a page moves the
        // other.
        mTabSegment.setupWithViewPager(mViewPager, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tabIndex in step with the visible page so the search button sends the
                // right child type.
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

    /**
     * Overridable factory used by createPresenter.
     */
    protected HomePresenter createOrderPresenter() {
        return new HomePresenter();
    }

    @Override
    public void showCounts(OrderStatsContainer data) {
        // A null reply leaves the labels unchanged. A non-null reply must carry csOrderStats,
        // which is read directly.
        if (data != null) {
            OrderStatsContainer.CsOrderStats stats = data.csOrderStats;
            int waitOrders = stats.notDispatched;
            int dealOrders = stats.inProcessing;
            int finishOrders = stats.finished;

            // Each label is rebuilt as its name, a newline and the count, so 5 undispatched orders
            // show the first label over a line reading 5. Indices 0 to 2 follow the tab order.
            mTabSegment.updateTabText(0, "待派单\n" + waitOrders);
            mTabSegment.updateTabText(1, "处理中\n" + dealOrders);
            mTabSegment.updateTabText(2, "已完成\n" + finishOrders);

        }
    }

    /**
     * Any OrderDispatchedEvent reloads the counts. It is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTabNumberEvent(OrderDispatchedEvent event) {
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
        // Returning true opts this screen into event bus delivery, which refreshTabNumberEvent
        // depends on.
        return true;
    }


}
