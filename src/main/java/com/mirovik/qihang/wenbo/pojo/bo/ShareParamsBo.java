/*
 * Gathers what a share action needs: link, title, text, cover image, content id and type, plus
 * optional user, associated content, video flag and raw event or JSON data. Most text fields start
 * as "-1" rather than null. Two constructors fill common subsets, and everything else is set
 * through setters.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class ShareParamsBo {

    /**
     * The getters for url, title, content, thumbUrl, id, imageUrl and vUrl return "-1" until a
     * value is set, so a check for an unset field must compare against "-1", not null or empty.
     */
    private String url       = "-1";    //分享链接
    private String title     = "-1";    //分享标题
    private String content   = "-1";    //分享内容
    private String thumbUrl  = "-1";    //分享出去的封面图
    private String id        = "-1";    //分享内容的id
    /**
     * type defaults to "0" and sourceType to the empty string, unlike the "-1" of the fields
     * above.
     */
    private String type      = "0";
    private String sourceType = "";
    /**
     * event and jsonData have no default and stay null until their setters are called; neither
     * constructor touches them.
     */
    private String event;
    private String jsonData;
    /**
     * Neither constructor sets imageUrl or vUrl, so they keep "-1" unless their setters run.
     */
    private String imageUrl    = "-1";
    private String vUrl      = "-1";
    private AssociatedContentBo associatedContent;
    private UserInfoBo                               user;

    /**
     * 0 by default and set only by the ten-argument constructor or setWithVideo.
     */
    private int withVideo;


    public AssociatedContentBo getAssociatedContent() {
        return associatedContent;
    }

    public String getContent() {
        return content;
    }

    public String getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoBo getUser() {
        return user;
    }

    public int getWithVideo() {
        return withVideo;
    }

    public String getvUrl() {
        return vUrl;
    }

    public void setAssociatedContent(AssociatedContentBo associatedContent) {
        this.associatedContent = associatedContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserInfoBo user) {
        this.user = user;
    }

    public void setWithVideo(int withVideo) {
        this.withVideo = withVideo;
    }

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public ShareParamsBo() {
    }

    /**
     * Passing null for any argument replaces its "-1" default with null. associatedContent stays
     * null and withVideo stays 0.
     */
    public ShareParamsBo(String url, String title, String content, String thumbUrl, String id, String type,
                         UserInfoBo user, String sourceType) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.thumbUrl = thumbUrl;
        this.id = id;
        this.type = type;
        this.user = user;
        this.sourceType = sourceType;
    }

    /**
     * Same as the eight-argument form plus associatedContent and withVideo. Note that user comes
     * before associatedContent and sourceType is last, so arguments are easy to misorder.
     */
    public ShareParamsBo(String url,
                         String title,
                         String content,
                         String thumbUrl,
                         String id,
                         String type,
                         UserInfoBo user,
                         AssociatedContentBo associatedContent, int withVideo,
                         String sourceType) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.thumbUrl = thumbUrl;
        this.id = id;
        this.type = type;
        this.user = user;
        this.associatedContent = associatedContent;
        this.withVideo = withVideo;
        this.sourceType = sourceType;
    }
}
