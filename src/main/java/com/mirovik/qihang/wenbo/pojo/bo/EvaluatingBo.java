/*
 * Holds the data for one evaluation of an ordered product: order and SKU identifiers, written
 * content, a vote value, photo tags, uploaded files and a list of selectable cause tags. The
 * constructor seeds the two tag lists. The getters hand out the live lists, so a caller that edits
 * a returned list changes this object directly. Replacing a list through its setter drops the
 * seeded entries.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.lfflowlayout.lib.Tag;
import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.po.WBFile;

import java.util.ArrayList;
import java.util.List;

public class EvaluatingBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String picUrls;
    /**
     * Starts with one Tag from the no-argument constructor, added in the constructor below, so a
     * fresh object reports size 1 here before anything else is added.
     */
    private List<Tag> photoList = new ArrayList<>();

    /*评价的原因*/
    private List<Tag> causeList = new ArrayList<>();
    private String content;
    private int orderStatus;
    private String orderId;
    private String orderDetailId;

    private String productId;
    private String skuId;

    /**
     * Starts empty and is never filled by this class; only setUpLoadFileList, or a caller editing
     * the list returned by getUpLoadFileList, changes it.
     */
    private List<WBFile> upLoadFileList = new ArrayList<>();
    private int voteValue;
    private String skuName;
    private SKUBo goodsBo;

    public EvaluatingBo() {
        photoList.add(new Tag());
        // Five cause tags are added in a fixed order, each passing the same text as its first two
        // arguments and false as the third, so getCauseList returns them at indexes 0 to 4 in this
        // order.
        causeList.add(new Tag("商品问题", "商品问题", false));
        causeList.add(new Tag("客服问题", "客服问题", false));
        causeList.add(new Tag("物流问题", "物流问题", false));
        causeList.add(new Tag("包装问题", "包装问题", false));
        causeList.add(new Tag("其他", "其他", false));
    }

    public List<Tag> getCauseList() {
        return causeList;
    }

    public String getContent() {
        return content;
    }

    public SKUBo getGoodsBo() {
        return goodsBo;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<Tag> getPhotoList() {
        return photoList;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public List<WBFile> getUpLoadFileList() {
        return upLoadFileList;
    }

    public int getVoteValue() {
        return voteValue;
    }

    public void setCauseList(List<Tag> causeList) {
        this.causeList = causeList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsBo(SKUBo goodsBo) {
        this.goodsBo = goodsBo;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPhotoList(List<Tag> photoList) {
        this.photoList = photoList;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setUpLoadFileList(List<WBFile> upLoadFileList) {
        this.upLoadFileList = upLoadFileList;
    }

    public void setVoteValue(int voteValue) {
        this.voteValue = voteValue;
    }
}
