/*
 * Chat message whose body describes a master's card: title, introduction, tag, cover image data,
 * artist id, a status code and a content string. Callers fill the body through setters, one per
 * field except type. type is initialised to MessageType.MASTER and has no setter, so every Data
 * created with new reports itself as a master card. The message class only holds this body beside
 * whatever its superclass keeps.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 名师消息（名师卡片）。content holds this Data again as JSON; coverUrl is image JSON.
 */
public class MasterMessage extends Message {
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
        private String title;
        private String introduction;
        private String tag;
        private String artistId;
        /**
         * Kept as a raw int; its meaning is not interpreted in this class.
         */
        private int status;
        /**
         * This is the only field without a setter, so calling code cannot change the kind a body
         * declares.
         */
        private int type = MessageType.MASTER;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getArtistId() {
            return artistId;
        }

        public void setArtistId(String artistId) {
            this.artistId = artistId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }
    }
}
