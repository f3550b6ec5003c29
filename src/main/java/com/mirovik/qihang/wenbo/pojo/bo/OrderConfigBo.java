/*
 * Holds three int order settings (freight, a freight threshold and an invoice fee) as a plain
 * getter and setter bean with no rule relating them.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderConfigBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int getFreight() {
        return freight;
    }

    public int getFreightThreshold() {
        return freightThreshold;
    }

    public int getInvoiceFee() {
        return invoiceFee;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setFreightThreshold(int freightThreshold) {
        this.freightThreshold = freightThreshold;
    }

    public void setInvoiceFee(int invoiceFee) {
        this.invoiceFee = invoiceFee;
    }

    /**
     * Fields that are never set read as 0.
     */
    private int freight;
    private int freightThreshold;
    private int invoiceFee;


}
