/*
 * Holds a SocsBo payload, a type from the chat widget model package, in data through a plain
 * getter and setter.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SocsBo;

public class SocsNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SocsBo data;

    public SocsBo getData() {
        return data;
    }

    public void setData(SocsBo data) {
        this.data = data;
    }
}
