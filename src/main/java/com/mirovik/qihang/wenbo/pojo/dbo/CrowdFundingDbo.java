/*
 * Builds the NodeBo lists for a crowdfunding page in parts: a head with the project and two
 * labels, a body parsed from the project's JSON content, a foot with the project, and progress
 * records. Each pack method returns null instead of a list when an exception is thrown while
 * building it. The two setCrowdFundingList methods instead tag every project in a list with item
 * type 1000 or 1001 in place. All methods are reached through the single instance from
 * getInstance.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.RecordBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CrowdFundingDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CrowdFundingDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12115, new Class[0], CrowdFundingDbo.class);
        if (proxyResult.isSupported) {
            return (CrowdFundingDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    /**
     * Parses the project's content as a JSON array of GoodsContentBo and emits one node per entry
     * carrying that entry's content: type 2 gives a type-1007 node, every other type a type-1009
     * node. Entries of types 1, 2, 1 give nodes 1009, 1007, 1009.
     */
    public ArrayList<NodeBo<String, Object>> packContentNodeByCrowdFunding(CrowdFundingBo data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12119, new Class[]{CrowdFundingBo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> nodeList = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // GoodsContentBo objects rather than generic maps.
            Type type = new TypeToken<ArrayList<GoodsContentBo>>() {
            }.getType();
            ArrayList<GoodsContentBo> beanList = (ArrayList) GsonUtils.getInstance().fromJson(data.getContent(), type);
            // A null parse result leaves the list empty rather than null.
            if (beanList != null) {
                Iterator<GoodsContentBo> it = beanList.iterator();
                while (it.hasNext()) {
                    GoodsContentBo bo = it.next();
                    if (bo.getType() == 2) {
                        nodeList.add(new NodeBo(1007, "0", "0", bo.getContent()));
                    } else {
                        nodeList.add(new NodeBo(1009, "0", "0", bo.getContent()));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null project reaching data.getContent(), discards the nodes
            // built so far and makes the method return null.
            nodeList = null;
        }
        return nodeList;
    }

    public ArrayList<NodeBo<String, Object>> packFootNodeByCrowdFunding(CrowdFundingBo data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12120, new Class[]{CrowdFundingBo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> nodeList = new ArrayList<>();
        try {
            // The whole project is the payload of the single footer node.
            nodeList.add(new NodeBo(1006, "0", "0", data));
        } catch (Exception e) {
            nodeList = null;
        }
        return nodeList;
    }

    public ArrayList<NodeBo<String, Object>> packHeadNodeByCrowdFunding(CrowdFundingBo data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12118, new Class[]{CrowdFundingBo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> nodeList = new ArrayList<>();
        try {
            nodeList.add(new NodeBo(1005, "0", "0", data));
            // A two-element label array follows the type-1005 project node, so the head holds
            // exactly two nodes when nothing throws.
            nodeList.add(new NodeBo(1010, "0", "0", new String[]{"详情", "进展"}));
        } catch (Exception e) {
            nodeList = null;
        }
        return nodeList;
    }

    /**
     * One type-1011 node per record, in list order; null input gives an empty list.
     */
    public ArrayList<NodeBo<String, Object>> packProgressNodeByCrowdFunding(List<RecordBo> data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12121, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> nodeList = new ArrayList<>();
        try {
            if (data != null) {
                Iterator<RecordBo> it = data.iterator();
                while (it.hasNext()) {
                    nodeList.add(new NodeBo(1011, "0", "0", it.next()));
                }
            }
        } catch (Exception e) {
            nodeList = null;
        }
        return nodeList;
    }

    /**
     * Sets item type 1000 on every project and returns the same list object cast to ArrayList, not
     * a copy. Null stays null and an empty list is returned unchanged.
     */
    public ArrayList<CrowdFundingBo> setCrowdFundingListCareType(List<CrowdFundingBo> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12116, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (list == null) {
            return null;
        }
        if (list.size() <= 0) {
            return (ArrayList) list;
        }
        for (CrowdFundingBo crowdFundingBo : list) {
            crowdFundingBo.setItemType(1000);
        }
        return (ArrayList) list;
    }

    /**
     * Same steps as setCrowdFundingListCareType, but with item type 1001.
     */
    public ArrayList<CrowdFundingBo> setCrowdFundingListJoinType(List<CrowdFundingBo> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12117, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (list == null) {
            return null;
        }
        if (list.size() <= 0) {
            return (ArrayList) list;
        }
        for (CrowdFundingBo crowdFundingBo : list) {
            crowdFundingBo.setItemType(1001);
        }
        return (ArrayList) list;
    }

    private CrowdFundingDbo() {
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CrowdFundingDbo mInstance = new CrowdFundingDbo();
    }
}
