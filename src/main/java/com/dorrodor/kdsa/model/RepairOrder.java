/*
 * A full repair order record. It holds the order's identity and customer contact, order type and
 * fee total, and status fields for processing, payment, audit, comment and invoice. It also holds
 * product details and the picture fields from before and after the repair.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class RepairOrder extends BaseBean {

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
     * A string here, while RepairOrderSummary keeps feeTotal as a double.
     */
    public String feeTotal;
    public String processStatus;
    public String paymentStatus;
    public String paymentType;
    public String paymentAuditStatus;
    public String commentStatus;
    public String invoiceStatus;
    public String paymentAuditHistoryId;
    public String paymentAuditEmployeeId;
    public String productModel;
    public String productName;
    public String problemDetails;
    public String pictures;
    public String picturesBeforeRepair;
    public String picturesAfterRepair;
    /**
     * Also a string, so counting needs parsing first.
     */
    public String materialCount;
    public String customerCategory;
    public String customerId;
    public String customerServiceId;

}
