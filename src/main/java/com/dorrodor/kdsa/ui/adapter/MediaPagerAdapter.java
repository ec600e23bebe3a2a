/*
 * Pages through a list of ResourceEntry images on top of FragmentStatePagerAdapter, with one
 * ImageFragment per entry. instantiateItem and destroyItem keep the fragments SparseArray in step
 * with the fragments currently attached. This lets getFragment hand callers the live fragment at a
 * position.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dorrodor.kdsa.model.ResourceEntry;
import com.dorrodor.kdsa.ui.fragment.ImageFragment;

import java.util.ArrayList;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds a position only between its instantiateItem and destroyItem calls, so getFragment
     * returns null for any other position.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * Kept by reference, not copied. getCount and getItem read it on every call, so changes to the
     * list show after notifyDataSetChanged.
     */
    private ArrayList<ResourceEntry> images;

    public MediaPagerAdapter(FragmentManager fm, ArrayList<ResourceEntry> images) {
        super(fm);

        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(images.get(position));
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
        // instead of keeping the fragments it already has.
        return POSITION_NONE;
    }
}
