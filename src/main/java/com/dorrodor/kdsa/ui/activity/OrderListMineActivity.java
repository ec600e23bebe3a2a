/*
 * Shows the user's own orders in two swipeable tabs, in progress and finished, with counts in
 * their labels, plus a search limited to the current tab. A HomePresenter from createPresenter
 * loads the counts in initData, and showCounts writes them from the personal part of the reply.
 * tabIndex is kept one above the page index by both the page listener and the adapter, and the
 * search button sends it. An edit-success event reloads the counts, and a refresh event reloads
 * them and jumps to the finished tab.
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
import com.dorrodor.kdsa.event.EditSuccessEvent;
import com.dorrodor.kdsa.event.RefreshEvent;
import com.dorrodor.kdsa.model.AppVersion;
import com.dorrodor.kdsa.model.HomeInfo;
import com.dorrodor.kdsa.model.OrderStatsContainer;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.ui.fragment.MO1_DealingFragment;
import com.dorrodor.kdsa.ui.fragment.MO2_FinishFragment;
import com.dorrodor.kdsa.ui.presenter.HomePresenter;
import com.dorrodor.kdsa.widget.custom.AHViewPager;
import com.dorrodor.kdsa.widget.qmui.MQMUITabSegment;
import com.dorrodor.kdsa.widget.qmui.QMUIFragment;
import com.dorrodor.kdsa.widget.qmui.QMUIFragmentPagerAdapter;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListMineActivity extends BaseMvpActivity implements HomePresenter.HomeView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mQMUITabSegment)
    MQMUITabSegment mTabSegment;
    @BindView(R.id.mViewPager)
    AHViewPager mViewPager;
    // search child type: this list has no waiting tab, so page index + 1
    private int tabIndex = 1;

    @Override
    protected BasePresenter createPresenter() {
        // The returned presenter is cast to HomePresenter by initData and both event handlers, so
        // it must be one.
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
        topbar.setTitle("我的工单");

        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish so the exit slides to the right.
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });

        topbar.addRightImageButton(R.drawable.ic_search_white, QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SearchOrderResultActivity.class);
                // SearchType 1 marks this list. Because tabIndex is offset, the finished page
                // (index 1) searches with child type 2.
                bundle.putInt("SearchType", 1);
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

                // Position 0 is the in-progress page and 1 the finished page, matching the tab
                // order. Other positions get the in-progress fragment.
                switch (position) {
                    case 0: {
                        return new MO1_DealingFragment();
                    }
                    case 1: {
                        return new MO2_FinishFragment();
                    }
                }

                return new MO1_DealingFragment();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Writes the value plus one into tabIndex, keeping the same offset as
                // onPageSelected, so page 0 gives 1 and page 1 gives 2.
                return tabIndex = (int) object + 1;
            }

            @Override
            public int getCount() {
                // Two pages, matching the two tabs and the two cases in createFragment.
                return 2;
            }
        };

        // Counts start at 0 on a second line until showCounts fills them in.
        mTabSegment.setTextIsSingleLine(false);
        mTabSegment.addTab(new MQMUITabSegment.Tab("处理中\n0"));
        mTabSegment.addTab(new MQMUITabSegment.Tab("已完成\n0"));
        mViewPager.setAdapter(adapter);
        mViewPager.setPagingEnabled(true);
        // Keeps both pages alive once created.
        mViewPager.setOffscreenPageLimit(2);
        mTabSegment.setupWithViewPager(mViewPager, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 sets 1 and page 1 sets 2, keeping the offset described on the field.
                tabIndex = position + 1;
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

    protected HomePresenter createOrderPresenter() {
        return new HomePresenter();
    }

    /**
     * A null reply changes nothing. A non-null one must carry myOrderStats.
     */
    @Override
    public void showCounts(OrderStatsContainer data) {
        if (data != null) {
            OrderStatsContainer.MyOrderStats stats = data.myOrderStats;
            int inProcessing = stats.inProcessing;
            int finished = stats.finished;

            // Tab 0 takes the in-progress count and tab 1 the finished count, each after a
            // newline.
            mTabSegment.updateTabText(0, "处理中\n" + inProcessing);
            mTabSegment.updateTabText(1, "已完成\n" + finished);
        }
    }

    /**
     * A successful edit only reloads the counts. The visible page stays where it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTabNumberMaterialEvent(EditSuccessEvent event) {
        ((HomePresenter) presenter).loadCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTabNumberPicEvent(RefreshEvent event) {
        ((HomePresenter) presenter).loadCounts();
        // Page 1 is the finished tab. Moving there fires onPageSelected, which sets tabIndex to 2.
        mViewPager.setCurrentItem(1);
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
        // Opts in to event bus delivery, which both subscriber methods need.
        return true;
    }

}
