/*
 * Holds a single TopicBo under data. toString asks PatchProxy first and returns its string when
 * isSupported, else prints data.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo;

public class TopicDetailNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TopicBo data;

    public TopicBo getData() {
        return data;
    }

    public void setData(TopicBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12350, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenation writes null here when data was never set.
        return "TopicDetailNo{" +
                "data=" + data +
                '}';
    }


}
