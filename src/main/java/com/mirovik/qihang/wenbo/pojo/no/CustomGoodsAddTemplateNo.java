/*
 * Holds a single CustomGoodsExtras object as data, stored and returned by reference through
 * setData and getData.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CustomGoodsExtras;

public class CustomGoodsAddTemplateNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CustomGoodsExtras data;

    public CustomGoodsExtras getData() {
        return data;
    }

    public void setData(CustomGoodsExtras data) {
        this.data = data;
    }
}
