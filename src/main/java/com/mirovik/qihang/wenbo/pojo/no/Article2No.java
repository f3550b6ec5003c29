/*
 * Response entity that carries a single Article2Bo as its data and adds nothing else to BaseNo.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo;

public class Article2No extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Article2Bo data;

    public Article2Bo getData() {
        return data;
    }

    public void setData(Article2Bo data) {
        this.data = data;
    }
}
