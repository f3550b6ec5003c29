/*
 * Holds one article or album entry for a multi-item list: id, titles, summary, tags, pictures,
 * author, counts and a like flag. The int type field, NORMAL or SPECIAL, is what the adapter reads
 * through getItemType, while the String itemType is a separate value. Gson annotations let the
 * title arrive under either of two keys and bind the like flag to the key isLiked.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class ArticleBo implements MultiItemEntity {
    //普通文章
    public static final int NORMAL = 1000;

    //专辑
    public static final int SPECIAL = 1001;

    public static ChangeQuickRedirect changeQuickRedirect;

    //adapter type
    private int type = NORMAL;

    //文章id
    private int itemId;

    //类别名称
    private String categoryName;

    //文章类型
    private String itemType;

    //文章标题
    @SerializedName(value = "itemTitle", alternate = {"title"})
    private String itemTitle = "";

    //文章摘要
    private String summary = "";

    //证据链
    private String tags;

    //创建时间
    private String createTime;

    //文章封面
    private ArrayList<String> picUrls;

    //是否点赞
    @SerializedName(value = "isLiked", alternate = {})
    private int liked;

    //文章所属类别id
    private String category;

    //显示作者，不为空显示，为空不显示
    private String showAuthor = "";

    //用户详细信息
    private UserInfoBo userInfo;

    //评论数
    private int commentCount;

    //专辑id
    private int subjectType;

    //访问量
    private int viewCount;

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreateTime() {
        return createTime;
    }


    public int getItemId() {
        return itemId;
    }



    /**
     * Defaults to the empty string; JSON under either itemTitle or title fills it.
     */
    public String getItemTitle() {
        return itemTitle;
    }

    /**
     * Returns the int adapter type, NORMAL by default, not the String itemType.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Bound to the JSON key isLiked; the alternate list is empty, so a key named liked is not
     * read.
     */
    public int getLiked() {
        return liked;
    }

    /**
     * May return null until set; the setter stores the list passed to it, so later changes to that
     * list show here.
     */
    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public String getShowAuthor() {
        return showAuthor;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public String getSummary() {
        return summary;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Returns the String itemType, not the int type; the int adapter type comes from getItemType
     * and is written by setType(int).
     */
    public String getType() {
        return itemType;
    }

    public UserInfoBo getUserInfo() {
        return userInfo;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * Writes the String itemType only; the int adapter type changes only through setType.
     */
    public void setItemType(String type) {
        this.itemType = type;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setShowAuthor(String showAuthor) {
        this.showAuthor = showAuthor;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Accepts any int, but only NORMAL and SPECIAL are defined here for the adapter.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfo(UserInfoBo userInfo) {
        this.userInfo = userInfo;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
