/*
 * Common envelope for every chat message: id, command code, timestamp, sender, status, read flag,
 * token, brand id and avatar URL, with plain accessors. Subclasses add a typed body. Gson maps id
 * to the JSON key messageId; other fields keep their own names.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class Message {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String headUrl;

    //    聊天记录
    @SerializedName(value = "messageId")
    private String id;
    /**
     * A code from Command, such as 1101 for a user-sent message; Command.isMessage and
     * isSystemMessage sort it into message kinds.
     */
    private int cmd;
    private long timestamp;
    private String userId;
    private int status;
    private int isRead;
    private String token;
    private String brandId;

    public String getBrandId() {
        return brandId;
    }

    public int getCmd() {
        return cmd;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Sets the value that Gson reads from and writes to messageId, not a key named id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
