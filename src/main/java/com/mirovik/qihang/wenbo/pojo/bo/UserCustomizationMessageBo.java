/*
 * One message of a customization question: its text and creation time. Both are strings with
 * getters and setters, so a message can be built in the app as well as read.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A message of a customization question.
 */
public class UserCustomizationMessageBo {
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
