/*
 * Gathers the data for one repair order: after-sales contacts, the order itself, its fees, its
 * comment and its payment audit.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

import java.util.List;

public class OrderDetail extends BaseBean {
    public List<StaffContact> afterSales;
    public RepairOrder order;
    public FeeDetails feeDetails;
    public OrderComment comment;
    public PaymentAudit paymentAudit;
}
