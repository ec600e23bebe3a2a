/*
 * Wraps an image URL as a list entry of multi-item type 1 for BaseRecyclerViewAdapterHelper
 * adapters.
 */
package com.dorrodor.kdsa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ImageItem implements MultiItemEntity, Serializable {
    public String url;

    public ImageItem(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
