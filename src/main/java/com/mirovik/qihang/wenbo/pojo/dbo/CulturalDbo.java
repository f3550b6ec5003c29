/*
 * Flattens responses for the cultural pages into NodeBo lists: fixed four-node layouts for the
 * home page and an element detail page, and a sectioned list for plans. Each converter returns
 * null when the response or its data is missing. convertCulturalPlan2NodeList also writes a title
 * and a name into each plan it emits, with the title chosen by getTileText from the plan's
 * position in the response list. A single instance is reached through getInstance.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo;
import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanBo;
import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanGoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalElementDetailNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalHomeNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalPlanListNo;

import java.util.ArrayList;
import java.util.List;

public class CulturalDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CulturalDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12122, new Class[0], CulturalDbo.class);
        if (proxyResult.isSupported) {
            return (CulturalDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    /**
     * Once data is present, four nodes are always emitted: the detail as type 1001, the data
     * object itself as both 1002 and 1003, and the related list as 1004. Null detail or list
     * values are kept as payloads rather than skipped.
     */
    public ArrayList<NodeBo<String, Object>> convertCulturalDetail2NodeList(CulturalElementDetailNo no) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{no}, this, changeQuickRedirect, false, 12124, new Class[]{CulturalElementDetailNo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> itemNodeList = new ArrayList<>();
        if (no == null) {
            return null;
        }
        CulturalElementDetailNo.DataBean dataBean = no.getData();
        if (dataBean == null) {
            return null;
        }
        CulturalElementBo detailBo = dataBean.getDetail();
        List list = dataBean.getList();
        itemNodeList.add(new NodeBo(1001, "", "", detailBo));
        itemNodeList.add(new NodeBo(1002, "", "", dataBean));
        itemNodeList.add(new NodeBo(1003, "", "", dataBean));
        itemNodeList.add(new NodeBo(1004, "", "", list));
        return itemNodeList;
    }

    /**
     * Emits exactly four nodes, types 1001 to 1004, carrying the notice, famous-painting, designer
     * and banner lists in that order; any of these lists may be null.
     */
    public ArrayList<NodeBo<String, Object>> convertCulturalHome2NodeList(CulturalHomeNo no) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{no}, this, changeQuickRedirect, false, 12123, new Class[]{CulturalHomeNo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> itemNodeList = new ArrayList<>();
        if (no == null) {
            return null;
        }
        CulturalHomeNo.DataBean dataBean = no.getData();
        if (dataBean == null) {
            return null;
        }
        List notices = dataBean.getNoticeBar();
        List famousPaintings = dataBean.getFamousPaintingList();
        List designers = dataBean.getDesignerList();
        List banners = dataBean.getBannerList();
        itemNodeList.add(new NodeBo(1001, "", "", notices));
        itemNodeList.add(new NodeBo(1002, "", "", famousPaintings));
        itemNodeList.add(new NodeBo(1003, "", "", designers));
        itemNodeList.add(new NodeBo(1004, "", "", banners));
        return itemNodeList;
    }

    /**
     * Each plan becomes a section opened by a type-1002 header. Type 1 adds its whole goods list
     * as one type-1003 node; types 2 and 3 add one type-1004 or type-1005 node per item and close
     * with a type-1006 node whose payload is null. Other types add nothing.
     */
    public ArrayList<NodeBo<String, Object>> convertCulturalPlan2NodeList(CulturalPlanListNo no) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{no}, this, changeQuickRedirect, false, 12125, new Class[]{CulturalPlanListNo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> itemNodeList = new ArrayList<>();
        if (no == null || no.data == null || no.data.list == null) {
            return null;
        }
        // The title comes from the index i in the source list, not from the number of sections
        // emitted. If the plan at index 0 is type 2 with no goods, it is skipped, and the plan at
        // index 1 still gets the second title.
        for (int i = 0; i < no.data.list.size(); i++) {
            CulturalPlanBo planBo = no.data.list.get(i);
            // Type 1 is emitted even when its goods list is null; the null then becomes the
            // type-1003 payload.
            if (planBo.type == 1) {
                // Plan objects are changed in place, so the caller's response also sees the
                // assigned title and name.
                planBo.planTitle = getTileText(i);
                planBo.planName = "文创定制";
                itemNodeList.add(new NodeBo(1002, "", "", planBo));
                itemNodeList.add(new NodeBo(1003, "", "", planBo.list));
            }
            if (planBo.type == 2) {
                // A type 2 or type 3 plan without goods produces no section at all.
                if (planBo.list == null) {
                    continue;
                }
                planBo.planTitle = getTileText(i);
                planBo.planName = "手工定制";
                itemNodeList.add(new NodeBo(1002, "", "", planBo));
                for (CulturalPlanGoodsBo goodsBo : planBo.list) {
                    itemNodeList.add(new NodeBo(1004, "", "", goodsBo));
                }
                itemNodeList.add(new NodeBo(1006, "", "", null));
            }
            if (planBo.type == 3 && planBo.list != null) {
                planBo.planTitle = getTileText(i);
                planBo.planName = "名家定制";
                itemNodeList.add(new NodeBo(1002, "", "", planBo));
                for (CulturalPlanGoodsBo goodsBo : planBo.list) {
                    itemNodeList.add(new NodeBo(1005, "", "", goodsBo));
                }
                itemNodeList.add(new NodeBo(1006, "", "", null));
            }
        }
        return itemNodeList;
    }

    private CulturalDbo() {
    }

    // Title for the plan at the given position; positions past the third get a generic title
    private String getTileText(int position) {
        switch (position) {
            case 0:
                return "方案一";
            case 1:
                return "方案二";
            case 2:
                return "方案三";
            default:
                return "方案";
        }
    }

    /**
     * Its static initializer creates the one CulturalDbo when mInstance is first read.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CulturalDbo mInstance = new CulturalDbo();
    }
}
