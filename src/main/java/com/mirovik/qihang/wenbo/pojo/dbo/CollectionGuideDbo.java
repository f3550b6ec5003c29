/*
 * Supplies the fixed sections of a guide list through one shared instance. Each method returns a
 * new ArrayList holding a single NodeBo whose type, from 9000 to 9004, marks the section, with
 * null, a banner list or a title as its data. Each method first tries PatchProxy.proxy and returns
 * its result when isSupported is set. No state is kept between calls.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;

import java.util.ArrayList;
import java.util.List;

public class CollectionGuideDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built on the first getInstance; the constructor is private, so this is the only instance.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CollectionGuideDbo mInstance = new CollectionGuideDbo();
    }

    public static CollectionGuideDbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12089, new Class[0],
                CollectionGuideDbo.class);
        if (result.isSupported) {
            return (CollectionGuideDbo) result.result;
        }
        return Holder.mInstance;
    }

    private CollectionGuideDbo() {
    }

    /**
     * The node has no data; only its type, 9000, sets it apart.
     */
    public ArrayList<NodeBo<String, Object>> setBannerl2NodeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12090, new Class[0],
                ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        arrayList.add(new NodeBo(9000, "1", "0", null));
        return arrayList;
    }

    /**
     * The whole list, null or empty included, goes into one node of type 9001, and no element is
     * copied or checked.
     */
    public ArrayList<NodeBo<String, Object>> setCategory2NodeList(List<? extends BannerBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12091,
                new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        arrayList.add(new NodeBo(9001, "1", "0", list));
        return arrayList;
    }

    /**
     * Same shape as setCategory2NodeList, but with type 9002.
     */
    public ArrayList<NodeBo<String, Object>> setSource2NodeList(List<? extends BannerBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12092,
                new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        arrayList.add(new NodeBo(9002, "1", "0", list));
        return arrayList;
    }

    /**
     * Wraps the title text, which may be null, in a node of type 9003.
     */
    public ArrayList<NodeBo<String, Object>> setSource2Title(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 12093,
                new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        arrayList.add(new NodeBo(9003, "1", "0", title));
        return arrayList;
    }

    /**
     * A node with no data, like setBannerl2NodeList's, here of type 9004.
     */
    public ArrayList<NodeBo<String, Object>> setSource2Divider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12094, new Class[0],
                ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        arrayList.add(new NodeBo(9004, "1", "0", null));
        return arrayList;
    }
}
