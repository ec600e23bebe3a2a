/*
 * A rating of one repair order: integer scores for service attitude and quality, plus a free-text
 * comment.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class OrderComment extends BaseBean {

    public String id;
    public String repairOrderId;
    public String repairOrderNo;
    public int serviceAttitude;
    public int serviceQuality;
    public String comment;
    public String created;

}
