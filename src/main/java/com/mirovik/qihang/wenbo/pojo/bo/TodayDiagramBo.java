/*
 * Wraps a single image-link string, diagram_url, with a getter, a setter and a toString that a
 * PatchProxy patch may replace.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 获取当天的主图的链接
 */
public class TodayDiagramBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String diagram_url;

    public String getDiagram_url() {
        return diagram_url;
    }

    public void setDiagram_url(String diagram_url) {
        this.diagram_url = diagram_url;
    }

    @Override
    public String toString()
    {
        Class clazz[] = new Class[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11950, clazz, String.class);
        if (proxyResult.isSupported)
        {
            return ((String)proxyResult.result);
        }

        // The printed label is GetTodayDiagramBo, so log searches must use that text. A URL that
        // was never set prints as GetTodayDiagramBo{diagram_url='null'}.
        return "GetTodayDiagramBo{" +
                "diagram_url='" + diagram_url + '\'' +
                '}';
    }
}
