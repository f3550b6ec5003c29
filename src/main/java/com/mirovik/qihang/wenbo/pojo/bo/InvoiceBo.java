/*
 * Mutable invoice record holding a title, tax code and content, a type and status code, receiving
 * details by post or email, a user id, and create and update times. Gson can read id and title
 * from either of two JSON keys; every other field binds by its own name. None of the fields is
 * parsed or checked here.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class InvoiceBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String content;
    /**
     * Timestamps are kept as raw strings, so the caller must parse them before ordering or
     * comparing.
     */
    private String createTime;
    /**
     * Gson reads this from "id" or "invoiceId"; when both appear, the last one in the JSON wins,
     * and serialization writes "id".
     */
    @SerializedName(alternate = {"invoiceId"}, value = "id")
    private String id;
    /**
     * InvoiceType uses codes 1 and 2. An unset field reads 0, which InvoiceType.getNameByValue
     * maps to null.
     */
    private int invoiceType;
    private String receiveAddress;
    private String receiveEmail;
    private String receiveExpressNo;
    private String receiveLinkPhone;
    private String receiveLinkname;
    /**
     * A String, unlike the int invoiceType, so it cannot go through InvoiceType's lookups
     * directly.
     */
    private String receiveType;
    /**
     * A plain int with no enum in this class; unset reads as 0.
     */
    private int status;
    private String taxCode;
    /**
     * Same pattern as id: Gson accepts "title" or "invoiceTitle" and writes "title".
     */
    @SerializedName(alternate = {"invoiceTitle"}, value = "title")
    private String title;
    private String updateTime;
    private String userId;

    public InvoiceBo() {
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getId() {
        return this.id;
    }

    public int getInvoiceType() {
        return this.invoiceType;
    }

    public String getReceiveAddress() {
        return this.receiveAddress;
    }

    public String getReceiveEmail() {
        return this.receiveEmail;
    }

    public String getReceiveExpressNo() {
        return this.receiveExpressNo;
    }

    public String getReceiveLinkPhone() {
        return this.receiveLinkPhone;
    }

    public String getReceiveLinkname() {
        return this.receiveLinkname;
    }

    public String getReceiveType() {
        return this.receiveType;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTaxCode() {
        return this.taxCode;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveEmail(String receiveEmail) {
        this.receiveEmail = receiveEmail;
    }

    public void setReceiveExpressNo(String receiveExpressNo) {
        this.receiveExpressNo = receiveExpressNo;
    }

    public void setReceiveLinkPhone(String receiveLinkPhone) {
        this.receiveLinkPhone = receiveLinkPhone;
    }

    public void setReceiveLinkname(String receiveLinkname) {
        this.receiveLinkname = receiveLinkname;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
