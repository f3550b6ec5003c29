/*
 * Models one feed entry for a multi-item list: the int type tells the adapter which layout to use,
 * and the other fields hold feed id, text, media, author, statistics, referenced content and like
 * and favorite flags. The layout constants are the class's identity hash plus offsets 1 to 16, so
 * they are distinct within one process but change from run to run. Most reference fields start as
 * empty strings, empty lists or new nested objects; content, imageData and videoData start null.
 * The class is Serializable, so every object held in its fields must also be Serializable for Java
 * serialization to succeed.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Article2Bo implements MultiItemEntity, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 图文
    public static final int SAMPLE = Article2Bo.class.hashCode() + 1;
    // 视频
    public static final int VIDEO = Article2Bo.class.hashCode() + 2;
    // 长图文
    public static final int LONG = Article2Bo.class.hashCode() + 3;

    // 引用 图文
    public static final int SAMPLE_FORWARDING = Article2Bo.class.hashCode() + 4;
    // 引用 视频
    public static final int VIDEO_FORWARDING = Article2Bo.class.hashCode() + 5;
    // 引用 长图文
    public static final int LONG_FORWARDING = Article2Bo.class.hashCode() + 6;

    // 引用 合集
    public static final int COLLECTION_FORWARDING = Article2Bo.class.hashCode() + 7;

    // 图文
    public static final int SAMPLE_SINGLE = Article2Bo.class.hashCode() + 8;

    // 图文
    public static final int SAMPLE_COMMENT = Article2Bo.class.hashCode() + 9;
    // 视频
    public static final int VIDEO_COMMENT = Article2Bo.class.hashCode() + 10;
    // 长图文
    public static final int LONG_COMMENT = Article2Bo.class.hashCode() + 11;
    // 引用 合集
    public static final int COLLECTION_COMMENT = Article2Bo.class.hashCode() + 12;

    // 查看 推荐的 用户更多动态
    public static final int USER_RECOMMEND = Article2Bo.class.hashCode() + 13;
    // 头布局
    public static final int ITEM_TYPE_HEADER = Article2Bo.class.hashCode() + 14;

    /**
     * The sequence continues to offset 16. For example, with a hash of 500, SAMPLE is 501 and
     * ITEM_TYPE_DIVIDER_NEW is 516. A hash near Integer.MAX_VALUE wraps to negative values, which
     * are still distinct.
     */
    public static final int ITEM_TYPE_EMPTY_HEADER = Article2Bo.class.hashCode() + 15;

    /**
     * Class.hashCode is an identity hash, so these values may differ in the next process; a type
     * saved or serialized in one run will not match these constants after a restart.
     */
    public static final int ITEM_TYPE_DIVIDER_NEW = Article2Bo.class.hashCode() + 16;
    //adapter type
    private int type = 1000;

    //feef id
    private int feedId = 0;

    //第几标题
    private int feefRefTopicSeq;

    //标题
    private String title = "";

    //证据链
    private String tags = "";

    //Feef类型 1-长文，2-图文，3-视频
    private int feedType = 0;

    //视频封面的url
    private List<String> coverUrlsMeta = new ArrayList<>();

    //话题的url
    private List<String> topicMeta = new ArrayList<>();

    //数据量
    private StatisticalInfoBo feedSta = new StatisticalInfoBo();

    //是否置顶, 0为不置顶, 1为置顶
    private int stickyType ;

    //feed对应的图片url
    private List<String> imageData;

    //feed对应的视频url
    private List<String> videoData;

    //1为有视频，0为没有视频
    private int withVideo = 0;

    //文章摘要
    private String summary = "";

    //文章具体内容
    private String content;

    //多媒体列表
    private List<ServerMediaBo> mediaList = new ArrayList<>();

    //用户详细信息
    private UserInfoBo userInfo = new UserInfoBo();

    //顺序
    private int sequence = 0;

    //发布时间
    private String publishTime = "";

    //关联文章的内容
    private AssociatedContentBo refItem = new AssociatedContentBo();
    //是否点赞，0为未点赞，1为已点赞
    private int isLike = 0;

    //是否收藏，0为未收藏，1为已收藏
    private int isFavorited = 0;

    //是否被选中
    private boolean isCheck = false;

    /**
     * Field initializers run here, so a fresh instance has type 1000, feedId 0, empty lists for
     * covers, topics and media, and non-null feedSta, userInfo and refItem.
     */
    public Article2Bo() {
    }

    /**
     * The multi-item adapter reads this value to choose a layout; getType returns the same field.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * isCheck is local selection state with no server meaning here, and it starts false.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getCoverUrlsMeta() {
        return coverUrlsMeta;
    }

    public int getFeedId() {
        return feedId;
    }

    public StatisticalInfoBo getFeedSta() {
        return feedSta;
    }

    public int getFeedType() {
        return feedType;
    }

    /**
     * Reads 0 until set, because the field has no initializer.
     */
    public int getFeefRefTopicSeq() {
        return feefRefTopicSeq;
    }

    /**
     * May return null, because imageData has no initializer, unlike coverUrlsMeta and topicMeta.
     */
    public List<String> getImageData() {
        return imageData;
    }

    /**
     * Holds 0 or 1 as set; nothing here checks the range.
     */
    public int getIsFavorited() {
        return isFavorited;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Returns the live list, so adding to it changes this entry.
     */
    public List<ServerMediaBo> getMediaList() {
        return mediaList;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public AssociatedContentBo getRefItem() {
        return refItem;
    }

    public int getSequence() {
        return sequence;
    }

    public int getStickyType() {
        return stickyType;
    }

    public String getSummary() {
        return summary;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTopicMeta() {
        return topicMeta;
    }

    /**
     * Same field as getItemType.
     */
    public int getType() {
        return type;
    }

    public UserInfoBo getUserInfo() {
        return userInfo;
    }

    /**
     * May return null until setVideoData runs.
     */
    public List<String> getVideoData() {
        return videoData;
    }

    public int getWithVideo() {
        return withVideo;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here.
     */
    public void setCoverUrlsMeta(List<String> coverUrlsMeta) {
        this.coverUrlsMeta = coverUrlsMeta;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    /**
     * Passing null replaces the non-null default, so getFeedSta can then return null; setUserInfo
     * and setRefItem behave the same way.
     */
    public void setFeedSta(StatisticalInfoBo feedSta) {
        this.feedSta = feedSta;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setFeefRefTopicSeq(int feefRefTopicSeq) {
        this.feefRefTopicSeq = feefRefTopicSeq;
    }

    public void setImageData(List<String> imageData) {
        this.imageData = imageData;
    }

    public void setIsFavorited(int isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setMediaList(List<ServerMediaBo> mediaList) {
        this.mediaList = mediaList;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRefItem(AssociatedContentBo refItem) {
        this.refItem = refItem;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setStickyType(int stickyType) {
        this.stickyType = stickyType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicMeta(List<String> topicMeta) {
        this.topicMeta = topicMeta;
    }

    /**
     * getItemType hands this value to the adapter, so callers pass one of the hash-based constants
     * computed in the same process.
     */
    public void setType(int type) {
        this.type = type;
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
}
