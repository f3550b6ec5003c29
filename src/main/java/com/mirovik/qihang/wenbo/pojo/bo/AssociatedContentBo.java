/*
 * Carries one related work with its author, trace record, cover and topic lists and media data.
 * Only toString does more than store and return values: it first asks PatchProxy whether a
 * redirect handles the call, and otherwise builds a text form for logging.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * [Describe]
 * 列表中按作者名称查询后，返回的相关作者的作品内容实体
 */

public class AssociatedContentBo {

    /**
     * A static hook shared by all instances and handed to PatchProxy.proxy in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String refId;//作品id
    private int refType;//类型，图文或视频
    private UserInfoBo userInfo;//用户信息
    private int withVideo;//是否是视频
    private String summary;//作品描述
    /**
     * coverUrlsMeta and topicMeta start as empty lists, so their getters return non-null until a
     * setter passes null; imageData and videoData start as null.
     */
    private List<String> coverUrlsMeta = new ArrayList<>();//封面
    private List<String> topicMeta = new ArrayList<>();//话题
    private ListRelicBo relic;//溯源信息
    private int refFeedType;//作品类型
    private List<String> imageData;//图片数据
    private List<String> videoData;//视频


    public List<String> getCoverUrlsMeta() {
        return coverUrlsMeta;
    }

    public List<String> getImageData() {
        return imageData;
    }

    public int getRefFeedType() {
        return refFeedType;
    }

    public String getRefId() {
        return refId;
    }

    public int getRefType() {
        return refType;
    }

    public ListRelicBo getRelic() {
        return relic;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTopicMeta() {
        return topicMeta;
    }

    public UserInfoBo getUserInfo() {
        return userInfo;
    }

    public List<String> getVideoData() {
        return videoData;
    }

    public int getWithVideo() {
        return withVideo;
    }

    /**
     * Stores the caller's list reference without copying its items, so later changes to that list
     * show through this object; the other list setters behave the same way.
     */
    public void setCoverUrlsMeta(List<String> coverUrlsMeta) {
        this.coverUrlsMeta = coverUrlsMeta;
    }

    public void setImageData(List<String> imageData) {
        this.imageData = imageData;
    }

    public void setRefFeedType(int refFeedType) {
        this.refFeedType = refFeedType;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    public void setRelic(ListRelicBo relic) {
        this.relic = relic;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTopicMeta(List<String> topicMeta) {
        this.topicMeta = topicMeta;
    }

    public void setUserInfo(UserInfoBo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVideoData(List<String> videoData) {
        this.videoData = videoData;
    }

    public void setWithVideo(int withVideo) {
        this.withVideo = withVideo;
    }

    @Override public String toString() {
        // When the proxy result reports isSupported, its value is returned and the text below is
        // never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11758,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lists print through their own toString inside quotes; for example, coverUrlsMeta holding
        // a and b gives coverUrlsMeta='[a, b]'. refFeedType is quoted although it is an int, and
        // imageData and videoData are not printed.
        return "AssociatedContentBo{" +
                "refId='" + refId + '\'' +
                ", refType=" + refType +
                ", userInfo=" + userInfo +
                ", withVideo=" + withVideo +
                ", summary='" + summary + '\'' +
                ", coverUrlsMeta='" + coverUrlsMeta + '\'' +
                ", topicMeta='" + topicMeta + '\'' +
                ", relic=" + relic +
                ", refFeedType='" + refFeedType + '\'' +
                '}';
    }
}
