/*
 * Holds a share, save or call request from an H5 page: the target type, title, description, image,
 * link, activity id and phone number. All of them are read-only.
 */
package com.mirovik.qihang.wenbo.pojo.bo.h5;

/**
 * What H5 asks the app to share, save or call.
 */
public class H5ShareBo {
    // 1 moments, 2 WeChat, 3 QQ, 4 Weibo
    private int type;
    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    /**
     * This is an int, so it reads 0 when it is never set.
     */
    private int activityId;
    private String phoneNumber;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
