/*
 * Describes a catalogue material with its number, specs and unit price. It also has a second set
 * of m-prefixed fields, which the only constructor fills: name, count, number and total fee.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class Material extends BaseBean {
    public String specs;
    public String name;
    public String id;
    public String materialNo;
    public String companyId;
    public String delete;
    public String employeeId;
    public double price;
    public String created;

    /**
     * count is separate from mCount; the constructor sets only the m-prefixed fields.
     */
    public int count;
    public Material(String mName, int mCount, String mMaterialNo, double mTotalFee) {
        this.mName = mName;
        this.mCount = mCount;
        this.mMaterialNo = mMaterialNo;
        this.mTotalFee = mTotalFee;
    }

    public String mName;
    public String mMaterialNo;
    public int mCount;
    public double mTotalFee;

}
