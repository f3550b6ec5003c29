/*
 * Carries one artist's profile as private fields behind plain getters and setters: identity and
 * contact details, chain record data in chainAddress, artistHash and chainCreateTime, biography
 * text, and media URLs. No method converts, validates or combines fields; each getter returns its
 * field as stored, so unset Strings read null and unset ints read 0. The three ITEM_TYPE constants
 * are fixed ints; no field of this class holds a type, so they take effect only where other code
 * assigns them.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public class ArtistBo {

    /**
     * Fixed values 1001, 1002 and 1009, unlike Article2Bo's hash-based types, so they are the same
     * in every run and can be compared or stored.
     */
    public static final int ITEM_TYPE_CATALOG = 1001;
    public static final int ITEM_TYPE_CONTENT = 1002;
    public static final int ITEM_TYPE_HEADER = 1009;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The int fields id, gender, status, newsId and refId default to 0, which their getters return
     * until a setter runs.
     */
    private int id;
    private String fullName;
    private String title;
    private String nation;
    /**
     * gender is a raw int; this class maps it to no labels.
     */
    private int gender;
    private String location;
    private String telephone;
    /**
     * mobilephone and telephone are separate fields, and each getter returns only its own.
     */
    private String mobilephone;
    private String email;
    private String chainAddress;
    private String artistHash;
    private String resourceId;
    /**
     * status is a raw int with no named states here.
     */
    private int status;
    private int newsId;
    private int refId;
    /**
     * chainCreateTime is kept as a String; no date parsing happens here.
     */
    private String chainCreateTime;
    /**
     * avatarUrls is a single String despite the plural name; nothing here splits it into a list.
     */
    private String avatarUrls;
    /**
     * birthday is also a String, stored and returned without parsing.
     */
    private String birthday;
    private String birthPlace;
    private String graduatedFrom;
    private String achievement;
    /**
     * resume, evaluation, remark and introduction are free-text Strings kept exactly as received.
     */
    private String resume;
    private String evaluation;
    private String remark;
    private String introduction;
    private String coverUrl;
    private String videoUrl;
    /**
     * artistType is a String, not an int code.
     */
    private String artistType;

    public String getAchievement() {
        return achievement;
    }

    public String getArtistHash() {
        return artistHash;
    }

    public String getArtistType() {
        return artistType;
    }

    public String getAvatarUrls() {
        return avatarUrls;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getChainAddress() {
        return chainAddress;
    }

    public String getChainCreateTime() {
        return chainCreateTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getFullName() {
        return fullName;
    }

    public int getGender() {
        return gender;
    }

    public String getGraduatedFrom() {
        return graduatedFrom;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLocation() {
        return location;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getNation() {
        return nation;
    }

    public int getNewsId() {
        return newsId;
    }

    public int getRefId() {
        return refId;
    }

    public String getRemark() {
        return remark;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResume() {
        return resume;
    }

    public int getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Setters assign directly with no checks, so null Strings and any int values are accepted.
     */
    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public void setArtistHash(String artistHash) {
        this.artistHash = artistHash;
    }

    public void setArtistType(String artistType) {
        this.artistType = artistType;
    }

    public void setAvatarUrls(String avatarUrls) {
        this.avatarUrls = avatarUrls;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChainAddress(String chainAddress) {
        this.chainAddress = chainAddress;
    }

    public void setChainCreateTime(String chainCreateTime) {
        this.chainCreateTime = chainCreateTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGraduatedFrom(String graduatedFrom) {
        this.graduatedFrom = graduatedFrom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
