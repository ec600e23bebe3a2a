/*
 * Shows a swipeable row of pictures given as URLs, opening on a chosen picture and titling the bar
 * with its place in the list. initListeners creates the pager adapter over photoItems. initData
 * then reads the picture list and start index from the launching intent, turns each URL into an
 * absolute one, hands the list to the adapter and moves to the start page. initData uses
 * pagerAdapter, so it must run after initListeners. Page changes retitle the bar through
 * updateTitle.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseActivity;
import com.dorrodor.kdsa.base.ServerConfig;
import com.dorrodor.kdsa.model.ResourceEntry;
import com.dorrodor.kdsa.ui.adapter.PVPagerAdapter;
import com.dorrodor.kdsa.widget.custom.AHViewPager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:展示图片
 */
public class PhotoViewActivity extends BaseActivity {


    @BindView(R.id.mViewPager)
    AHViewPager mViewPager;
    @BindView(R.id.topbar)
    QMUITopBarLayout mToolbar;

    /**
     * Start page from the intent extra, 0 when the extra is absent.
     */
    private int position;
    private List<String> urlList;
    private PVPagerAdapter pagerAdapter;

    private boolean dirty = false;

    /**
     * The same list object is given to the adapter when it is built and again through setPhotos.
     */
    private List<ResourceEntry> photoItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initWidget() {

        // Placeholder until initData calls updateTitle with the real count.
        mToolbar.setTitle("1/1");
        mToolbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initListeners() {

        // Created here with the still-empty list. initData fills that list afterwards.
        pagerAdapter = new PVPagerAdapter(context, photoItems);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.setPagingEnabled(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTitle(int index) {

        // Formats R.string.of with a 1-based index and the adapter's page count, so index 2 of 5
        // pictures passes 3 and 5.
        mToolbar.setTitle(
                getString(R.string.of, index + 1, pagerAdapter.getCount())
        );

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
            // The url_list extra must be a serializable list of strings. The loop below reads it
            // without a null check, so the extra is required.
            urlList = (List<String>) intent.getSerializableExtra("url_list");
            // relative urls get the server base url prepended
            for (int i = 0; i < urlList.size(); i++) {
                // A URL that already contains the base URL anywhere is kept. Otherwise the base is
                // prefixed, so a path such as /img/a.jpg becomes the base followed by /img/a.jpg.
                if (urlList.get(i).contains(ServerConfig.getSaleBaseUrl())) {
                    photoItems.add(new ResourceEntry(urlList.get(i), 2));
                } else {
                    photoItems.add(new ResourceEntry(ServerConfig.getSaleBaseUrl() + urlList.get(i), 2));
                }
            }

            pagerAdapter.setPhotos(photoItems);
            // Called directly because moving to the page the pager is already on, such as position
            // 0, fires no onPageSelected.
            updateTitle(position);
            // Runs after setPhotos so the pager already has the pages to move to.
            mViewPager.setCurrentItem(position);
        }
    }
}
