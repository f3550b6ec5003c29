/*
 * Wraps a single OfflineMsgBo as its data, beside whatever BaseNo supplies; unset data stays null.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.OfflineMsgBo;

public class OfflineMsgNo extends BaseNo {
    private OfflineMsgBo data;

    public OfflineMsgBo getData() {
        return data;
    }

    public void setData(OfflineMsgBo data) {
        this.data = data;
    }
}
