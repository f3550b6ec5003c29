/*
 * Top row of the filter list at level 0 and item type 0, holding a title and expanding into
 * FilterSourceBo rows. Both lookup methods read those rows: one copies all of them, and the other
 * collects the values of the checked ones.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FilterTitleBo extends AbstractExpandableItem<FilterSourceBo> implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

    public FilterTitleBo(String title) {
        this.title = title;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns a new list holding every sub-item, checked or not. Adding or removing entries in it
     * leaves the sub-items untouched, but the row objects inside are shared.
     */
    public List<FilterSourceBo> getCheckValues() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11822, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<FilterSourceBo>) result.result;
        }
        List<FilterSourceBo> list = new ArrayList<>();
        if (getSubItems() != null) {
            list.addAll(getSubItems());
        }
        return list;
    }

    public ArrayList<String> getCheckValues2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11823, new Class[0],
                ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<String>) result.result;
        }
        ArrayList<String> arrayList = new ArrayList<>();

        // Only direct children are checked; values of checked FilterBo rows beneath them are not
        // collected here.
        List<FilterSourceBo> list = getSubItems();
        if (list != null) {
            for (FilterSourceBo ele : list) {
                if (ele.isCheck) {
                    arrayList.add(ele.value);
                }
            }

        }

        return arrayList;
    }
}
