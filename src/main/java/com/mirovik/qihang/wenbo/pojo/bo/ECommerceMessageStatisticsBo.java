/*
 * Holds one user's message and favorite statistics: counts of favorited brands, news and products,
 * a viewed-product count, and create and update times. Each counter is an int that defaults to 0
 * and is only overwritten through its setter. The class does no arithmetic on the counts. The
 * times stay unparsed strings.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class ECommerceMessageStatisticsBo {
    /**
     * Kept as text; nothing here parses or orders these times.
     */
    private String createTime;
    private int favitoredBrandTotal;
    private int favitoredNewsTotal;
    private int favitoredProductTotal;
    private String updateTime;
    /**
     * userId is an int here, while CustomGoodsExtras keeps user ids as Strings.
     */
    private int userId;
    /**
     * Counts viewed products rather than favorites; it is updated apart from the three favorited
     * totals.
     */
    private int viewProductTotal;

    public String getCreateTime() {
        return createTime;
    }

    public int getFavitoredBrandTotal() {
        return favitoredBrandTotal;
    }

    public int getFavitoredNewsTotal() {
        return favitoredNewsTotal;
    }

    public int getFavitoredProductTotal() {
        return favitoredProductTotal;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getViewProductTotal() {
        return viewProductTotal;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFavitoredBrandTotal(int favitoredBrandTotal) {
        this.favitoredBrandTotal = favitoredBrandTotal;
    }

    public void setFavitoredNewsTotal(int favitoredNewsTotal) {
        this.favitoredNewsTotal = favitoredNewsTotal;
    }

    public void setFavitoredProductTotal(int favitoredProductTotal) {
        this.favitoredProductTotal = favitoredProductTotal;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Replaces the count outright; callers work out any increment themselves.
     */
    public void setViewProductTotal(int viewProductTotal) {
        this.viewProductTotal = viewProductTotal;
    }
}
