/*
 * Pairs a material number with a quantity, both set by the only constructor.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class MaterialCount extends BaseBean {
    public MaterialCount(String materialNo, int count) {
        this.materialNo = materialNo;
        this.count = count;
    }

    public String materialNo;
    public int count;
}
