/*
 * A Message subclass whose Data keeps a raw content string and an int type. The type starts as
 * MessageType.UNKNOW and can be replaced with setType. getBody returns null until setBody is
 * called.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 未知消息：聊天消息以外的命令（例如排队响应，body.content 为排队位置）
 */
public class UnknownMessage extends Message {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data body;

    public Data getBody() {
        return body;
    }

    public void setBody(Data body) {
        this.body = body;
    }

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String content;
        private int type = MessageType.UNKNOW;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
