/*
 * Holds the full detail of one collection item: descriptive fields, lists of picture URLs and of
 * VR and video media, a RelicStaBo, and a list of CollectionTagBo tags. Most fields are public and
 * assigned directly, and the private ones go through unchecked getters and setters. The class has
 * no logic of its own, so any list or reference may be null until something sets it.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CollectionDetailBo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * dynasty : 0
     * dynastyName :
     * id : 2
     * material : 0
     * materialName :
     * museumId : 0
     * museumName : 测试博物馆
     * summary : 摘要测试
     * tags : italy,museum,day,sculpture
     * title : 1368XXXX测试文物2
     * updateTime : 2017-08-31 12:50:20
     * usage : 6
     * usageName : 礼仪用品
     * valueLevel : 1
     * valueLevelName : 一级
     */

    public int id;
    public int dynasty;
    public String dynastyName;
    public int material;
    public String materialName;
    public int museumId;
    public String museumName;
    public String summary;
    /**
     * tags is a single comma-separated string, as in the sample above, while tagList holds
     * structured tag objects; nothing here keeps the two in step.
     */
    public String tags;
    public String title;
    public String updateTime;
    public String usageName;
    public int valueLevel;
    public String valueLevelName;
    /**
     * Each of these lists may be null when never set, since no field initializer creates them.
     */
    public List<String> relicPicsList;
    public List<VrMedia> vrMediaList;
    public List<VideoMedia> videoMediaList;
    public RelicStaBo relicSta;
    public int flag;
    public int isLiked;
    public int usage;
    public boolean isComplete;
    /**
     * Three cover fields coexist: showCoverUrl and coverUrl are private behind accessors,
     * coverUrls is public; none is derived from another.
     */
    private String showCoverUrl;
    public String coverUrls;

    private String coverUrl;
    private String content;
    private String shareUrl;
    private String firstPicUrls;
    private String contentVoiceUrl;
    private List<CollectionTagBo> tagList;

    public String getContent() {
        return content;
    }

    public String getContentVoiceUrl() {
        return contentVoiceUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFirstPicUrls() {
        return firstPicUrls;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShowCoverUrl() {
        return showCoverUrl;
    }

    public List<CollectionTagBo> getTagList() {
        return tagList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentVoiceUrl(String contentVoiceUrl) {
        this.contentVoiceUrl = contentVoiceUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFirstPicUrls(String firstPicUrls) {
        this.firstPicUrls = firstPicUrls;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowCoverUrl(String showCoverUrl) {
        this.showCoverUrl = showCoverUrl;
    }

    public void setTagList(List<CollectionTagBo> tagList) {
        this.tagList = tagList;
    }

    /**
     * VrMedia and VideoMedia declare identical fields but are separate types, so a list of one
     * cannot be assigned to the field holding the other.
     */
    public static class VrMedia {
        /**
         * id : 23
         * mediaType : 5
         * relicId : 2
         */

        public String id;
        public String coverUrl;
        public int mediaType;
        public String mediaUrl;
        public int relicId;

    }

    public static class VideoMedia {
        /**
         * id : 23
         * mediaType : 5
         * relicId : 2
         */

        public String id;
        public String coverUrl;
        public int mediaType;
        public String mediaUrl;
        public int relicId;

    }
}
