/*
 * Holds one comment in a thread, with its author's display data, vote and reply counts, and a
 * nested childList of replies that are themselves CommentBo objects. objectFromData builds an
 * instance from a JSON string with Gson, and the multi-item adapter reads getItemType to choose a
 * layout. Text fields start as empty strings, so a parsed comment whose JSON lacks a key still
 * gives "" for it instead of null.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CommentBo implements MultiItemEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String id = "";

    private String content = "";

    private String refCommentId = "";

    private String createTime = "";

    private String userPic = "";

    private String nickName = "";

    private int userId;

    private int voteCount;

    private int masterId;

    /**
     * Null until set or parsed; each child is a full CommentBo, so replies nest as deep as the
     * JSON goes.
     */
    private List<CommentBo> childList;

    private int myVoted;

    private int commentCount;

    private int topType;

    public static final int NORMAL = 1000;

    /**
     * Starts as NORMAL (1000); setItemType can store any int.
     */
    private int ItemType = NORMAL;

    /**
     * Only setLastOne changes it; JSON without a lastOne key leaves it false.
     */
    private boolean lastOne = false;

    public static CommentBo objectFromData(String json) {
        // When PatchProxy reports the call as supported, its result is returned as is and the Gson
        // parse below never runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 11783, new Class[]{String.class}, CommentBo.class);
        if (patchProxyResult.isSupported) {
            return (CommentBo) patchProxyResult.result;
        }
        // A new Gson instance fills the fields, nested childList entries included. A null or empty
        // string yields null, and malformed JSON throws JsonSyntaxException instead of returning.
        return new Gson().fromJson(json, CommentBo.class);
    }

    public List<CommentBo> getChildList() {
        return childList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getItemType() {
        return ItemType;
    }

    public int getMasterId() {
        return masterId;
    }

    public int getMyVoted() {
        return myVoted;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRefCommentId() {
        return refCommentId;
    }

    public int getTopType() {
        return topType;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public boolean isLastOne() {
        return lastOne;
    }

    public void setChildList(List<CommentBo> childList) {
        this.childList = childList;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public void setItemType(int itemType) {
        this.ItemType = itemType;
    }

    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public void setMyVoted(int myVoted) {
        this.myVoted = myVoted;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRefCommentId(String refCommentId) {
        this.refCommentId = refCommentId;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
