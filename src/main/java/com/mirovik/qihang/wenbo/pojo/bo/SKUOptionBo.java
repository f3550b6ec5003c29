/*
 * Describes one row of a SKU selection list and reports its row kind to a multi-type list adapter
 * through itemType. Only OPTION rows carry data here: a name, a list of SKUAttrBo choices and the
 * index of the chosen one.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SKUOptionBo implements MultiItemEntity {

    public final static int OPTION               = 1000;
    public final static int PRODUCT              = 1001;
    public final static int COUNT                = 1002;
    public final static int CROWD_FUNDING        = 1003;
    public final static int CROWD_FUNDING_AMOUNT = 1004;
    public final static int PRODUCT_FUNCTION     = 1005;
    public final static int CROWD_FUNDING_FUNCTION = 1006;

    /**
     * No initializer, so the no-arg constructor leaves 0, which matches none of the constants; use
     * the int constructor or setItemType.
     */
    private int itemType;

    /****************************OPTION START */

    private String name; // 选项名字
    private List<SKUAttrBo> optionList; // 属性列表
    /**
     * Position in optionList, not an id. It starts at 0, so the first option reads as selected
     * even before any choice, and nothing here checks it against the list's size.
     */
    private int index; // 属性列表中选中项下标

    public int getIndex() {
        return index;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public List<SKUAttrBo> getOptionList() {
        return optionList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionList(List<SKUAttrBo> optionList) {
        this.optionList = optionList;
    }

    public SKUOptionBo() {}

    /**
     * Sets only the row kind; name and optionList stay null and index 0.
     */
    public SKUOptionBo(int itemType) {
        this.itemType = itemType;
    }
}
