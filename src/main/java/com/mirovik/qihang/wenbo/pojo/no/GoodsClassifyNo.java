/*
 * Holds a single GoodsClassifyBo as data, stored and returned by reference with no checks.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;

public class GoodsClassifyNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GoodsClassifyBo data;

    public GoodsClassifyBo getData() {
        return data;
    }

    public void setData(GoodsClassifyBo data) {
        this.data = data;
    }
}
