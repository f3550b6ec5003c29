/*
 * Holds freight and invoice amounts as ints, with plain getters and setters; both read 0 until
 * set.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class LogisticsFeeBo {
    /*********** Robust全局开关、增量变量 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    private int freight; //运费
    private int invoice; //发票金额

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
