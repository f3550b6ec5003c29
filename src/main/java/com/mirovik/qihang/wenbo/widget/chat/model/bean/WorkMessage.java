/*
 * A Message subclass for an artwork card. Its Data carries the card's descriptive values as
 * strings, plus an int send status and a type fixed at MessageType.WORK. Every field is a plain
 * value with a getter and setter, and nothing here derives one field from another or validates any
 * of them.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 作品消息（作品卡片）。content holds this Data again as JSON; coverUrl is image JSON.
 */
public class WorkMessage extends Message {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data body;

    public Data getBody() {
        return body;
    }

    public void setBody(Data body) {
        this.body = body;
    }

    /**
     * Each Data is independent: filling one card's fields does not touch another card, and setBody
     * swaps the whole object.
     */
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Not tied to the other fields, so changing title or price afterwards leaves content as it
         * was.
         */
        private String content;
        private String coverUrl;
        private String id;
        private String title;
        private String artistTitle;
        private String dynasty;
        private String size;
        private String mountStyle;
        /**
         * Kept as text, so no number parsing or formatting happens here and the value is stored
         * exactly as given.
         */
        private String price;
        /**
         * Starts at 0 until setStatus is called. MessageStatus.getStatus gives 1 for not sent and
         * 2 for sent.
         */
        private int status;
        /**
         * Set to MessageType.WORK when the Data is created. With no setter, getType returns it
         * unless the field is written by other means.
         */
        private int type = MessageType.WORK;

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

        public String getArtistTitle() {
            return artistTitle;
        }

        public void setArtistTitle(String artistTitle) {
            this.artistTitle = artistTitle;
        }

        public String getDynasty() {
            return dynasty;
        }

        public void setDynasty(String dynasty) {
            this.dynasty = dynasty;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getMountStyle() {
            return mountStyle;
        }

        public void setMountStyle(String mountStyle) {
            this.mountStyle = mountStyle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
