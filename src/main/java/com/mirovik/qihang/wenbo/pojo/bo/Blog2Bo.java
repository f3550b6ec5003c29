/*
 * Holds one article list entry and reports its item type through MultiItemEntity, so a multi-type
 * adapter can choose a layout for it. itemType starts at 1000 and changes only through
 * setItemType. The other fields are stored and returned as given.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

public class Blog2Bo implements MultiItemEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * artId : sdo-23427c6f5c0c4f9ea7ff083692643804
     * title : opg
     * subTitle :
     * coverUrls : 5d7f08a6-8e1b-4d8b-bbae-b0cfa9cf8591.png
     * publishTime : 2017-10-19 19:11:08
     * artType : 1
     * sequence : 1
     */

    private String artId;
    private String title;
    private String subTitle;
    /**
     * coverUrls is a single String rather than a list.
     */
    private String coverUrls;
    private String publishTime;
    private int artType;
    /**
     * sequence is stored as a String, so ordering by it compares text; for example, "10" sorts
     * before "2" unless a caller parses the value.
     */
    private String sequence;
    /**
     * 1000 equals ArtworkDetailBo.NORMAL, so both classes report the same item type unless one is
     * changed.
     */
    private int itemType = 1000;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCoverUrls() {
        return coverUrls;
    }

    public void setCoverUrls(String coverUrls) {
        this.coverUrls = coverUrls;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getArtType() {
        return artType;
    }

    public void setArtType(int artType) {
        this.artType = artType;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * Accepts any int and is the only way to change what getItemType returns.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
