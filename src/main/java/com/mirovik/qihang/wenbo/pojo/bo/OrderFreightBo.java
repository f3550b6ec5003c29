/*
 * Holds a freight amount and an invoice amount as two int fields with plain accessors, each
 * reading 0 until set.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderFreightBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int freight;
    private int invoice;

    public int getFreight() {
        return freight;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }
}
