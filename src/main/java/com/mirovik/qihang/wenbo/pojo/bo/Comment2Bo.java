/*
 * Represents a comment that can be parsed from JSON with Gson through objectFromData and shown as
 * a multi-type list row. The author and the referenced author are UserInfoBo objects, the comment
 * body and the quoted comment are Meta records of type, content and duration, and refCommentList
 * holds further Comment2Bo objects, so a thread forms a tree. lastOne is a local marker that
 * starts false and changes only through its setter.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class Comment2Bo implements MultiItemEntity {

    public static final int NORMAL = 1000;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Start as empty strings, so getId and getDateTime return non-null when a JSON object omits
     * these keys.
     */
    private String id = "";
    private UserInfoBo userInfo;
    private UserInfoBo refUserInfo;
    private Meta contentMeta;
    private Meta refCommentMeta;
    private String dateTime = "";
    private String commentType;
    private int commentCount;
    private int voteFlag;
    private int voteCount;
    private int masterId;
    private int masterType;
    /**
     * Capitalised field name, so with Gson's default naming it is filled from a JSON key ItemType;
     * otherwise it stays NORMAL, 1000.
     */
    private int ItemType = NORMAL;

    /**
     * Nested replies of the same type, so each reply can carry its own refCommentList; may be null
     * when absent.
     */
    private List<Comment2Bo> refCommentList;
    /**
     * Not updated when refCommentList changes; only setLastOne changes it.
     */
    private boolean lastOne = false;

    public static Comment2Bo objectFromData(String str) {
        // A patch may supply the parsed object; otherwise a fresh Gson instance parses str.
        // Malformed JSON makes Gson throw JsonSyntaxException, and a null or empty str yields
        // null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 11782, new Class[]{String.class}, Comment2Bo.class);
        return proxy.isSupported ? (Comment2Bo) proxy.result : new Gson().fromJson(str, Comment2Bo.class);
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentType() {
        return commentType;
    }

    public Meta getContentMeta() {
        return contentMeta;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return ItemType;
    }

    public int getMasterId() {
        return masterId;
    }

    public int getMasterType() {
        return masterType;
    }

    public List<Comment2Bo> getRefCommentList() {
        return refCommentList;
    }

    public Meta getRefCommentMeta() {
        return refCommentMeta;
    }

    public UserInfoBo getRefUserInfo() {
        return refUserInfo;
    }

    public UserInfoBo getUserInfo() {
        return userInfo;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public int getVoteFlag() {
        return voteFlag;
    }

    public boolean isLastOne() {
        return lastOne;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setContentMeta(Meta contentMeta) {
        this.contentMeta = contentMeta;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public void setMasterType(int masterType) {
        this.masterType = masterType;
    }

    public void setRefCommentList(List<Comment2Bo> refCommentList) {
        this.refCommentList = refCommentList;
    }

    public void setRefCommentMeta(Meta refCommentMeta) {
        this.refCommentMeta = refCommentMeta;
    }

    public void setRefUserInfo(UserInfoBo refUserInfo) {
        this.refUserInfo = refUserInfo;
    }

    public void setUserInfo(UserInfoBo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setVoteFlag(int voteFlag) {
        this.voteFlag = voteFlag;
    }

    /**
     * Non-static inner class, so each Meta instance belongs to an enclosing Comment2Bo; code
     * elsewhere must create one through an instance, as in comment.new Meta().
     */
    public class Meta {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * type : 0
         * content : 和前端童鞋说可以后  也没写改好  后台给返回t返回text type都行
         * duration : 0
         */

        private int type;
        private String content;
        /**
         * duration is a plain int with no unit fixed by this class.
         */
        private int duration;

        public String getContent() {
            return content;
        }

        public int getDuration() {
            return duration;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
