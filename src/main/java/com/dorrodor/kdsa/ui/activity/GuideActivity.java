/*
 * Intro screen that shows guide pages in a ViewPager with a dot indicator and moves on to login
 * when its button handler runs.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseActivity;
import com.dorrodor.kdsa.ui.adapter.GuidePagerAdapter;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    ViewPager mViewPager;
    DotsIndicator mIndicator;
    Button mButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewPager.setAdapter(new GuidePagerAdapter());
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * Finishing after starting login takes the intro off the back stack, so Back from login does
     * not return here.
     */
    void onViewClicked() {
        // 离开引导页, 进入登录
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }
}
