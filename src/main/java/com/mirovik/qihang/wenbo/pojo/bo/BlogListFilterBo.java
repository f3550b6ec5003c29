/*
 * Models one node of a blog-list filter as an expandable list row that can take several row types.
 * Child nodes reach it in two ways: through the adapter library's sub-item list, which the
 * getCheckValues methods read, and through a separate list set with setList. It can also hold a
 * single nested data node. Each child carries a check flag and a string value, and the
 * getCheckValues methods gather either the children themselves or the values of the checked ones.
 * itemType selects the row layout, while the reported expand level stays at 1.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class BlogListFilterBo extends AbstractExpandableItem<BlogListFilterBo> implements MultiItemEntity {
    /**
     * Hot-patch hook shared by all instances and passed to PatchProxy at the start of each
     * getCheckValues method. When PatchProxy reports a call as supported, its patched result is
     * returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String areaName;
    private String areaType;
    private boolean isCheck;
    private String value;
    private String title;
    /**
     * Kept apart from the sub-item list, so filling it through setList leaves every getCheckValues
     * result unchanged.
     */
    private List<BlogListFilterBo> list;
    private BlogListFilterBo data;
    private String dictCode;
    private String text;

    public String getAreaName() {
        return areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    /**
     * Returns a new list holding every sub-item, whether checked or not. A null sub-item list
     * gives an empty list, and adding to or removing from the result leaves the node's own
     * children untouched.
     */
    public List<BlogListFilterBo> getCheckValues() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11765, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<BlogListFilterBo>) result.result;
        }
        List<BlogListFilterBo> list = new ArrayList<>();
        if (getSubItems() != null) {
            list.addAll(getSubItems());
        }
        return list;
    }

    /**
     * Collects the value of each checked sub-item in order: children A(checked, "1"), B(unchecked,
     * "2") and C(checked, "3") give ["1", "3"]. A checked child with a null value adds a null
     * entry, and a null sub-item list gives an empty result.
     */
    public ArrayList<String> getCheckValues2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11766, new Class[0],
                ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<String>) result.result;
        }
        ArrayList<String> list = new ArrayList<>();

        List<BlogListFilterBo> subItems = getSubItems();
        if (subItems != null) {
            for (BlogListFilterBo subItem : subItems) {
                if (subItem.isCheck) {
                    list.add(subItem.value);
                }
            }
        }
        return list;
    }

    /**
     * Same walk as getCheckValues2, building a new list on each call.
     */
    public ArrayList<String> getCheckValues3() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11767, new Class[0],
                ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<String>) result.result;
        }
        ArrayList<String> list = new ArrayList<>();

        List<BlogListFilterBo> subItems = getSubItems();
        if (subItems != null) {
            for (BlogListFilterBo subItem : subItems) {
                if (subItem.isCheck) {
                    list.add(subItem.value);
                }
            }
        }
        return list;
    }

    public BlogListFilterBo getData() {
        return data;
    }

    public String getDictCode() {
        return dictCode;
    }

    @Override
    public int getItemType() {
        // Returned to the list adapter to pick this row's layout; it starts as TYPE_LEVEL_1 until
        // setItemType changes it.
        return itemType;
    }

    public List<BlogListFilterBo> getList() {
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
        isCheck = check;
    }

    public void setData(BlogListFilterBo data) {
        this.data = data;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<BlogListFilterBo> list) {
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

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_SOURCE = 3;
    private int itemType = TYPE_LEVEL_1;

    /**
     * Always reports level 1 whatever itemType holds, so setItemType changes the row layout but
     * not the expand depth the adapter sees.
     */
    @Override
    public int getLevel() {
        return TYPE_LEVEL_1;
    }

}
