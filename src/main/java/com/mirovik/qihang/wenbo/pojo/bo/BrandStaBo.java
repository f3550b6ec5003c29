/*
 * Carries a brand's summary counters and creation time, filled by Gson as the sta object nested
 * inside a brand record.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class BrandStaBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String createTime;
    /**
     * Gson maps the JSON key favoritedTotal onto this field, so a key named focusedTotal is
     * ignored, and output is written as favoritedTotal.
     */
    @SerializedName("favoritedTotal")
    private int focusedTotal;
    private int merchantId;
    private int productTotal;

    public String getCreateTime() {
        return createTime;
    }

    public int getFocusedTotal() {
        return focusedTotal;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public int getProductTotal() {
        return productTotal;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFocusedTotal(int focusedTotal) {
        this.focusedTotal = focusedTotal;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setProductTotal(int productTotal) {
        this.productTotal = productTotal;
    }
}
