/*
 * A Message subclass whose body is a Data with the text content and an int type. Unlike the card
 * bodies, type has a setter, so this class can carry a type other than MessageType.TEXT.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 文本消息
 */
public class TextMessage extends Message {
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
        /**
         * Defaults to MessageType.TEXT (1); a typed text message replaces it.
         */
        private int type = MessageType.TEXT;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Any int is accepted. Nothing checks it against the MessageType constants.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
