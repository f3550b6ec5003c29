/*
 * Holds a user's profile: id, nickname, avatar JSON, signature, titles, follow state and counts,
 * points, level, gender, birthday and location. Only the id, nickname and follow type have
 * setters. Those are the values that can change on an object already held, for example the follow
 * type after following or unfollowing.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * 用户信息
 */
public class UserInfoBo {
    private int userId;
    private String nickName;
    // JSON of an ImageBo
    private String picUrls;
    private String signature;
    private String caTitle;
    private String caTypeName;
    // 1 or 3 when the user is followed
    private int followType;
    private int followTotal;
    private int fansTotal;
    private int likedTotal;
    private int createdDays;
    private int viewRelicTotal;
    private int point;
    private int level;
    private int gender;
    /**
     * The birthday is kept as text, and nothing here parses it.
     */
    private String birthday;
    private String province;
    private String city;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getSignature() {
        return signature;
    }

    public String getCaTitle() {
        return caTitle;
    }

    public String getCaTypeName() {
        return caTypeName;
    }

    public int getFollowType() {
        return followType;
    }

    /**
     * A check for "followed" must accept both 1 and 3; testing for 1 alone misses the other case.
     */
    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getFollowTotal() {
        return followTotal;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public int getLikedTotal() {
        return likedTotal;
    }

    public int getCreatedDays() {
        return createdDays;
    }

    public int getViewRelicTotal() {
        return viewRelicTotal;
    }

    public int getPoint() {
        return point;
    }

    public int getLevel() {
        return level;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
