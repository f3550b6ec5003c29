/*
 * Holds one recognition record: ids, status, an end time, usage counts, a related product object
 * and an ordered list of progress entries. All of it is reached through getters and setters with
 * no logic. The progress list holds RecognitionProgressBo items and is stored and returned as the
 * same reference.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 鉴定信息.
 *
 */
public class RecognitionBo {
    /**
     * Public and static, so it is shared by all instances. No method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //    关联商品Dto
    private GoodsBo silmProductDto;
    //    交付后的有效天数
    private int deliveryAfterDay;
    //    鉴定到期时间
    private String endTime;
    //    商品Id
    private int productId;
    //     鉴定进展列表
    private List<RecognitionProgressBo> progressList;
    //    鉴定Id
    private int recognitionId;
    //  鉴定状态
    private int recognitionStatus;
    //    总数量
    private int totalQuantity;
    //    已使用的数量
    private int usedQuantity;

    public int getDeliveryAfterDay() {
        return deliveryAfterDay;
    }

    /**
     * endTime is kept as text, and nothing here parses or compares it.
     */
    public String getEndTime() {
        return endTime;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Returns the stored list itself, or null if setProgressList never ran, so changes made
     * through it are seen by every holder of this object.
     */
    public List<RecognitionProgressBo> getProgressList() {
        return progressList;
    }

    public int getRecognitionId() {
        return recognitionId;
    }

    /**
     * The status is a bare int with no mapping in this class. An unset value reads as 0.
     */
    public int getRecognitionStatus() {
        return recognitionStatus;
    }

    public GoodsBo getSilmProductDto() {
        return silmProductDto;
    }

    /**
     * No check ties usedQuantity to totalQuantity. A caller working out the remainder, e.g. 5
     * total and 2 used giving 3, must guard against used exceeding total.
     */
    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getUsedQuantity() {
        return usedQuantity;
    }

    public void setDeliveryAfterDay(int deliveryAfterDay) {
        this.deliveryAfterDay = deliveryAfterDay;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list show up through
     * getProgressList.
     */
    public void setProgressList(List<RecognitionProgressBo> progressList) {
        this.progressList = progressList;
    }

    public void setRecognitionId(int recognitionId) {
        this.recognitionId = recognitionId;
    }

    public void setRecognitionStatus(int recognitionStatus) {
        this.recognitionStatus = recognitionStatus;
    }

    public void setSilmProductDto(GoodsBo silmProductDto) {
        this.silmProductDto = silmProductDto;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setUsedQuantity(int usedQuantity) {
        this.usedQuantity = usedQuantity;
    }
}
