/*
 * Plain bean for one tag of a collection item, with display content, a numeric value, a search
 * key, an ordering sequence and a tag type, each behind an unchecked getter and setter.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class CollectionTagBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * content : 2015
     * contentValue : 0
     * searchKey : yearStart
     * sequence : 0
     * tagType : 1
     */

    private String content;
    private int contentValue;
    private String searchKey;
    /**
     * Nothing here sorts by sequence; a list of these keeps whatever order it was filled in.
     */
    private int sequence;
    private int tagType;

    public String getContent() {
        return content;
    }

    public int getContentValue() {
        return contentValue;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getSequence() {
        return sequence;
    }

    public int getTagType() {
        return tagType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentValue(int contentValue) {
        this.contentValue = contentValue;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }



}
