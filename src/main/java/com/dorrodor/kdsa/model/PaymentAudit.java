/*
 * One payment audit record for a repair order number: the auditing employee, status, message,
 * payment photo and payment type.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class PaymentAudit extends BaseBean {

    public String id;
    public String repairOrderNo;
    public String created;
    public String paymentAuditEmployeeId;
    public String paymentAuditStatus;
    public String message;
    public String paymentPhoto;
    public String paymentType;

}
