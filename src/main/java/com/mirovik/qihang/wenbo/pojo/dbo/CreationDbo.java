/*
 * Wraps creation items as type-1020 NodeBo entries through a single instance from getInstance.
 * addCreation2NodeList returns only the item nodes, while setCreation2NodeList first adds a
 * type-1005 node with a null payload.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;

import java.util.ArrayList;
import java.util.List;

public class CreationDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CreationDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12112, new Class[0], CreationDbo.class);
        if (proxyResult.isSupported) {
            return (CreationDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    public ArrayList<NodeBo<String, Object>> addCreation2NodeList(List<? extends CreationBo> meta) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{meta}, this, changeQuickRedirect, false, 12114, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> nodeList = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (meta == null || meta.size() <= 0) {
            return nodeList;
        }
        for (CreationBo creationBo : meta) {
            // Every node gets the same two string arguments, so only the payload tells items
            // apart.
            nodeList.add(new NodeBo(1020, "1", "0", creationBo));
        }
        return nodeList;
    }

    /**
     * Always returns at least the leading type-1005 node, even for null or empty input, where
     * addCreation2NodeList would return an empty list.
     */
    public ArrayList<NodeBo<String, Object>> setCreation2NodeList(List<? extends CreationBo> meta) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{meta}, this, changeQuickRedirect, false, 12113, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> nodeList = new ArrayList<>();
        nodeList.add(new NodeBo(1005, "1", "0", null));
        if (meta == null || meta.size() <= 0) {
            return nodeList;
        }
        for (CreationBo creationBo : meta) {
            nodeList.add(new NodeBo(1020, "1", "0", creationBo));
        }
        return nodeList;
    }

    private CreationDbo() {
    }

    /**
     * Its static initializer creates the one CreationDbo when mInstance is first read.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CreationDbo mInstance = new CreationDbo();
    }
}
