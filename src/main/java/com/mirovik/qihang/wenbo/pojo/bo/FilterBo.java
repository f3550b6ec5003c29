/*
 * A FilterSourceBo that reports item type 2 to the multi-item adapter; it inherits its fields, its
 * check flag and level 1.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

public class FilterBo extends FilterSourceBo implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemType() {
        return 2;
    }
}
