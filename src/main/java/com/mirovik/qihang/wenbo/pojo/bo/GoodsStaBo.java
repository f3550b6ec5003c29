/*
 * Mutable statistics record for one goods entry: counts of orders, comments, favorites, shares,
 * and good, middle and bad votes, plus an average vote value, a rating and a favorable rating. No
 * method here computes one figure from another, so every total and rating stays whatever the
 * caller or deserializer put in.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class GoodsStaBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int avgVoteValue;
    /**
     * The vote totals are independent ints: nothing here checks that good, middle and bad add up
     * to commentTotal or to any other figure.
     */
    private int badVoteTotal;
    private int commentTotal;
    /**
     * The only non-int statistic, so callers must parse it before doing arithmetic; it is null
     * rather than zero when never set.
     */
    private String favorableRating;
    private int favoritedTotal;
    private int goodVoteTotal;
    /**
     * An unset int reads as 0, so an id of 0 cannot be told apart from a missing one.
     */
    private int id;
    private int middleVoteTotal;
    private int orderTotal;
    private int rating;
    private int sharedTotal;

    public GoodsStaBo() {
    }

    public int getAvgVoteValue() {
        return this.avgVoteValue;
    }

    public int getBadVoteTotal() {
        return this.badVoteTotal;
    }

    public int getCommentTotal() {
        return this.commentTotal;
    }

    public String getFavorableRating() {
        return this.favorableRating;
    }

    public int getFavoritedTotal() {
        return this.favoritedTotal;
    }

    public int getGoodVoteTotal() {
        return this.goodVoteTotal;
    }

    public int getId() {
        return this.id;
    }

    public int getMiddleVoteTotal() {
        return this.middleVoteTotal;
    }

    public int getOrderTotal() {
        return this.orderTotal;
    }

    public int getRating() {
        return this.rating;
    }

    public int getSharedTotal() {
        return this.sharedTotal;
    }

    public void setAvgVoteValue(int avgVoteValue) {
        this.avgVoteValue = avgVoteValue;
    }

    public void setBadVoteTotal(int badVoteTotal) {
        this.badVoteTotal = badVoteTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setFavorableRating(String favorableRating) {
        this.favorableRating = favorableRating;
    }

    public void setFavoritedTotal(int favoritedTotal) {
        this.favoritedTotal = favoritedTotal;
    }

    public void setGoodVoteTotal(int goodVoteTotal) {
        this.goodVoteTotal = goodVoteTotal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMiddleVoteTotal(int middleVoteTotal) {
        this.middleVoteTotal = middleVoteTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setSharedTotal(int sharedTotal) {
        this.sharedTotal = sharedTotal;
    }
}
