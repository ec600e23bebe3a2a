/*
 * Groups three sets of order counters: finance audit counts, the user's own orders and
 * customer-service orders, each with its own total.
 */
package com.dorrodor.kdsa.model;

import com.dorrodor.kdsa.base.BaseBean;

public class OrderStatsContainer extends BaseBean {

    /**
     * Declared with the name financeStatus, though its type is FinanceStats.
     */
    public FinanceStats financeStatus;
    public MyOrderStats myOrderStats;
    public CsOrderStats csOrderStats;

    public static class FinanceStats extends BaseBean {
        public int audited;
        public int total;
        public int unaudited;
    }

    public static class MyOrderStats extends BaseBean {
        public int finished;
        public int inProcessing;
        public int total;
    }

    /**
     * The customer-service counts add notDispatched to the finished and in-process counts.
     */
    public static class CsOrderStats extends BaseBean {
        public int finished;
        public int inProcessing;
        public int notDispatched;
        public int total;
    }

}
