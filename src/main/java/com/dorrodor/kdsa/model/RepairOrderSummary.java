/*
 * Another repair order record with the same field names as RepairOrder, except that feeTotal is a
 * double.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class RepairOrderSummary extends BaseBean {

    public String id;
    public String created;
    public String orderNo;
    public String companyId;
    public String contactCompanyId;
    public String contactName;
    public String contactPhone;
    public String contactAddress;

    public String orderType;

    /**
     * A double, so it can be summed without parsing; RepairOrder and the page entries hold it as a
     * string.
     */
    public double feeTotal;

    public String processStatus;

    public String paymentStatus;
    public String paymentType;

    public String paymentAuditStatus;
    public String commentStatus;
    public String paymentAuditHistoryId;
    public String paymentAuditEmployeeId;

    public String invoiceStatus;

    public String productModel;
    public String productName;
    public String problemDetails;
    public String pictures;
    public String picturesAfterRepair;
    public String picturesBeforeRepair;
    public String materialCount;

    public String customerCategory;
    public String customerId;
    public String customerServiceId;

}
