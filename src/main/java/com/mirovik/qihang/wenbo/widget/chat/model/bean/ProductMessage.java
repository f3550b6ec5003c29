/*
 * A chat message whose body is a product card. The Message subclass holds one nested Data object
 * with the card's text, image, item fields, a send status and a type. getBody returns null until
 * setBody has been given a Data.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 商品消息（商品卡片）。coverUrl is a plain image URL, itemValue the price as text.
 */
public class ProductMessage extends Message {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only payload field. It is private, so the card is read and replaced as a whole through
     * getBody and setBody.
     */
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
        private String itemId;
        private String itemName;
        private String itemValue;
        /**
         * An int with no initializer, so a new Data starts at 0 until setStatus is called.
         * MessageStatus.getStatus supplies the 1 or 2 to store.
         */
        private int status;
        /**
         * Fixed to MessageType.PRODUCT at construction. With no setter, getType returns that value
         * unless the field is written by other means.
         */
        private int type = MessageType.PRODUCT;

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

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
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
