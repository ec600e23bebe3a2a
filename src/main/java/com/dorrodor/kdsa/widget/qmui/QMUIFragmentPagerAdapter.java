/*
 * PagerAdapter that keeps one fragment per page in the FragmentManager, tagged by container id and
 * position, and detaches rather than removes pages that leave, so their state returns when
 * attached again. ViewPager calls instantiateItem and destroyItem during an update, which share
 * one lazily started transaction, and finishUpdate commits it; setPrimaryItem moves menu
 * visibility and the user-visible hint to the current page. Subclasses only supply createFragment
 * for a position not yet in the manager.
 */
package com.dorrodor.kdsa.widget.qmui;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 的 Fragment 适配器: Fragment 按 tag 加入/重新附着, 离开时 detach, 当前页 setUserVisibleHint(true)
 */
public abstract class QMUIFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    /**
     * Open while an update is in progress and null again after finishUpdate commits it.
     */
    private FragmentTransaction mCurrentTransaction;
    private Fragment mCurrentPrimaryItem;

    public QMUIFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract QMUIFragment createFragment(int position);

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((Fragment) object).getView();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mCurrentTransaction == null) {
            mCurrentTransaction = mFragmentManager.beginTransaction();
        }
        // Container id 7 and position 2 give the tag "QMUIFragmentPagerAdapter:7:2"; the container
        // needs a stable id since it is both part of the tag and the add target.
        String name = "QMUIFragmentPagerAdapter:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurrentTransaction.attach(fragment);
        } else {
            fragment = createFragment(position);
            mCurrentTransaction.add(container.getId(), fragment, name);
        }
        // Pages other than the current one start hidden from the menu and marked not visible until
        // setPrimaryItem picks them.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mCurrentTransaction == null) {
            mCurrentTransaction = mFragmentManager.beginTransaction();
        }
        // Detach destroys the view but leaves the fragment in the manager under its tag, for
        // instantiateItem to find again.
        mCurrentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurrentTransaction != null) {
            // Runs synchronously so the fragment views exist when ViewPager next checks
            // isViewFromObject, and does not throw if state was already saved.
            mCurrentTransaction.commitNowAllowingStateLoss();
            mCurrentTransaction = null;
        }
    }
}
