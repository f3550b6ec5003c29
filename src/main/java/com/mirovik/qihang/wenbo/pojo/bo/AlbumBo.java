/*
 * Holds one album: id, creation time, title, an int status and a list of CreationBo entries, all
 * read and written through plain getters and setters.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AlbumBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String albumId;
    private String createTime;
    /**
     * Gson fills this field from either the key creationList or CreationList, so both spellings in
     * a payload land here; when writing JSON, Gson uses creationList.
     */
    @SerializedName(value = "creationList", alternate = {"CreationList"})
    private List<CreationBo> creationList;
    /**
     * A raw int with no named states in this class; it reads 0 until set.
     */
    private int status;
    private String title;


    public String getAlbumId() {
        return albumId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<CreationBo> getCreationList() {
        return creationList;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreationList(List<CreationBo> creationList) {
        this.creationList = creationList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
