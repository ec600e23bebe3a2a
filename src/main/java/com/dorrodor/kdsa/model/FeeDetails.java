/*
 * Pairs a repair order's fee summary with the list of material lines charged to it.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FeeDetails extends BaseBean {


    public FeeSummary fee;
    public List<FeeMaterialItem> materials;

    /**
     * The fee amounts are doubles; only materialCount and the identifying fields are strings.
     */
    public static class FeeSummary implements Serializable {
        public String id;
        public String created;
        public String repairOrderId;
        public String repairOrderNo;
        public String materialCount;
        public double totalMaterialFee;
        public double totalNonMaterialFee;
        public double total;
        public boolean underWarranty;
        public double timeCost;
        public double travelExpense;
        public double expressFee;
        public double otherFee;
    }

    /**
     * Every field here, including count, price and total, is a string, so arithmetic needs parsing
     * first.
     */
    public static class FeeMaterialItem implements Serializable {
        public String id;
        public String created;
        public String repairOrderFeeId;
        public String materialNo;
        public String name;
        public String count;
        public String price;
        public String total;
    }
}
