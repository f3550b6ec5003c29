/*
 * Models a middle row of a filter list. It expands into FilterBo children, carries a text, a value
 * and a check flag, and reports level 1 and item type 1 to the adapter. getCheckValues gathers the
 * values of the children whose check flag is set.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FilterSourceBo extends AbstractExpandableItem<FilterBo> implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String areaType;
    private String areaName;
    /**
     * Set and read only through setList and getList; it is separate from the expandable sub-items
     * that getCheckValues reads.
     */
    private List<FilterBo> list;
    public String text;
    public String value;

    public boolean isCheck;

    public String getAreaName() {
        return areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public ArrayList<String> getCheckValues() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11821, new Class[0],
                ArrayList.class);
        // When a patch is registered through changeQuickRedirect, its result is returned and the
        // loop below is skipped.
        if (result.isSupported) {
            return (ArrayList<String>) result.result;
        }
        ArrayList<String> arrayList = new ArrayList<>();

        List<FilterBo> list = getSubItems();
        if (list != null) {
            // Example: children with (isCheck true, value "a") and (isCheck false, value "b") give
            // ["a"]; null sub-items give an empty list.
            for (FilterSourceBo ele : list) {
                if (ele.isCheck) {
                    arrayList.add(ele.value);
                }
            }

        }

        return arrayList;
    }

    public List<FilterBo> getList() {
        return list;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setList(List<FilterBo> list) {
        this.list = list;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
