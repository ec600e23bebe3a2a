/*
 * Pages through a list of photo entries in a ViewPager, one zoomable PhotoView per page.
 * instantiateItem inflates a page, fills it, adds it to the container and returns the view itself
 * as the page key. isViewFromObject matches that key by identity, and destroyItem removes the same
 * view. setPhotos swaps the list, and getItemPosition makes every existing page be rebuilt.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.ResourceEntry;
import com.dorrodor.kdsa.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PVPagerAdapter extends PagerAdapter {
    private List<ResourceEntry> photos = new ArrayList<>();
    private Context context;

    /**
     * The given list replaces the empty default and is kept by reference. getCount reads its size
     * directly.
     */
    public PVPagerAdapter(Context context, List<ResourceEntry> photos) {
        this.context = context;
        this.photos = photos;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.model_view_pager_photo, container, false);
        PhotoView mPhotoView = view.findViewById(R.id.mPhotoView);
        // An entry of type TYPE_RESOURCEIDS is shown from its bundled resourceId. Every other type
        // is treated as a URL and loaded through ImageLoader.
        if (photos.size() > 0) {
            if (photos.get(position).type == ResourceEntry.TYPE_RESOURCEIDS) {
                mPhotoView.setImageResource(photos.get(position).resourceId);
            } else {
                ImageLoader.loadImage(context, photos.get(position).url, mPhotoView);
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is rebuilt after setPhotos, so none keeps showing an old image.
        return POSITION_NONE;
    }

    public void setPhotos(List<ResourceEntry> photos) {
        this.photos = photos;
        // This refreshes the page count, and the pages, after the list reference is swapped.
        notifyDataSetChanged();
    }
}
