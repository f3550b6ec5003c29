/*
 * Represents one document row for a list adapter of the BaseRecyclerViewAdapterHelper library,
 * whose MultiItemEntity contract makes getItemType return the row kind from type. type starts at
 * 1000, the NORMAL code, and setType switches the layout. Most text fields and masterData start
 * with empty values rather than null, so a fresh object can be shown before data arrives. id
 * starts null. isCheck is a separate selection flag.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DocumentBo implements MultiItemEntity {
    /**
     * These codes overlap CustomCreativeBo's and CustomManualBo's 1000 to 1006, so rows from those
     * classes should not share an adapter with these.
     */
    public static final int NORMAL = 1000;
    public static final int PUBLISH_SINGLE = 1002;
    public static final int PUBLISH_MULTI = 1003;
    public static final int COMMENT_SINGLE = 1004;
    public static final int COMMENT_MULTI = 1005;
    public static final int COMMENT_NO_IMAGE = 1006;


    /**
     * Matches NORMAL, so a row with no setType call gets the normal layout.
     */
    private int type = 1000;
    private String id;
    private int documentType; // 文章类型
    private String content = "";  // 文章内容
    private int masterId; // 大师ID
    private String createTime = "";  // 创建时间
    /**
     * A fresh TopicOrSubjectBo rather than null, so readers can call its getters at once;
     * setMasterData(null) removes this guarantee.
     */
    private TopicOrSubjectBo masterData = new TopicOrSubjectBo();  // 大师信息
    private String documentId = ""; // 主题ID或专题ID
    private boolean isCheck = false;


    public String getContent() {
        return content;
    }


    public String getCreateTime() {
        return createTime;
    }

    public String getDocumentId() {
        return documentId;
    }

    public int getDocumentType() {
        return documentType;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public TopicOrSubjectBo getMasterData() {
        return masterData;
    }

    public int getMasterId() {
        return masterId;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Only flips the flag; no other field or row is touched.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setMasterData(TopicOrSubjectBo masterData) {
        this.masterData = masterData;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // Includes masterData through its own toString and quotes the string fields; a null id
        // prints as null.
        return "DocumentBo{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", documentType=" + documentType +
                ", content='" + content + '\'' +
                ", masterId=" + masterId +
                ", createTime='" + createTime + '\'' +
                ", masterData=" + masterData +
                ", documentId='" + documentId + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
