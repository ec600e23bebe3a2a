/*
 * Marks a list entry as multi-item type 2; it carries no data of its own.
 */
package com.dorrodor.kdsa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ListItemEntity implements MultiItemEntity, Serializable {
    @Override
    public int getItemType() {
        return 2;
    }
}
