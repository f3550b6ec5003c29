/*
 * Holds one artwork's detail record as plain mutable fields with getters and setters. It also
 * reports a list item type through MultiItemEntity, so a multi-type adapter can pick a layout for
 * it. No method derives or checks anything: each getter returns its field as stored and each
 * setter overwrites it. Both getItemType and getType read the single type field, so setType
 * changes which layout an adapter picks.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>[Describe]
 *  作品详情实体</pre>
 */
public class ArtworkDetailBo implements MultiItemEntity {

    /**
     * 0x000003E8 is 1000 in decimal, the same value Blog2Bo uses as its default itemType, so both
     * classes report the same item type by default when placed in one adapter.
     */
    public static final int NORMAL = 0x000003E8;

    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String refId;
    /**
     * status is a plain int, so a record whose status was never set reads as 0.
     */
    private int status;
    private String artworkHash;
    private String artistId;
    private String artworkSize;
    private String artistFullName;
    private String blockHash;
    /**
     * blockNumber is kept as a String, so sorting or comparing it compares text unless a caller
     * parses it first; as text, "9" orders after "10".
     */
    private String blockNumber;
    private String transactionHash;
    /**
     * picUrlsMeta and videoUrlsMeta each hold one String rather than a list, and no method here
     * splits them into parts.
     */
    private String picUrlsMeta;
    private String coverUrl;
    private String videoUrlsMeta;
    private String artistChainAddress;
    private String chainUserAddress;
    private String chainAddress;
    /**
     * chainCreateTime and artworkCreateTime are stored as given, with no parsing or format check.
     */
    private String chainCreateTime;
    private String artworkCreateTime;
    private String subjectType;
    private String topic;
    private String materialType;
    /**
     * The default is set at field initialisation, so every new instance reports NORMAL until
     * setType is called.
     */
    private int type = NORMAL;
    private String resourceId;

    /**
     * The empty constructor leaves the Strings null, status 0 and type at NORMAL.
     */
    public ArtworkDetailBo() {
    }

    public String getArtistChainAddress() {
        return artistChainAddress;
    }

    public String getArtistFullName() {
        return artistFullName;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getArtworkCreateTime() {
        return artworkCreateTime;
    }

    public String getArtworkHash() {
        return artworkHash;
    }

    public String getArtworkSize() {
        return artworkSize;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getChainAddress() {
        return chainAddress;
    }

    public String getChainCreateTime() {
        return chainCreateTime;
    }

    public String getChainUserAddress() {
        return chainUserAddress;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same field as getType, so the two can never disagree.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getPicUrlsMeta() {
        return picUrlsMeta;
    }

    public String getRefId() {
        return refId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getTopic() {
        return topic;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrlsMeta() {
        return videoUrlsMeta;
    }

    public void setArtistChainAddress(String artistChainAddress) {
        this.artistChainAddress = artistChainAddress;
    }

    public void setArtistFullName(String artistFullName) {
        this.artistFullName = artistFullName;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setArtworkCreateTime(String artworkCreateTime) {
        this.artworkCreateTime = artworkCreateTime;
    }

    public void setArtworkHash(String artworkHash) {
        this.artworkHash = artworkHash;
    }

    public void setArtworkSize(String artworkSize) {
        this.artworkSize = artworkSize;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public void setBlockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    public void setChainAddress(String chainAddress) {
        this.chainAddress = chainAddress;
    }

    public void setChainCreateTime(String chainCreateTime) {
        this.chainCreateTime = chainCreateTime;
    }

    public void setChainUserAddress(String chainUserAddress) {
        this.chainUserAddress = chainUserAddress;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setPicUrlsMeta(String picUrlsMeta) {
        this.picUrlsMeta = picUrlsMeta;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTransactionHash(String transactionHash) {
        this.transactionHash = transactionHash;
    }

    /**
     * Any int is accepted with no check against NORMAL, and the value takes effect on the next
     * getItemType call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrlsMeta(String videoUrlsMeta) {
        this.videoUrlsMeta = videoUrlsMeta;
    }
}
