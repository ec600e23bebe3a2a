/*
 * Shows a full-screen pager of images that starts at a given page. The title shows the current
 * page number out of the total, and a right-hand button rotates the visible image by 90 degrees.
 * initData reads the URL list and start position from the intent, restores the pager's lock flag,
 * builds the adapter and then sets up the pager. currentPosition is shared state: the page-change
 * listener writes it, and the rotate button and title read it.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseActivity;
import com.dorrodor.kdsa.base.ServerConfig;
import com.dorrodor.kdsa.model.ResourceEntry;
import com.dorrodor.kdsa.ui.adapter.MediaPagerAdapter;
import com.dorrodor.kdsa.ui.fragment.ImageFragment;
import com.dorrodor.kdsa.util.PageTransformers;
import com.dorrodor.kdsa.widget.animations.DepthPageTransformer;
import com.dorrodor.kdsa.widget.custom.HackyViewPager;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SingleMediaActivity extends BaseActivity {
    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.mViewPager) HackyViewPager mViewPager;
    /**
     * Starts as the intent's "position" extra and is kept in step with the selected page.
     */
    private int currentPosition;

    private MediaPagerAdapter mediaAdapter;
    private ArrayList<ResourceEntry> mediaList =  new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media;
    }

    @Override
    protected void initWidget() {
        // Placeholder title; updateTitle in setupViewPager overwrites it with the real count.
        topbar.setTitle("1/1");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addRightImageButton(R.drawable.ic_refresh_white, QMUIViewHelper.generateViewId())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rotation only applies to ImageFragment pages; any other fragment type at
                        // this position throws a RuntimeException.
                        Fragment currentImageFragment = mediaAdapter.getFragment(currentPosition);
                        if (currentImageFragment instanceof ImageFragment) {
                            ((ImageFragment) currentImageFragment).rotateImage(90);
                        } else {
                            throw new RuntimeException("Trying to rotate a wrong media type!");
                        }
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        parseIntent(getIntent());
        if (savedInstanceState != null) {
            // Restores the lock flag saved in onSaveInstanceState; if none was saved it falls back
            // to unlocked.
            mViewPager.setLocked(savedInstanceState.getBoolean("isLocked", false));
        }
        // The adapter has to exist before setupViewPager, because updateTitle reads its page
        // count.
        mediaAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);
        setupViewPager();
    }

    private void setupViewPager() {
        // The title is set here because setCurrentItem runs before the listener is added, so
        // onPageSelected does not report the starting page.
        updateTitle(currentPosition);
        mViewPager.setAdapter(mediaAdapter);
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.setPageTransformer(true, PageTransformers.wrapTransformer(new DepthPageTransformer()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void parseIntent(Intent intent) {
        // If the extra is missing, the viewer starts at the first page.
        currentPosition = intent.getIntExtra("position", 0);
        List<String> urlList = (List<String>) intent.getSerializableExtra("url_list");
        // Clearing first means parsing again does not append duplicate entries.
        mediaList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            // relative paths get the server base URL prepended
            if (urlList.get(i).contains(ServerConfig.getSaleBaseUrl())) {
                mediaList.add(new ResourceEntry(urlList.get(i), 2));
            } else {
                mediaList.add(new ResourceEntry(ServerConfig.getSaleBaseUrl()+urlList.get(i), 2));
            }
        }
    }

    private void updateTitle(int position) {
        // Position is zero-based, so the title uses position+1. For example, page 0 of 3 formats
        // R.string.of with the arguments 1 and 3.
        topbar.setTitle(getString(R.string.of, position+1, mediaAdapter.getCount()));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // mViewPager is null when the views are not bound. In that case no flag is written, and a
        // later restore falls back to false.
        if (mViewPager != null) {
            outState.putBoolean("isLocked", mViewPager.isLocked());
        }
        super.onSaveInstanceState(outState);
    }
}
