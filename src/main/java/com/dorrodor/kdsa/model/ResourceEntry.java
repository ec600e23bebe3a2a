/*
 * Points at an image either by resource id or by URL, with type saying which of the two is set.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class ResourceEntry extends BaseBean {
    /**
     * The constructors take type as a separate argument and do not check it against the field they
     * fill.
     */
    public static final int TYPE_RESOURCEIDS = 1;
    public static final int TYPE_RESOURCEURL = 2;

    public int resourceId;
    public String url;
    public int type;

    public ResourceEntry(int resourceId, int type) {
        this.resourceId = resourceId;
        this.type = type;
    }

    public ResourceEntry(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
