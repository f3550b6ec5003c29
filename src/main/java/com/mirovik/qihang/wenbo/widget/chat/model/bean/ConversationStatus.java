/*
 * Connection states of a chat conversation, each with a code and a label. Live states count up
 * from 1 and DISCONNECTED uses -1; there are no accessors.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

public enum ConversationStatus {

    CONNECTING(1, "正在链接"),
    CONNECTED(2, "已连接"),
    OFFLINE_CONNECTING(3,"离线链接"),
    DISCONNECTED(-1, "已断开链接");

    public static ChangeQuickRedirect changeQuickRedirect;

    private int status;
    private String name;

    ConversationStatus(int status, String name) {
        this.status = status;
        this.name = name;
    }
}
