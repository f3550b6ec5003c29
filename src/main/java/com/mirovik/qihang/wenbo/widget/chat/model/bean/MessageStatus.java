package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 卡片消息（商品、名师、作品、工种）的发送状态。0 is neither value: a card that came from the
 * other side carries no sending status.
 */
public enum MessageStatus {

    SEND_NONE(1, "未发送"),
    SEND_SUCCESS(2, "已发送");

    public static ChangeQuickRedirect changeQuickRedirect;

    private int status;
    private String name;

    MessageStatus(int status, String name) {
        this.status = status;
        this.name = name;
    }

    public int getStatus() {
        return status;
    }
}
