/*
 * Models one node of an expandable filter tree for a BaseRecyclerViewAdapterHelper list: it
 * extends AbstractExpandableItem, so its children live in the superclass's subItems, and it
 * reports an itemType for multi-type rows. Leaf nodes carry text, value and an isCheck flag. The
 * getCheckValues methods walk only the node's direct children, either copying them all or
 * collecting the values of the checked ones, and each first asks Robust's PatchProxy whether a
 * patch supplies the result.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CollectionFilterBo extends AbstractExpandableItem<CollectionFilterBo> implements MultiItemEntity {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_SOURCE = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as TYPE_LEVEL_1 until setItemType changes it; getItemType returns whatever was last
     * set.
     */
    private int itemType = TYPE_LEVEL_1;

    private String title;//标志位的标题
    private String areaName;//中国新疆馆
    private String areaType;//CHINA
    private boolean isCheck;
    /**
     * Separate from the superclass subItems: the getCheckValues methods read subItems, not this
     * list, so filling only this list leaves their results empty.
     */
    private List<CollectionFilterBo> list;

    private String text;//一级、二级、三级
    private String value;//一级、二级、三级的值

    public String getAreaName() {
        return areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    /**
     * 得到此项的所有子项
     */
    public List<CollectionFilterBo> getCheckValues() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11779, new Class[]{}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Builds a new list, so adding to or removing from the result does not change the
        // subitems, though the child objects themselves are shared. With no subitems the result is
        // empty rather than null.
        List<CollectionFilterBo> strings = new ArrayList<>();
        if (this.getSubItems() != null) {
            strings.addAll(this.getSubItems());
        }
        return strings;
    }

    /**
     * 得到此项的选中项
     */
    public ArrayList<String> getCheckValues2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11780, new Class[]{}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Example: children with values A checked, B unchecked and C checked give [A, C], in child
        // order; a checked child whose value is null adds a null entry.
        ArrayList<String> strings = new ArrayList<>();
        List<CollectionFilterBo> subItems = this.getSubItems();
        if (subItems != null) {
            for (CollectionFilterBo subItem : subItems) {
                if (subItem.isCheck) {
                    strings.add(subItem.value);
                }
            }
        }
        return strings;
    }

    /**
     * 得到此项的选中项
     */
    public ArrayList<String> getCheckValues3() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11781, new Class[]{}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Same walk as above: values of checked direct children in child order, or an empty list
        // when there are no subitems or none is checked.
        ArrayList<String> strings = new ArrayList<>();
        List<CollectionFilterBo> subItems = this.getSubItems();
        if (subItems != null) {
            for (CollectionFilterBo subItem : subItems) {
                if (subItem.isCheck) {
                    strings.add(subItem.value);
                }
            }
        }
        return strings;
    }




    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        // Fixed at 1 for every instance, whatever itemType holds.
        return 1;
    }

    public List<CollectionFilterBo> getList() {
        return list;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setCheck(boolean check) {
        // Changes only this node's flag; its parent and children keep their own isCheck values.
        isCheck = check;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<CollectionFilterBo> list) {
        this.list = list;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }



}
