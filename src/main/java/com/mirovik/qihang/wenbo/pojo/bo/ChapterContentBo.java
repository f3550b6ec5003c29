/*
 * Describes a piece of content linked from a chapter: its reference id and type, author info,
 * summary, cover and topic lists, an attached relic, and lists of video and image links. The cover
 * and topic lists start empty, while videoData and imageData start null. Only the last two
 * therefore need a null check, unless a setter or deserialization stores null in the others.
 * toString prints most fields for debugging.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ChapterContentBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list so the getter returns a usable list before anything is set. The
     * setter stores the caller's own list object, null included, so later changes to that list
     * show up here.
     */
    private List<String> coverUrlsMeta = new ArrayList<>(); //封面
    private List<String> topicMeta = new ArrayList<>(); //话题名称

    private String refId; //内容 各种feedid
    private int refType; //内容分类

    private UserInfoBo userInfo;
    private int withVideo;  //视频
    private String summary;   //摘要
    private ListRelicBo relic;
    private int refFeedType;//动态类型
    private List<String> videoData;/*视频链接*/
    private List<String> imageData;/*视频图片*/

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

    @Override
    public String toString() {
        // An installed hot patch may supply the text instead; otherwise the fields are joined in
        // the fixed order below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11770, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Quotes coverUrlsMeta, topicMeta and refFeedType as if they were strings, and leaves out
        // videoData and imageData. For example, refId "a1" and refType 2 start the field list with
        // refId='a1', refType=2.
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
