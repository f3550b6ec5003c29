/*
 * Wraps a single TopicOrSubjectBo, with a toString for logging that a Robust hot patch can
 * replace.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeInfoListBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TopicOrSubjectBo infoList;

    public HomeInfoListBo() {
    }

    public TopicOrSubjectBo getInfoList() {
        return this.infoList;
    }

    public void setInfoList(TopicOrSubjectBo topicOrSubjectBo) {
        this.infoList = topicOrSubjectBo;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11847, new Class[0], String.class);
        // Prints with the GetHomeInfoListBo prefix; a null infoList prints as null.
        return proxy.isSupported ? (String) proxy.result : "GetHomeInfoListBo{infoList=" + this.infoList + '}';
    }
}
