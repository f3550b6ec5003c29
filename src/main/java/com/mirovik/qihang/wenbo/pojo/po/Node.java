/*
 * Generic tree node holding an id of type T and a payload of type B. It also stores its parent id
 * and parent object, a child list, a depth level, and expanded and checked flags. It only stores
 * these values. Nothing here links parent and children or keeps level and parentId consistent, so
 * the code building the tree must set them together.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 递归节点
 */
public class Node<T,B> {
    public static ChangeQuickRedirect changeQuickRedirect;
    //结点的id
    private T id;
    public B bean;
    //父id
    private T parentId;
    //是否展开
    private boolean isExpand = false;
    //是否选中
    private boolean isChecked;
    //层级
    private int level;
    //父节点
    private Node parent;
    //子节点
    private List<Node> children = new ArrayList<>();

    public B getBean() {
        return bean;
    }

    public void setBean(B bean) {
        this.bean = bean;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * Returns the stored list itself, which starts empty, so leaf nodes give an empty list rather
     * than null, unless setChildren was passed null.
     */
    public List<Node> getChildren() {
        return children;
    }

    public void setChildren(List<Node> children) {
        this.children = children;
    }

    public T getId() {
        return id;
    }

    public void setId(T id) {
        this.id = id;
    }

    public T getParentId() {
        return parentId;
    }

    public void setParentId(T parentId) {
        this.parentId = parentId;
    }
}
