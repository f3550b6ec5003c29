/*
 * Turns a CustomCreativeListNo response into flat lists of NodeBo entries for four screen layouts.
 * Each entry carries an integer view type and one payload object. Every converter is reached
 * through the lazily created singleton from getInstance. Each first lets the patch proxy supply
 * the result, then returns null when the response or its data is null. The converters share no
 * state: each builds a fresh list whose order is the display order, so moving an add call changes
 * the layout.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.CustomCreativeBo;
import com.mirovik.qihang.wenbo.pojo.bo.CustomGoodsExtras;
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo;

import java.util.ArrayList;
import java.util.List;

public class CustomCreativeDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CustomCreativeDbo() {

    }

    /**
     * When the patch proxy reports the call as supported, its returned object is used instead of
     * running the body; the same check opens every method in these files.
     */
    public static CustomCreativeDbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12126, new Class[0], CustomCreativeDbo.class);
        if (result.isSupported) {
            return (CustomCreativeDbo) result.result;
        }
        return CustomCreativeDbo.Holder.mInstance;
    }

    /**
     * Holder is loaded only on the first getInstance call, so the single instance is created
     * lazily, and JVM class initialisation makes that creation happen once even across threads.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CustomCreativeDbo mInstance = new CustomCreativeDbo();
    }

    /**
     * Builds the list in this order: header entry 1000, a 1003 entry reusing the header banner,
     * one 1004 entry per feature banner, a 1001 product-title entry, then one 1002 entry per
     * product. Returns null rather than an empty list when the response or its data is missing.
     */
    public ArrayList<NodeBo<String, Object>> convertCustomCreative2NodeList(CustomCreativeListNo noBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noBo}, this, changeQuickRedirect, false, 12127, new Class[]{CustomCreativeListNo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        }
        ArrayList<NodeBo<String, Object>> nodeBoList = new ArrayList<>();
        if (noBo == null) {
            return null;
        }
        CustomCreativeListNo.Data data = noBo.getData();

        if (data == null) {
            return null;
        }

        BannerBo bannerBo = data.getHeaderBanner();


        //初始化标题
        nodeBoList.add(new NodeBo<>(1000, String.valueOf(1), String.valueOf(0), bannerBo));
        nodeBoList.add(new NodeBo<>(1003, "", "", bannerBo));


        List<BannerBo> bannerBoList = data.getFeatureBannerList();

        List<CustomCreativeBo> customCreativeBoList = data.getCustomizeList();

        //构建热门产品列表及标签bannerBo
        int index = 0;
        // Feature banners and customize entries are paired by position, so banner i receives the
        // item list, title and product id of customize entry i. With 3 banners and 2 entries,
        // banners 0 and 1 are filled, and banner 2 is still added as a 1004 entry but keeps the
        // item list and title it already had.
        for (BannerBo temp : bannerBoList) {
            if (customCreativeBoList != null && index <= customCreativeBoList.size() - 1) {
                temp.setItemList(customCreativeBoList.get(index).getItemList());
                temp.setItemTitle(customCreativeBoList.get(index).getTitle());
                // Each extras item in the banner's newly set item list gets the product id of the
                // matching customize entry.
                for (CustomGoodsExtras extras : temp.getItemList()) {
                    extras.setProductId(customCreativeBoList.get(index).getProductId());
                }
            }
            nodeBoList.add(new NodeBo<>(1004, "", "", temp));
            index++;
        }


        //初始化商品标题
        nodeBoList.add(new NodeBo<>(1001, "", "", bannerBo));


        //构建商品列表
        List<GoodsBo> productBoList = data.getProductList();
        // Products are appended only when the list is non-null and non-empty, but the 1001 title
        // entry above is added regardless, so an empty product list still yields a title with
        // nothing under it.
        if (productBoList != null && productBoList.size() > 0) {
            for (GoodsBo temp : productBoList) {
                nodeBoList.add(new NodeBo<>(1002, "", "", temp));
            }
        }


        return nodeBoList;
    }
    /**
     * Layout order: header 1000, a 1007 entry, one 1008 entry per recognition banner, a 1005 entry
     * with the header banner, a single 1006 entry, a 10011 entry, then 1002 entries for products.
     */
    public ArrayList<NodeBo<String, Object>> convertCustomManual2NodeList(CustomCreativeListNo noBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noBo}, this, changeQuickRedirect, false, 12128, new Class[]{CustomCreativeListNo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        }
        ArrayList<NodeBo<String, Object>> nodeBoList = new ArrayList<>();
        if (noBo == null) {
            return null;
        }
        CustomCreativeListNo.Data data = noBo.getData();

        if (data == null) {
            return null;
        }

        BannerBo bannerBo = data.getHeaderBanner();


        //初始化标题
        nodeBoList.add(new NodeBo<>(1000, String.valueOf(1), String.valueOf(0), bannerBo));

        nodeBoList.add(new NodeBo<>(1007, "", "", bannerBo));
        List<CustomManualBo> customManualBos = data.getRecognitionBannerList();
        if (customManualBos!=null){
            for (CustomManualBo item :customManualBos) {
                nodeBoList.add(new NodeBo<>(1008, "", "",item));
            }
        }

       // The skill list goes in as one payload rather than being expanded into entries, so the
       // 1006 view receives a raw List, or null if the data has none.
       List bannerBoList = data.getManualSkillList();

        nodeBoList.add(new NodeBo<>(1005, "", "", bannerBo));
        nodeBoList.add(new NodeBo<>(1006, "", "", bannerBoList));

        //初始化商品标题
        nodeBoList.add(new NodeBo<>(10011, "", "", bannerBo));


        //构建商品列表
        List<GoodsBo> productBoList = data.getProductList();
        if (productBoList != null && productBoList.size() > 0) {
            for (GoodsBo temp : productBoList) {
                nodeBoList.add(new NodeBo<>(1002, "", "", temp));
            }
        }


        return nodeBoList;
    }
    /**
     * For each non-null manual item, emits two entries carrying the item's category (1009 and
     * 1010) and one 1011 entry per customization info. A 1012 entry is added only when the
     * recognition reference and its recognition are both present.
     */
    public ArrayList<NodeBo<String, Object>> convertCustomManual2ToNodeList(CustomCreativeListNo noBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noBo}, this, changeQuickRedirect, false, 12129, new Class[]{CustomCreativeListNo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        }
        ArrayList<NodeBo<String, Object>> nodeBoList = new ArrayList<>();
        if (noBo == null) {
            return null;
        }
        CustomCreativeListNo.Data data = noBo.getData();
        if (data == null) {
            return null;
        }

       BannerBo bannerBo = data.getHeaderBanner();

        // index is pre-incremented for every entry and runs across all items, so entries are
        // numbered 1, 2, 3 in list order. An item with two customization infos and a recognition
        // takes numbers 1 to 5, and the next item starts at 6.
        int index = 0;

        List<CustomManualBo> bannerBoList = data.getList();

        for (CustomManualBo item:bannerBoList){
            if (item!=null){
                nodeBoList.add(new NodeBo<>(1009, String.valueOf(++index), String.valueOf(0), item.getCategory()));
                nodeBoList.add(new NodeBo<>(1010, String.valueOf(++index), String.valueOf(0), item.getCategory()));
                List<GoodsClassifyBo> goodsClassifyBos = item.getCustomizationInfoList();
                if (goodsClassifyBos!=null&&goodsClassifyBos.size()>0){
                    for (GoodsClassifyBo classifyBo:goodsClassifyBos){
                        nodeBoList.add(new NodeBo<>(1011, String.valueOf(++index), String.valueOf(0), classifyBo));
                    }
                }
                GoodsClassifyBo recognitionBo =item.getRecognitionRef();
                if (recognitionBo!=null&&recognitionBo.getRecognition()!=null){
                    nodeBoList.add(new NodeBo<>(1012, String.valueOf(++index), String.valueOf(0), recognitionBo));
                }
            }
        }




        return nodeBoList;
    }



    /**
     * Also returns null when the nested GoodsClassifyBo is missing. Always emits title 1014, cover
     * 1021 and basic info 1017. Each optional section then starts with a 1020 entry whose payload
     * is the heading text, followed by its content entries.
     */
    public ArrayList<NodeBo<String, Object>> convertMasterCustomDetail2NodeList(CustomCreativeListNo noBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noBo}, this, changeQuickRedirect, false, 12130, new Class[]{CustomCreativeListNo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        }
        ArrayList<NodeBo<String, Object>> nodeBoList = new ArrayList<>();
        if (noBo == null) {
            return null;
        }
        CustomCreativeListNo.Data data = noBo.getData();
        if (data == null) {
            return null;
        }
        GoodsClassifyBo goodsClassifyBo = data.getData();
        if (goodsClassifyBo==null){
            return null;
        }

        // Every entry is numbered in order from 1, and the total depends on which optional
        // sections appear. With no customization items, two cases and no recognition, the entries
        // run from 1 to 10.
        int index = 0;
        //标题
        nodeBoList.add(new NodeBo<>(1014, String.valueOf(++index), String.valueOf(0), noBo.getData().getHeaderBanner()));
        //封面
        nodeBoList.add(new NodeBo<>(1021, String.valueOf(++index), String.valueOf(0), goodsClassifyBo));
        //基本信息
        nodeBoList.add(new NodeBo<>(1017, String.valueOf(++index), String.valueOf(0), goodsClassifyBo));

        //可定制项目
        if (goodsClassifyBo.getCustomizationItemList()!=null
                &&goodsClassifyBo.getCustomizationItemList().size()>0){
            nodeBoList.add(new NodeBo<>(1020, String.valueOf(++index), String.valueOf(0),"可定制项目"));
            // The whole detail object, not its item list, is the payload for 1015.
            nodeBoList.add(new NodeBo<>(1015, String.valueOf(++index), String.valueOf(0), goodsClassifyBo));
        }



        //定制案例
        List<GoodsClassifyBo> cusLabels =goodsClassifyBo.getCustomizationCaseList();
        if (cusLabels!=null&&cusLabels.size()>0){
            nodeBoList.add(new NodeBo<>(1020, String.valueOf(++index), String.valueOf(0),"定制案例"));
            for (GoodsClassifyBo cusLabel:cusLabels){
                nodeBoList.add(new NodeBo<>(1016, String.valueOf(++index), String.valueOf(0), cusLabel));
            }
        }

        GoodsClassifyBo cusItem =goodsClassifyBo.getCustomizationRefRecognition();
        //认筹项目
        if (cusItem!=null){
            nodeBoList.add(new NodeBo<>(1020, String.valueOf(++index), String.valueOf(0),"认筹项目"));
            nodeBoList.add(new NodeBo<>(1012, String.valueOf(++index), String.valueOf(0), cusItem));
        }



        // The process and guarantee sections are appended unconditionally. The process entry
        // carries a new empty CustomManualBo, and the guarantee entry carries the whole response.
        nodeBoList.add(new NodeBo<>(1020, String.valueOf(++index), String.valueOf(0),"定制流程"));
        nodeBoList.add(new NodeBo<>(1018, String.valueOf(++index), String.valueOf(0), new CustomManualBo()));


        nodeBoList.add(new NodeBo<>(1020, String.valueOf(++index), String.valueOf(0),"定制保证"));
        nodeBoList.add(new NodeBo<>(1019, String.valueOf(++index), String.valueOf(0), noBo));

        return nodeBoList;
    }



}
