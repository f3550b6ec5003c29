/*
 * A Message subclass for a worker-type card. Its Data carries the card's id, texts, tag and cover
 * as strings, plus an int send status and a type fixed at MessageType.WORKER. All fields are plain
 * values with getters and setters, and none is derived from or checked against another.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 工种消息（工种卡片）。content holds this Data again as JSON; coverUrl is image JSON.
 */
public class WorkerMessage extends Message {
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
        /**
         * Independent of the other fields, so later changes to title or tag do not update it.
         */
        private String content;
        private String coverUrl;
        private String id;
        private String title;
        private String artistSubtitle;
        private String tag;
        /**
         * Starts at 0 until setStatus is called. MessageStatus.getStatus supplies 1 (not sent) or
         * 2 (sent).
         */
        private int status;
        /**
         * Set to MessageType.WORKER at construction. With no setter, getType returns it unless the
         * field is written by other means.
         */
        private int type = MessageType.WORKER;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getArtistSubtitle() {
            return artistSubtitle;
        }

        public void setArtistSubtitle(String artistSubtitle) {
            this.artistSubtitle = artistSubtitle;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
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
