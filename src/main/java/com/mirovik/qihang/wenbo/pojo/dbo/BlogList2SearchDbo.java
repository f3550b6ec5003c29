/*
 * Turns a list of Blog2Bo search results into numbered NodeBo entries, using a single instance
 * created on demand. Its method first defers to PatchProxy.proxy when that result is supported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.Blog2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : blog list2 search dbo
 * </pre>
 */
public class BlogList2SearchDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the Holder instance, which the JVM builds once, when Holder is first used.
     */
    public static BlogList2SearchDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12066,
                new Class[0], BlogList2SearchDbo.class);
        if (proxyResult.isSupported) {
            return (BlogList2SearchDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    private BlogList2SearchDbo() {
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static BlogList2SearchDbo mInstance = new BlogList2SearchDbo();
    }

    /**
     * 将搜索的分类信息转换为列表
     */
    public ArrayList<NodeBo<String, Object>> convertSearchClassifyNodeList(List<Blog2Bo> searchClassifyBoList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchClassifyBoList}, this, changeQuickRedirect,
                false, 12067, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> resLists = new ArrayList<>();
        // A null list gives null, while an empty list gives an empty list, so callers can tell the
        // two cases apart.
        if (searchClassifyBoList == null) {
            return null;
        }
        if (searchClassifyBoList.size() <= 0) {
            return resLists;
        }

        // Positions start at 1 and rise by one per item, so three results become nodes with code
        // 1017 at positions 1, 2 and 3. The int position goes through a raw NodeBo.
        int itemIndex = 1;
        for (Blog2Bo item : searchClassifyBoList) {
            resLists.add(new NodeBo(1017,
                    itemIndex, "0", item));
            itemIndex++;
        }
        return resLists;
    }
}
