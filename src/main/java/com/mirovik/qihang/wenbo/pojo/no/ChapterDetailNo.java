/*
 * Chapter detail response entity: it keeps its ChapterDetailBo inside a DataBean and exposes it
 * through getDetail, which unwraps one level.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.ChapterDetailBo;

public class ChapterDetailNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This class has no setter for data or for detail, so both can only be filled reflectively, as
     * JSON deserialization does.
     */
    private DataBean data;

    public ChapterDetailBo getDetail() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12324, new Class[0], ChapterDetailBo.class);
        if (proxyResult.isSupported) {
            return (ChapterDetailBo) proxyResult.result;
        } else if (data != null) {
            return data.getDetail();
        } else {
            return null;
        }
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ChapterDetailBo detail;

        public ChapterDetailBo getDetail() {
            return detail;
        }

    }
}
