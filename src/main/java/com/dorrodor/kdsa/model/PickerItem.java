/*
 * A named choice with an id and an optional part. It serves both as a picker row, showing its
 * name, and as a list entry of multi-item type 1.
 */
package com.dorrodor.kdsa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrodor.kdsa.widget.pickerview.data.PickerViewData;

import java.io.Serializable;

public class PickerItem implements MultiItemEntity, PickerViewData, Serializable {
    public String name;
    public String part;
    public String id;

    public PickerItem(String name, String part, String id) {
        this.name = name;
        this.part = part;
        this.id = id;
    }

    /**
     * This constructor leaves part null.
     */
    public PickerItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
