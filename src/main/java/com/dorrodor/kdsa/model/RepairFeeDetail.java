/*
 * Holds a repair order's fee totals in private fields, with every amount as a string;
 * FeeDetails.FeeSummary uses the same names but stores the amounts as doubles.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class RepairFeeDetail extends BaseBean {

        private String id;
        private String created;
        private String repairOrderId;
        private String repairOrderNo;
        private String materialCount;
        private String totalMaterialFee;
        private String totalNonMaterialFee;
        private String total;
        private boolean underWarranty;
        private String timeCost;
        private String travelExpense;
        private String expressFee;
        private String otherFee;

}
