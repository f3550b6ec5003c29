/*
 * Holds one default search entry: its name, creation time, sequence, show type and status. Gson
 * fills sequence from the JSON key named in the annotation rather than from the field name.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.annotations.SerializedName;

public class DefaultSearchConfigBo {
    private String createTime;
    private String searchName;
    /**
     * The payload key is spelled "sequnce"; the field can be renamed freely, but this string must
     * match the incoming JSON or sequence stays 0.
     */
    @SerializedName("sequnce")
    private int sequence;

    public String getCreateTime() {
        return createTime;
    }

    public String getSearchName() {
        return searchName;
    }

    public int getSequence() {
        return sequence;
    }

    public int getShowType() {
        return showType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Declared after the getters; field order has no effect on access or Gson mapping.
     */
    private int showType;
    private int status;


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
