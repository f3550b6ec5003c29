/*
 * Holds a VoiceBo payload in data, stored and returned by plain accessors with no checks and no
 * toString override.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.VoiceBo;

public class ServerVoiceNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private VoiceBo data;

    public VoiceBo getData() {
        return data;
    }

    public void setData(VoiceBo data) {
        this.data = data;
    }
}
