/*
 * Carries one freight entry as an id, a title and four int fields for charge mode, a free flag, an
 * amount and a status. No defaults are set, so the ints read 0 and the strings read null until
 * their setters run. The class applies no rule linking isFree to freightAmount.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class FreightBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int chargeMode;
    private String title;
    private String id;
    private int isFree;
    private int freightAmount;
    private int status;

    public int getChargeMode() {
        return chargeMode;
    }

    public int getFreightAmount() {
        return freightAmount;
    }

    public String getId() {
        return id;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setFreightAmount(int freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
