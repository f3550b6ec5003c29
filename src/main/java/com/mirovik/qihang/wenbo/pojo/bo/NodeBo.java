/*
 * Extends the generic Node with a list view type so tree nodes can be shown by a multi-type
 * adapter. The constructors set the type and pass the id, parent id and optional bean up to Node's
 * setters.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.po.Node;

public class NodeBo <T,B> extends Node<T,B> implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built from the class's identity hash plus 1 to 11, so the eleven values differ from each
     * other but change from one process run to the next; never store or send them. Near
     * Integer.MAX_VALUE the addition wraps, but the values stay distinct.
     */
    public static final int TEXT =  NodeBo.class.hashCode()+1;
    public static final int IMAGE =  NodeBo.class.hashCode()+2;
    public static final int COLLECTION =  NodeBo.class.hashCode()+3;
    public static final int COURSE =  NodeBo.class.hashCode()+4;
    public static final int ARTICLE =  NodeBo.class.hashCode()+5;
    public static final int ITEM_TYPE_GOODS =  NodeBo.class.hashCode()+6;
    public static final int COMMENT_HEADER =  NodeBo.class.hashCode()+7;
    public static final int COMMENT_EMPTY =  NodeBo.class.hashCode()+8;
    public static final int COMMENT =  NodeBo.class.hashCode()+9;
    public static final int COMMENT_ALL =  NodeBo.class.hashCode()+10;
    public static final int ITEM_TYPE_COMMENT_REPLY =  NodeBo.class.hashCode()+11;
    /**
     * Only the no-argument constructor leaves 1000 in place; the other two replace it with their
     * itemType argument.
     */
    private  int itemType=1000 ;

    public NodeBo(){
    }
    public NodeBo(int itemType,T id,T parentId){
        this.itemType =itemType;
        super.setId(id);
        super.setParentId(parentId);
    }
    public NodeBo(int itemType,T id,T parentId,B bean){
        this.itemType =itemType;
        super.setId(id);
        super.setParentId(parentId);
        super.setBean(bean);
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
