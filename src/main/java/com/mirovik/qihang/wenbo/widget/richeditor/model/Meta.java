/*
 * Base of all editor blocks. MultiItemEntity lets a multi-type list adapter choose the row layout
 * from itemType. clone makes a shallow field copy, which each subclass narrows to its own type.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

/**
 * 富文本的一块内容。type 是发布时内容块的类型（1 文字、2 图片、4 视频），itemType 是编辑器里的条目类型。
 */
public abstract class Meta implements MultiItemEntity, Cloneable {

    @Expose
    protected int type;
    protected int itemType;

    protected Meta(int type, int itemType) {
        this.type = type;
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public Meta clone() {
        try {
            return (Meta) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, since Meta implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
