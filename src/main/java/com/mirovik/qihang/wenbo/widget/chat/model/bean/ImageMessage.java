/*
 * Image chat message: the shared Message envelope plus a body holding the image content and a
 * cover URL.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ImageMessage extends Message {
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
        private String coverUrl;
        /**
         * Defaults to MessageType.IMAGE (2). Gson builds Data with its no-argument constructor, so
         * type stays 2 when the payload omits it, and setType or JSON can overwrite it.
         */
        private int type = MessageType.IMAGE;

        public String getContent() {
            return content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
