/*
 * Holds one customized item record through private fields and plain getters and setters, with no
 * validation, parsing or derived values. Each setter only overwrites its field. Numeric ids,
 * sequence, status and voteCount are ints that default to 0 when unset. Text fields, times
 * included, stay null until set. CustomCreativeBo keeps a list of these records.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class CustomGoodsExtras {

    /**
     * An id left unset reads as 0, which cannot be told apart from a real id of 0.
     */
    private int id;
    private int productId;
    private int activityId;
    private int activityDetailId;
    /**
     * User and editor ids are Strings here, while the record, product and activity ids are ints.
     */
    private String userId;
    private int customizeType;
    /**
     * customizedInfo, content, metadata and extendData are kept as raw strings; nothing in this
     * class parses or checks their format.
     */
    private String customizedInfo;
    private String title;
    private String coverUrl;
    private String content;
    private String metadata;
    private String fixedRedirectSku;
    private String fixedRedirectSkuName;
    private String extendData;
    private int sequence;
    private int status;
    private String creatorId;
    private String modifierId;
    /**
     * Times are plain strings with no date parsing, so any sorting or comparing on them is
     * textual.
     */
    private String modifyTime;
    private String createTime;
    /**
     * A plain counter with no bounds check; a setter call may store a negative value.
     */
    private int voteCount;

    public int getActivityDetailId() {
        return activityDetailId;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public int getCustomizeType() {
        return customizeType;
    }

    public String getCustomizedInfo() {
        return customizedInfo;
    }

    public String getExtendData() {
        return extendData;
    }

    public String getFixedRedirectSku() {
        return fixedRedirectSku;
    }

    public String getFixedRedirectSkuName() {
        return fixedRedirectSkuName;
    }

    public int getId() {
        return id;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getModifierId() {
        return modifierId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * sequence is returned as stored; this class does no ordering by it.
     */
    public int getSequence() {
        return sequence;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setActivityDetailId(int activityDetailId) {
        this.activityDetailId = activityDetailId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCustomizeType(int customizeType) {
        this.customizeType = customizeType;
    }

    public void setCustomizedInfo(String customizedInfo) {
        this.customizedInfo = customizedInfo;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public void setFixedRedirectSku(String fixedRedirectSku) {
        this.fixedRedirectSku = fixedRedirectSku;
    }

    public void setFixedRedirectSkuName(String fixedRedirectSkuName) {
        this.fixedRedirectSkuName = fixedRedirectSkuName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Overwrites the count outright; there is no increment helper, so callers compute the new
     * total themselves.
     */
    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
