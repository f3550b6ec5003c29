/*
 * Video chat message: the Message envelope plus a body holding the video content and a cover URL.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class VideoMessage extends Message {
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
         * Defaults to MessageType.VIDEO, which is 4; ChatType's video row codes are 3 and 1003, so
         * the two must not be compared directly.
         */
        private int type = MessageType.VIDEO;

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
