/*
 * Carries the view, like, favorite and comment totals for one feed as ints, each defaulting to 0.
 * Plain accessors read and write the totals. toString lists every field unless a PatchProxy patch
 * supplies its own string.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 文章的点赞信息
 */
public class StatisticalInfoBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * feedId : 0
     * viewTotal : 0
     * likeTotal : 0
     * favoriteTotal : 0
     * commentTotal : 0
     */

    private int feedId = 0;
    /**
     * Totals are plain ints that the setters accept without checks, negative values included. A
     * fresh instance reports 0 for each total until a setter runs.
     */
    private int viewTotal = 0;
    private int likeTotal = 0;
    private int favoriteTotal = 0;
    private int commentTotal = 0;

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getFavoriteTotal() {
        return favoriteTotal;
    }

    public int getFeedId() {
        return feedId;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setFavoriteTotal(int favoriteTotal) {
        this.favoriteTotal = favoriteTotal;
    }

    /**
     * The feed is identified by an int here, so an id outside the int range cannot be held.
     */
    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    @Override
    public String toString(){
        Class clazz[] = new Class[0];
        // The empty argument array, this as the receiver and false for the static flag describe an
        // instance call with no parameters. The static lookups in SmsType pass null and true
        // instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11949, clazz, String.class);
        if (proxyResult.isSupported)
        {
            return ((String)proxyResult.result);
        }
        // With all defaults this prints StatisticalInfoBo{feedId=0, viewTotal=0, likeTotal=0,
        // favoriteTotal=0, commentTotal=0}.
        return "StatisticalInfoBo{" +
                "feedId=" + feedId +
                ", viewTotal=" + viewTotal +
                ", likeTotal=" + likeTotal +
                ", favoriteTotal=" + favoriteTotal +
                ", commentTotal=" + commentTotal +
                '}';
    }
}
