/*
 * Holds one auction lot: its id, title, content, cover JSON, auction status, starting price and
 * valuation. It has only getters.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * 拍品
 */
public class GoodsAuctionBo {
    private int id;
    private String title;
    private String content;
    // JSON of an ImageBo
    private String coverUrl;
    private int auctionStatus;
    /**
     * Both prices are doubles, so sums can carry binary rounding; 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double startPrice;
    private double valuation;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public double getValuation() {
        return valuation;
    }
}
