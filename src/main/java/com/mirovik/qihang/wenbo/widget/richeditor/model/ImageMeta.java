/*
 * An image block of the rich text. Only content and title carry @Expose; the Info object holds
 * data used while editing. clone gives the copy its own Info, so changing a copy's caption, type
 * or alignment leaves the original untouched, while the content object is shared by both.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.model;

import com.google.gson.annotations.Expose;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;

/**
 * 图片块：封面（itemType 1002）或正文图片（1003）。title 是内容里带的图片标题，meta 里是编辑时填的图片说明和
 * 本地文件类型。
 */
public class ImageMeta extends Meta {

    public static final int TYPE_IMAGE = 2;
    public static final int ITEM_TYPE_IMAGE = 1003;

    @Expose
    private ImageBo content;
    @Expose
    private String title;
    /**
     * Never null: it is created with the object, has no setter, and is replaced only inside clone.
     */
    private Info meta = new Info();

    public ImageMeta() {
        // Defaults to a body image. The cover type is passed through the other constructor.
        this(ITEM_TYPE_IMAGE);
    }

    public ImageMeta(int itemType) {
        super(TYPE_IMAGE, itemType);
    }

    public ImageBo getContent() {
        return content;
    }

    public void setContent(ImageBo content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Info getMeta() {
        return meta;
    }

    @Override
    public ImageMeta clone() {
        // Object.clone copies every field shallowly, including type and itemType.
        ImageMeta copy = (ImageMeta) super.clone();
        copy.meta = meta.copy();
        return copy;
    }

    /**
     * 编辑时的图片说明、文件类型和对齐方式
     */
    public static class Info {
        private String title;
        private String mimeType;
        /**
         * align has a setter but no getter, and copy carries it over.
         */
        private String align;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        Info copy() {
            Info copy = new Info();
            copy.title = title;
            copy.mimeType = mimeType;
            copy.align = align;
            return copy;
        }
    }
}
