/*
 * Turns goods, comment, creation, progress and classify data into flat ArrayLists of NodeBo items,
 * often by parsing JSON content through GsonUtils, and also groups browsing records by their view
 * day. In the catalog layouts each section adds a parent node holding a CatalogBo, links its child
 * nodes with setParent and setChildren, and usually puts those children in the same flat list
 * right after it. A child's id is its parent's id followed by its index. The day grouping keeps
 * state in the singleton's mGoodsMap: groupByDate adds to it, both sort methods read it, and only
 * resetGoodsMap empties it, so reset before grouping a new data set. Each method except the
 * constructor and the map's comparator first hands its call to PatchProxy.proxy and returns the
 * proxied result when it is supported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.google.gson.reflect.TypeToken;
import com.lfflowlayout.lib.Tag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.CatalogBo;
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo;
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo;
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo;
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsActivityBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsParameterBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsWithViewBo;
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.RecognitionBo;
import com.mirovik.qihang.wenbo.pojo.bo.RecognitionProgressBo;
import com.mirovik.qihang.wenbo.pojo.bo.SpecsBo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsNo;
import com.mirovik.qihang.wenbo.pojo.po.Node;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 商品数据转换类
 * 将json解析成Bean，并转换为通用组装Node列表
 */
public class GoodsDbo {
    /**
     * Read by every proxied method. Each one passes this field and its own method number to
     * PatchProxy.proxy. When the returned PatchProxyResult reports isSupported, the method returns
     * that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // key:时间， value:相同时间的藏品列表
    private TreeMap<String, List<GoodsWithViewBo>> mGoodsMap = new TreeMap<>(new Comparator<String>() {
        // Orders the keys of mGoodsMap, so it decides both how goods are grouped and the output
        // order. Keys that parse as yyyy-MM-dd sort newest day first. DateFormat.parse(String)
        // stops after the matched prefix, so two keys with the same day that differ after it
        // compare as equal. The TreeMap then treats them as one key and files their goods under
        // whichever key string was inserted first.
        public int compare(String obj1, String obj2) {
            // 降序排序
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // A new formatter for each comparison keeps no parsing state between calls. The same
            // formatter is reused below to rank the keys that failed to parse here.
            try {
                Date date1 = format.parse(obj1);
                Date date2 = format.parse(obj2);
                // The reversed argument order gives descending order: a later day yields a
                // negative result and sorts first.
                return date2.compareTo(date1);
            }
            catch (Exception e) {
                // The parse failure is only printed. Control then falls through to the rank
                // comparison rather than returning here.
                e.printStackTrace();
            }
            // Keys that fail to parse sort after all dates, ordered by reversed text, with null last.
            int rank = CollectionDbo.dateKeyRank(format, obj1) - CollectionDbo.dateKeyRank(format, obj2);
            // A nonzero rank settles the order. A null on either side is decided by rank alone,
            // even when the rank is zero, so the text comparison below never runs on null.
            if (rank != 0 || obj1 == null || obj2 == null) {
                return rank;
            }
            return obj2.compareTo(obj1);
        }
    });

    /**
     * Lazy-holder singleton. The JVM initializes Holder, and so creates the one GoodsDbo, the
     * first time getInstance reaches it. Class initialization runs at most once, even with
     * concurrent callers.
     */
    private static class Holder {
        private static GoodsDbo mInstance = new GoodsDbo();
    }

    public static GoodsDbo getInstance() {
        // Passes no arguments, a null receiver and true, which matches a static method. The
        // instance methods below pass this and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12153, new Class[0], GoodsDbo.class);
        if (result.isSupported) {
            return (GoodsDbo) result.result;
        }
        return Holder.mInstance;
    }

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private GoodsDbo() {

    }

    /**
     * 将list根据时间分类，同一时间的放在一个list中
     *
     * @param list
     * @return 分类好的map
     */
    private TreeMap<String, List<GoodsWithViewBo>> groupByDate(List<GoodsWithViewBo> list) {
        // Adds into the shared mGoodsMap rather than a new map, and returns the field itself.
        // Groups from earlier calls therefore stay until resetGoodsMap runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12158, new Class[]{List.class}, TreeMap.class);
        if (result.isSupported) {
            return (TreeMap<String, List<GoodsWithViewBo>>) result.result;
        }
        // A null list leaves the map untouched and returns it, so callers still get any groups
        // built earlier.
        if (list == null) {
            return mGoodsMap;
        }

        // Goods with equal view times share one list, in input order. For example, a (day X), b
        // (day Y), c (day X) become X:[a, c] and Y:[b], and the map iterates whichever day is
        // newer first.
        for (GoodsWithViewBo bean : list) {
            String date = bean.getViewTime();
            List<GoodsWithViewBo> arrayList = mGoodsMap.get(date);
            if (arrayList == null) {
                arrayList = new ArrayList<GoodsWithViewBo>();
                arrayList.add(bean);
            } else {
                arrayList.add(bean);
            }
            // The put matters only for a newly created list. For an existing list it stores the
            // same list again under the key that compared equal, and TreeMap keeps the original
            // key string.
            mGoodsMap.put(date, arrayList);
        }
        return mGoodsMap;
    }

    private List<GoodsWithViewBo> sortGoodsList(List<GoodsWithViewBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12156, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The map reflects everything grouped since the last resetGoodsMap, not only this call's
        // list.
        TreeMap<String, List<GoodsWithViewBo>> map = groupByDate(list);

        // Built as each day's new header item followed by that day's goods. Header objects are
        // new, while the goods are the caller's objects with their item type changed in place.
        List<GoodsWithViewBo> lastList = new ArrayList<>();
        Set<String> set = map.keySet();
        if (set != null) {
            for (String date : set) {
                // A header carries only the DATE item type and the key string as its view time.
                GoodsWithViewBo beanDate = new GoodsWithViewBo();
                beanDate.setItemType(GoodsWithViewBo.DATE);
                beanDate.setViewTime(date);
                lastList.add(beanDate);

                List<GoodsWithViewBo> tempArray = map.get(date);
                if (map == null || tempArray == null) {
                    return lastList;
                }

                // Every item in a day is marked GOODS except the last, which becomes GOODS_BOTTOM.
                // A day with [a, b, c] gives a and b GOODS and c GOODS_BOTTOM. A day with one item
                // gives just one GOODS_BOTTOM, so each day's run ends with exactly one bottom
                // item.
                for (int i = 0; i < tempArray.size(); i++) {
                    if (i == tempArray.size() - 1) {
                        if (set.toArray()[set.size() - 1].equals(date)) { // 最后一个
                            tempArray.get(i).setItemType(GoodsWithViewBo.GOODS_BOTTOM);
                            lastList.add(tempArray.get(i));
                        } else {
                            tempArray.get(i).setItemType(GoodsWithViewBo.GOODS_BOTTOM);
                            lastList.add(tempArray.get(i));
                        }
                    } else {
                        tempArray.get(i).setItemType(GoodsWithViewBo.GOODS);
                        lastList.add(tempArray.get(i));
                    }
                }
            }
        }
        // With day D1 newer than D2, D1:[a, b] and D2:[c] give [header D1, a, b, header D2, c].
        return lastList;
    }

    /**
     * 重置
     */
    public void resetGoodsMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing is the only way groups leave the shared map. Call this before handing a new
        // data set to either sort method, or its goods join the old groups and the old goods are
        // returned again.
        if (mGoodsMap != null && mGoodsMap.size() > 0) {
            mGoodsMap.clear();
        }
    }

    /**
     * 将数据排序后返回
     *
     * @param list
     * @return
     */
    public List<GoodsWithViewBo> sortGoodsListByDate(List<GoodsWithViewBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12155, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Delegates to sortGoodsList, so the result has header items and GOODS_BOTTOM markers, and
        // sortGoodsList's own proxy check also runs.
        return sortGoodsList(list);
    }

    /**
     * 不插入日期项，直接返回按时间分组后的条目
     *
     * @param list
     * @return
     */
    public List<GoodsWithViewBo> sortGoodsListWithoutDate(List<GoodsWithViewBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12157, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Reads the same accumulated shared map as sortGoodsList, so earlier groups appear here
        // too unless resetGoodsMap ran first.
        TreeMap<String, List<GoodsWithViewBo>> map = groupByDate(list);

        List<GoodsWithViewBo> lastList = new ArrayList<GoodsWithViewBo>();
        Set<String> set = map.keySet();
        if (set != null) {
            for (String date : set) { // 每个key（时间）
                List<GoodsWithViewBo> tempArray = map.get(date);
                if (map == null || tempArray == null) {
                    return lastList;
                }

                for (int i = 0; i < tempArray.size(); i++) { // 该key下的多个value
                    // Each item is marked GOODS, with no header and no bottom marker. The result
                    // is the goods newest day first, keeping input order within a day.
                    tempArray.get(i).setItemType(GoodsWithViewBo.GOODS);
                    lastList.add(tempArray.get(i));
                }
            }
        }
        return lastList;
    }

    /**
     * 将商品规格json转换成参数列表
     *
     * @param goodsJson
     * @return 转换失败返回null
     */
    public ArrayList<GoodsParameterBo> json2Specifications(String goodsJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsJson}, this, changeQuickRedirect, false, 12154, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<GoodsParameterBo> no = null;
        // Null or empty input skips parsing and returns null.
        if (goodsJson != null && !goodsJson.isEmpty()) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // GoodsParameterBo elements rather than generic maps.
                Type type = new TypeToken<ArrayList<GoodsParameterBo>>() {
                }.getType();
                no = (ArrayList<GoodsParameterBo>) GsonUtils.getInstance().fromJson(goodsJson, type);
            } catch (Exception e) {
                // A parse failure also returns null, so callers see the same result for missing
                // and malformed JSON.
                return null;
            }
        }
        return no;
    }

    /**
     * A null list gives null and an empty list gives an empty list. Otherwise each goods item
     * becomes one 1001 node with parent "0" and ids counting from 1, so three goods get ids 1, 2
     * and 3.
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2NodeList(List<GoodsBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12160, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        if (list == null) {
            return null;
        }
        if (list.size() <= 0) {
            return list_result;
        }
        int id = 1;
        for (GoodsBo item : list) {
            list_result.add(new NodeBo(1001, id++, "0", item));
        }
        return list_result;
    }

    /**
     * 将分类商品信息转换成Node列表
     *
     * @param list
     * @return list为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertClassifyNodeList(List<GoodsClassifyBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12172, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        if (list == null) {
            return null;
        }
        if (list.size() <= 0) {
            return list_result;
        }
        // After the loop, id is one past the last item, so the trailing 1006 node with no payload
        // takes the next id. Three classify items use ids 1 to 3 and the trailing node uses 4. An
        // empty list returns earlier, so it gets an empty list with no trailing node.
        int id = 1;
        for (GoodsClassifyBo item : list) {
            list_result.add(new NodeBo(1001, id++, "0", item));
        }

        //添加分类商品提示
        list_result.add(new NodeBo(1006, id, "0", null));

        return list_result;
    }

    /**
     * 将搜索商品分类信息转换成Node列表
     *
     * @param list
     * @return list为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertSearchClassifyNodeList(List<GoodsClassifyBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12171, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        if (list == null) {
            return null;
        }
        if (list.size() <= 0) {
            return list_result;
        }
        // Numbered like convertClassifyNodeList, but with code 1017 and no trailing node.
        int id = 1;
        for (GoodsClassifyBo item : list) {
            list_result.add(new NodeBo(1017, id++, "0", item));
        }
        return list_result;
    }

    /**
     * 将众筹列表信息转换成Node列表
     *
     * @param list
     * @return list为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertCrowdFunding2NodeList(List<CrowdFundingBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12170, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        if (list == null) {
            return null;
        }
        if (list.size() <= 0) {
            return list_result;
        }
        // Numbered the same way, from 1, with code 1004 and no trailing node.
        int id = 1;
        for (CrowdFundingBo item : list) {
            list_result.add(new NodeBo(1004, id++, "0", item));
        }
        return list_result;
    }

    /**
     * 将定制商品信息转换成NodeList
     *
     * @param goodsNo
     * @return goodsNo为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertCustomGoods2NodeList(GoodsNo goodsNo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsNo}, this, changeQuickRedirect, false, 12178, new Class[]{GoodsNo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();

        // Only goodsNo itself is checked. Its data field and product info are used directly, so
        // they must be present.
        if (goodsNo == null) {
            return null;
        }
        // Top-level ids are fixed: head 1, description catalog 2, trailing 1006 node 3. The rich
        // content children get ids "20", "21" and so on under parent "2".
        GoodsBo data = goodsNo.data.getProductInfo();
        // 商品头部信息
        list_result.add(new NodeBo<String, Object>(1005, String.valueOf(1), String.valueOf(0), data));
        // 导航
        CatalogBo catalogDesc = new CatalogBo();
        catalogDesc.setName("设计细节");
        NodeBo<String, Object> nodeDesc = new NodeBo<>(1010, String.valueOf(2), String.valueOf(0), catalogDesc);
        // The catalog is marked expanded, and its children are also placed in the flat list right
        // after it.
        nodeDesc.setExpand(true);
        list_result.add(nodeDesc);
        // 商品图文信息
        ArrayList<NodeBo<String, Object>> mListRichNode = json2RichNodeList(data.getContent(), nodeDesc);
        // A null from json2RichNodeList, meaning content that parsed to nothing or failed, leaves
        // the catalog without children and adds no content items.
        if (mListRichNode != null) {
            nodeDesc.setChildren((List) mListRichNode);
            list_result.addAll(mListRichNode);
        }
        list_result.add(new NodeBo<String, Object>(1006, String.valueOf(3), String.valueOf(0), null));

        return list_result;
    }

    public GoodsActivityBo convertGoodsActivityBo(String goodsFootExt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsFootExt}, this, changeQuickRedirect, false, 12180, new Class[]{String.class}, GoodsActivityBo.class);
        if (result.isSupported) {
            return (GoodsActivityBo) result.result;
        }
        GoodsActivityBo goodsActivityBo = null;
        try {
            // A parse failure is printed and yields null. convertCustomGoodsInfo and
            // convertCustomImage2MediaList both check or trip over that null.
            goodsActivityBo = GsonUtils.getInstance().fromJson(goodsFootExt, GoodsActivityBo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodsActivityBo;
    }

    /**
     * 组装定制商品的配置参数
     * @param goodsFootExt
     * @param activityExtendCode
     * @param activityDetailId
     * @param activityPriceType
     * @return
     */
    public String convertCustomGoodsInfo(String goodsFootExt, String activityExtendCode, int activityDetailId, int activityPriceType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsFootExt, activityExtendCode, new Integer(activityDetailId), new Integer(activityPriceType)}, this, changeQuickRedirect, false, 12181, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // If goodsFootExt does not parse, the method skips building and returns "" rather than
        // null.
        GoodsActivityBo goodsActivityBo = convertGoodsActivityBo(goodsFootExt);
        String customizedProductProperties = "";
        if (goodsActivityBo != null) {
            try {
                // Produces a JSON object string with the keys customizedUrl, originUrl,
                // activityExtendCode, activityDetailId and activityPriceType. The two URLs come
                // from the parsed activity and the other values come straight from the arguments.
                JSONObject tempObject = new JSONObject();
                tempObject.put("customizedUrl", goodsActivityBo.getDiy());
                tempObject.put("originUrl", goodsActivityBo.getOrigin());
                tempObject.put("activityExtendCode", activityExtendCode);
                tempObject.put("activityDetailId", activityDetailId);
                tempObject.put("activityPriceType", activityPriceType);
                customizedProductProperties = tempObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customizedProductProperties;
    }

    public ArrayList<MediaBo> convertCustomImage2MediaList(String goodsFootExt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsFootExt}, this, changeQuickRedirect, false, 12179, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<MediaBo> list = null;
        try {
            // The list exists before any step that can fail. When goodsFootExt does not parse,
            // getDiy on the null activity throws, the exception is caught, and an empty list is
            // returned. Otherwise the list holds one media item of type 4 with the diy URL.
            list = new ArrayList<>();
            MediaBo bo = new MediaBo();
            bo.setMediaType(4);
            bo.setMediaUrlMeta(convertGoodsActivityBo(goodsFootExt).getDiy());
            list.add(bo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将商品信息转换成Node目录列表
     *
     * @param goodsBo
     * @param couponBos
     * @return goodsBo为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2CatalogNodeList(GoodsBo goodsBo, List<CouponBo> couponBos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsBo, couponBos}, this, changeQuickRedirect, false, 12166, new Class[]{GoodsBo.class, List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // A null goodsBo returns null. A null couponBos only leaves the coupon catalog without
        // children.
        if (goodsBo == null) {
            return null;
        }
        // Catalog ids are "1" for coupons, "2" for the description, "3" for specs and "4" for
        // tags, each with parent "0". Each child id is its catalog id followed by its index.
        ArrayList list_result = new ArrayList<>();
        // coupon
        CatalogBo catalogCoupon = new CatalogBo();
        catalogCoupon.setName("优惠券");
        Node nodeCoupon = new NodeBo<String, Object>(1010, String.valueOf(1), String.valueOf(0), catalogCoupon);
        list_result.add(nodeCoupon);
        ArrayList<Node> mListCouponNode = new ArrayList<>();
        if (couponBos != null) {
            for (int i = 0; i < couponBos.size(); i++) {
                CouponBo data_coupon = couponBos.get(i);
                // Coupon i gets id "1" + i under parent "1", so five coupons give "10" to "14".
                // All five become children, but only "10" and "11" enter the flat list.
                Node nodeCouponItem = new NodeBo<String, Object>(1013, "1" + i, String.valueOf(1), data_coupon);
                nodeCouponItem.setParent(nodeCoupon);
                mListCouponNode.add(nodeCouponItem);
                // 列表中最多直接展示2个优惠券，全部挂在目录节点下
                if (i < 2) {
                    list_result.add(nodeCouponItem);
                }
            }
        }
        // The child list is set even when there are no coupons, so the catalog always receives a
        // list here.
        nodeCoupon.setChildren(mListCouponNode);
        // desc
        CatalogBo catalogDesc = new CatalogBo();
        catalogDesc.setName("设计细节");
        NodeBo<String, Object> nodeDesc = new NodeBo<>(1010, String.valueOf(2), String.valueOf(0), catalogDesc);
        nodeDesc.setExpand(true);
        list_result.add(nodeDesc);
        // The description children get ids "20", "21" and so on under parent "2", as worked out in
        // json2RichNodeList.
        ArrayList<NodeBo<String, Object>> mListRichNode = json2RichNodeList(goodsBo.getContent(), nodeDesc);
        if (mListRichNode != null) {
            nodeDesc.setChildren((List) mListRichNode);
            list_result.addAll(mListRichNode);
        }

        // spec
        CatalogBo catalogSepc = new CatalogBo();
        catalogSepc.setName("商品规格");
        Node nodeSpec = new NodeBo<String, Object>(1010, String.valueOf(3), String.valueOf(0), catalogSepc);
        list_result.add(nodeSpec);
        // Builds one text block with a "name：value" line per spec, each ending in a newline. With
        // no specs the text is "".
        StringBuilder builderSpec = new StringBuilder();
        if (goodsBo.getSpecAttributeList() != null) {
            for (SpecsBo bb : goodsBo.getSpecAttributeList()) {
                builderSpec.append(bb.getName());
                builderSpec.append("：");
                builderSpec.append(bb.getValue());
                builderSpec.append("\n");
            }
        }
        ArrayList<Node> mListSpecNode = new ArrayList<>();
        // The single spec text node "30" is attached under the spec catalog. Unlike the other
        // sections, it is not added to the flat list, and the spec catalog is not marked expanded.
        Node nodeSpecItem = new NodeBo<String, Object>(1008, String.valueOf(3) + "0", String.valueOf(3), builderSpec.toString());
        nodeSpecItem.setParent(nodeSpec);
        mListSpecNode.add(nodeSpecItem);
        nodeSpec.setChildren(mListSpecNode);

        // tag
        CatalogBo catalogTag = new CatalogBo();
        catalogTag.setName("商品标签");
        Node nodeTag = new NodeBo<String, Object>(1010, String.valueOf(4), String.valueOf(0), catalogTag);
        nodeTag.setExpand(true);
        list_result.add(nodeTag);
        ArrayList<Tag> mListTag = new ArrayList<>();
        String tag = goodsBo.getTags();
        if (tag != null) {
            // Splits with Java's rules: an empty tag string gives one empty tag, and trailing
            // empty pieces are dropped, so "a,b," gives a and b.
            String[] tag_arr = tag.split(",");
            for (String item : tag_arr) {
                mListTag.add(new Tag(item, "", false));
            }
        }
        ArrayList<Node> mListTagNode = new ArrayList<>();
        // All tags share one 1014 node, "40", whose payload is the whole Tag list. It is added to
        // the flat list after the tag catalog.
        Node nodeTagItem = new NodeBo<>(1014, String.valueOf(4) + "0", String.valueOf(4), mListTag);
        nodeTagItem.setParent(nodeTag);
        mListTagNode.add(nodeTagItem);
        nodeTag.setChildren(mListTagNode);
        list_result.addAll(mListTagNode);
        return list_result;
    }

    /**
     * 生成详情/进展标签栏的Node列表
     *
     * @return
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2TabNodeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12163, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        // A single node with id and parent "0". Its payload is a two-label string array.
        list_result.add(new NodeBo<String, Object>(1010, "0", "0", new String[]{"详情", "进展"}));
        return list_result;
    }

    /**
     * 将进度信息转换成Node进度列表
     *
     * @param list
     * @return list为空返回空列表
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2ProgressNodeList(List<RecognitionProgressBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12164, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // A null list returns a new empty list, not null.
        if (list == null) {
            return new ArrayList<>();
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        for (RecognitionProgressBo item : list) {
            // Every node gets id "0" and parent "0", so ids here do not tell items apart.
            list_result.add(new NodeBo<String, Object>(1011, "0", "0", item));
        }
        return list_result;
    }

    /**
     * 将商品信息转换成Node内容列表
     *
     * @param goodsBo
     * @return 转换失败返回null
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2ContentNodeList(GoodsBo goodsBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsBo}, this, changeQuickRedirect, false, 12165, new Class[]{GoodsBo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<GoodsContentBo>>() {
            }.getType();
            // A null goodsBo or unparsable content throws inside the try and returns null. Content
            // that parses to null returns an empty list. Type 2 items become 1007 nodes and all
            // other types 1009, each with the item's getContent() as payload.
            ArrayList<GoodsContentBo> listContents = (ArrayList<GoodsContentBo>) GsonUtils.getInstance().fromJson(goodsBo.getContent(), type);
            if (listContents != null) {
                for (GoodsContentBo item : listContents) {
                    if (item.getType() == 2) {
                        list_result.add(new NodeBo<>(1007, "0", "0", item.getContent()));
                    } else {
                        list_result.add(new NodeBo<>(1009, "0", "0", item.getContent()));
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return list_result;
    }

    /**
     * 将藏品信息转换成Node内容列表
     *
     * @param goodsBo
     * @return goodsBo为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2CountNodeList(RecognitionBo goodsBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsBo}, this, changeQuickRedirect, false, 12162, new Class[]{RecognitionBo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (goodsBo == null) {
            return null;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();

        // Always exactly one 1023 node, with id "0", holding the whole RecognitionBo.
        list_result.add(new NodeBo<String, Object>(1023, String.valueOf(0), String.valueOf(0), goodsBo));
        return list_result;
    }

    /**
     * 将图文内容json转换成node的子Node列表
     *
     * @param json 图文内容的json
     * @return 解析结果为空或失败返回null
     */
    public ArrayList<NodeBo<String, Object>> json2RichNodeList(String json, NodeBo node) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, node}, this, changeQuickRedirect, false, 12169, new Class[]{String.class, NodeBo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Stays null unless parsing yields a list. An empty JSON array gives an empty list.
        ArrayList list_result = null;
        try {
            Type type = new TypeToken<ArrayList<GoodsContentBo>>() {
            }.getType();
            ArrayList<GoodsContentBo> listContents = (ArrayList<GoodsContentBo>) GsonUtils.getInstance().fromJson(json, type);
            if (listContents != null) {
                list_result = new ArrayList<>();
                for (int i = 0; i < listContents.size(); i++) {
                    GoodsContentBo item = listContents.get(i);
                    Node tempNode = null;
                    if (item.getType() == 2) {
                        // A child id joins the parent id and the index, so parent "3" with three
                        // items yields "30", "31" and "32", each with parent "3". The payload is
                        // only the item's getContent(). Type 2 becomes 1007 and any other type
                        // 1009.
                        tempNode = new NodeBo<>(1007, node.getId() + "" + i, String.valueOf(node.getId()), item.getContent());
                    } else {
                        tempNode = new NodeBo<>(1009, node.getId() + "" + i, String.valueOf(node.getId()), item.getContent());
                    }
                    tempNode.setParent(node);
                    list_result.add(tempNode);
                }
            }
        } catch (Exception e) {
            // The failure is only printed. The result may be null, or partly filled if the failure
            // happens inside the loop.
            e.printStackTrace();
        }
        return list_result;
    }

    /**
     * 将商品信息转换成Node底部列表
     *
     * @param goodsBo
     * @return goodsBo为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2FootNodeList(GoodsBo goodsBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsBo}, this, changeQuickRedirect, false, 12167, new Class[]{GoodsBo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (goodsBo == null) {
            return null;
        }
        ArrayList list_result = new ArrayList<>();

        // 用户评价
        CatalogBo catalogCoupon = new CatalogBo();
        catalogCoupon.setName("用户评价");
        // The comment catalog carries the whole goods object as its bean, not only a name.
        catalogCoupon.setBean(goodsBo);
        Node nodeCoupon = new NodeBo<String, Object>(1010, String.valueOf(1), String.valueOf(0), catalogCoupon);
        nodeCoupon.setExpand(true);
        list_result.add(nodeCoupon);
        ArrayList<Node> mListNode = new ArrayList<>();

        Node nodeItem;
        // Only the first entry of goodsBo.getList() is used, as the 1015 node "10". An empty or
        // null list gives a 1016 placeholder with no payload instead.
        if (goodsBo.getList() != null && goodsBo.getList().size() > 0) {
            nodeItem = new NodeBo<String, Object>(1015, "1" + "0", String.valueOf(1), goodsBo.getList().get(0));
        } else {
            nodeItem = new NodeBo<String, Object>(1016, "1" + "0", String.valueOf(1), null);
        }

        nodeItem.setParent(nodeCoupon);
        mListNode.add(nodeItem);
        nodeCoupon.setChildren(mListNode);
        // Produces catalog "1", its single child "10", and then the trailing 1006 node "2".
        list_result.addAll(mListNode);

        // 底部
        list_result.add(new NodeBo<String, Object>(1006, String.valueOf(2), String.valueOf(0), null));

        return list_result;
    }

    /**
     * 将图文信息转换成NodeList
     *
     * @param creationBo
     * @return creationBo为空返回空列表
     */
    public ArrayList<NodeBo<String, Object>> json2CreationNodeList(CreationBo creationBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{creationBo}, this, changeQuickRedirect, false, 12175, new Class[]{CreationBo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        if (creationBo == null) {
            return list_result;
        }

        // Both leading nodes, 1008 with id 1 and 1009 with id 2, carry the whole creationBo.
        list_result.add(new NodeBo(1008, 1, String.valueOf(0), creationBo));

        list_result.add(new NodeBo(1009, 2, String.valueOf(0), creationBo));

        // 图片
        int id = 3;
        // Iterates getPicUrlsMeta without a null check, so it must return a list. Each URL gets a
        // 1007 node, starting at id 3. id ends one past the last picture: two pictures give ids 3
        // and 4, and the trailing 1006 node gets id 5.
        for (String item : creationBo.getPicUrlsMeta()) {
            list_result.add(new NodeBo(1007, id++, String.valueOf(0), item));
        }

        // 底部
        list_result.add(new NodeBo(1006, id, String.valueOf(0), creationBo));

        return list_result;
    }


    /**
     * 将信息转换成Node头部列表
     *
     * @param goodsBo
     * @return 转换成功返回Node列表，goodsBo为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2HeadNodeList(GoodsBo goodsBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsBo}, this, changeQuickRedirect, false, 12161, new Class[]{GoodsBo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (goodsBo == null) {
            return null;
        }
        // The result is exactly one 1005 node with id and parent "0" holding the goods.
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();

        // 商品头部信息
        list_result.add(new NodeBo<String, Object>(1005, String.valueOf(0), String.valueOf(0), goodsBo));

        return list_result;
    }

    /**
     * 将评论数量转换成评论列表
     *
     * @param count
     * @return 评论数量节点，数量为0时追加空评论节点
     */
    public ArrayList<NodeBo<String, Object>> analysisCommentCount(Integer count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 12177, new Class[]{Integer.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        // Both nodes use "" as their id.
        list_result.add(new NodeBo<String, Object>(1005, "", "0", count));
        // count is unboxed here, so it must not be null. Zero or a negative value also appends a
        // COMMENT_EMPTY node after the count node.
        if (count <= 0) {
            list_result.add(new NodeBo<String, Object>(NodeBo.COMMENT_EMPTY, "", "0", count));
        }
        return list_result;
    }

    /**
     * 将评论转换成评论列表
     *
     * @param list
     * @param title
     * @return 转换成功返回Node列表，list为空返回空列表
     */
    public ArrayList<NodeBo<String, Object>> convert2CommentList(List<Comment2Bo> list, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, title}, this, changeQuickRedirect, false, 12176, new Class[]{List.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        // A null list returns an empty list.
        if (list == null) {
            return list_result;
        }
        // 评论列表
        int id = 1;
        for (Comment2Bo item : list) {
            // Writes title onto each comment and each shown reply, changing the caller's objects.
            item.setCommentType(title);
            list_result.add(new NodeBo(1015, id++, String.valueOf(0), item));

            // 回复列表，最多3条
            List<Comment2Bo> listRef = item.getRefCommentList();
            if (listRef != null) {
                int sub = 0;
                for (Comment2Bo subItem : listRef) {
                    // At most three replies per comment are added. The rest are skipped, not
                    // reported.
                    if (sub >= 3) {
                        break;
                    }
                    // lastOne is true only for the final shown reply: the third when there are
                    // three or more replies, otherwise the actual last one. Five replies give
                    // false, false, true; two replies give false, true.
                    if (sub != 3 - 1 && (listRef.size() >= 3 || sub != listRef.size() - 1)) {
                        subItem.setLastOne(false);
                    } else {
                        subItem.setLastOne(true);
                    }
                    // A shown reply takes its parent comment's id and comment count, overwriting
                    // its own values.
                    subItem.setId(item.getId());
                    subItem.setCommentCount(item.getCommentCount());
                    subItem.setCommentType(title);
                    list_result.add(new NodeBo(1021, id++, String.valueOf(0), subItem));
                    sub++;
                }
            }
        }

        return list_result;
    }

    /**
     * 将分类商品的图文内容转换成Node列表
     *
     * @param goodsJson
     * @return goodsJson为空返回空列表
     */
    public ArrayList<NodeBo<String, Object>> json2RichNodeList(GoodsClassifyBo goodsJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsJson}, this, changeQuickRedirect, false, 12173, new Class[]{GoodsClassifyBo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        // A null input returns an empty list.
        if (goodsJson == null) {
            return list_result;
        }

        // The leading 1008 node, id 1, holds the whole classify object. Content items follow from
        // id 2.
        list_result.add(new NodeBo(1008, 1, String.valueOf(0), goodsJson));
        int id = 2;
        try {
            Type type = new TypeToken<ArrayList<GoodsContentBo>>() {
            }.getType();
            ArrayList<GoodsContentBo> listContents = (ArrayList<GoodsContentBo>) GsonUtils.getInstance().fromJson(goodsJson.getContent(), type);
            if (listContents != null) {
                for (int i = 0; i < listContents.size(); i++) {
                    GoodsContentBo item = listContents.get(i);
                    // The payload is the whole GoodsContentBo here, unlike the overload taking a
                    // parent node, which stores only getContent(). Types 2, 3, 4 and 5 map to
                    // 1007, 1001, 1004 and 1019, and any other type maps to 1009.
                    if (item.getType() == 2) {
                        list_result.add(new NodeBo(1007, id++, String.valueOf(0), item));
                    } else if (item.getType() == 3) {
                        list_result.add(new NodeBo(1001, id++, String.valueOf(0), item));
                    } else if (item.getType() == 4) {
                        list_result.add(new NodeBo(1004, id++, String.valueOf(0), item));
                    } else if (item.getType() == 5) {
                        list_result.add(new NodeBo(1019, id++, String.valueOf(0), item));
                    } else {
                        list_result.add(new NodeBo(1009, id++, String.valueOf(0), item));
                    }
                }
            }
        } catch (Exception e) {
            // On a parse failure only the leading node is returned. A failure inside the loop
            // keeps the items added so far.
            e.printStackTrace();
        }
        return list_result;
    }

    /**
     * 将商品详情信息转换成NodeList
     *
     * @param goodsNo
     * @return goodsNo为空返回null
     */
    public ArrayList<NodeBo<String, Object>> convertGoods2NodeList(GoodsNo goodsNo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{goodsNo}, this, changeQuickRedirect, false, 12168, new Class[]{GoodsNo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList list_result = new ArrayList<>();
        // Only goodsNo is null-checked. Its data and product info are used directly afterwards, so
        // they must be present.
        if (goodsNo == null) {
            return null;
        }
        // Top-level ids are head 1, coupons 2, description 3, specs 4, tags 5, comments 6 and
        // trailing node 7. Child ids are the parent id plus an index: coupons "20", "21"; spec
        // "40"; tag "50"; comment "60". The sections are built like convertGoods2CatalogNodeList
        // and convertGoods2FootNodeList, with each id shifted up by one.
        GoodsNo.Data data = goodsNo.data;
        // 商品头部信息
        list_result.add(new NodeBo<String, Object>(1005, String.valueOf(1), String.valueOf(0), data.getProductInfo()));

        // 优惠券
        CatalogBo catalogCoupon = new CatalogBo();
        catalogCoupon.setName("优惠券");
        Node nodeCoupon = new NodeBo<String, Object>(1010, String.valueOf(2), String.valueOf(0), catalogCoupon);
        list_result.add(nodeCoupon);
        ArrayList<Node> mListCouponNode = new ArrayList<>();
        if (goodsNo != null && goodsNo.data != null && goodsNo.data.getList() != null) {
            for (int i = 0; i < goodsNo.data.getList().size(); i++) {
                // Each list element is cast to CouponBo, so data.getList() must hold only
                // CouponBo. Only the first two coupons enter the flat list.
                CouponBo data_coupon = (CouponBo) goodsNo.data.getList().get(i);
                Node nodeCouponItem = new NodeBo<String, Object>(1013, "2" + i, String.valueOf(2), data_coupon);
                nodeCouponItem.setParent(nodeCoupon);
                mListCouponNode.add(nodeCouponItem);
                // 列表中最多直接展示2个优惠券，全部挂在目录节点下
                if (i < 2) {
                    list_result.add(nodeCouponItem);
                }
            }
        }
        nodeCoupon.setChildren(mListCouponNode);
        // desc
        CatalogBo catalogDesc = new CatalogBo();
        catalogDesc.setName("设计细节");
        NodeBo<String, Object> nodeDesc = new NodeBo<>(1010, String.valueOf(3), String.valueOf(0), catalogDesc);
        nodeDesc.setExpand(true);
        list_result.add(nodeDesc);
        // 商品图文信息
        ArrayList<NodeBo<String, Object>> mListRichNode = json2RichNodeList(data.getProductInfo().getContent(), nodeDesc);
        if (mListRichNode != null) {
            nodeDesc.setChildren((List) mListRichNode);
            list_result.addAll(mListRichNode);
        }

        // spec
        CatalogBo catalogSepc = new CatalogBo();
        catalogSepc.setName("商品规格");
        Node nodeSpec = new NodeBo<String, Object>(1010, String.valueOf(4), String.valueOf(0), catalogSepc);
        list_result.add(nodeSpec);
        StringBuilder builderSpec = new StringBuilder();
        if (data.getProductInfo().getSpecAttributeList() != null) {
            for (SpecsBo bb : data.getProductInfo().getSpecAttributeList()) {
                builderSpec.append(bb.getName());
                builderSpec.append("：");
                builderSpec.append(bb.getValue());
                builderSpec.append("\n");
            }
        }
        ArrayList<Node> mListSpecNode = new ArrayList<>();
        // As in the catalog layout, the spec text node "40" is only linked under its catalog and
        // is not added to the flat list.
        Node nodeSpecItem = new NodeBo<String, Object>(1008, String.valueOf(4) + "0", String.valueOf(4), builderSpec.toString());
        nodeSpecItem.setParent(nodeSpec);
        mListSpecNode.add(nodeSpecItem);
        nodeSpec.setChildren(mListSpecNode);

        // tag
        CatalogBo catalogTag = new CatalogBo();
        catalogTag.setName("商品标签");
        Node nodeTag = new NodeBo<String, Object>(1010, String.valueOf(5), String.valueOf(0), catalogTag);
        nodeTag.setExpand(true);
        list_result.add(nodeTag);
        ArrayList<Tag> mListTag = new ArrayList<>();
        String tag = data.getProductInfo().getTags();
        if (tag != null) {
            String[] tag_arr = tag.split(",");
            for (String item : tag_arr) {
                mListTag.add(new Tag(item, "", false));
            }
        }
        ArrayList<Node> mListTagNode = new ArrayList<>();
        Node nodeTagItem = new NodeBo<>(1014, String.valueOf(5) + "0", String.valueOf(5), mListTag);
        nodeTagItem.setParent(nodeTag);
        mListTagNode.add(nodeTagItem);
        nodeTag.setChildren(mListTagNode);
        list_result.addAll(mListTagNode);

        // comment
        CatalogBo catalogComment = new CatalogBo();
        catalogComment.setName("用户评价");
        catalogComment.setBean(data.getProductInfo());
        Node nodeComment = new NodeBo<String, Object>(1010, String.valueOf(6), String.valueOf(0), catalogComment);
        nodeComment.setExpand(true);
        list_result.add(nodeComment);
        ArrayList<Node> mListNode = new ArrayList<>();

        Node nodeItem;
        // Only the product's first comment appears, as "60". No comments gives the 1016
        // placeholder.
        if (data.getProductInfo().getList() != null && data.getProductInfo().getList().size() > 0) {
            nodeItem = new NodeBo<String, Object>(1015, "6" + "0", String.valueOf(6), data.getProductInfo().getList().get(0));
        } else {
            nodeItem = new NodeBo<String, Object>(1016, "6" + "0", String.valueOf(6), null);
        }

        nodeItem.setParent(nodeComment);
        mListNode.add(nodeItem);
        nodeComment.setChildren(mListNode);
        list_result.addAll(mListNode);

        // 底部
        list_result.add(new NodeBo<String, Object>(1006, String.valueOf(7), String.valueOf(0), null));

        return list_result;
    }

    public ArrayList<NodeBo<String, Object>> json2RichNodeList(ContemporaryArtistNewsBo artistNewsBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{artistNewsBo}, this, changeQuickRedirect, false, 12174, new Class[]{ContemporaryArtistNewsBo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> list_result = new ArrayList<>();
        if (artistNewsBo == null) {
            return list_result;
        }

        // The leading 1005 node, id 1, holds the whole news object. Content items follow from id
        // 2.
        list_result.add(new NodeBo(1005, 1, String.valueOf(0), artistNewsBo));
        int id = 2;
        try {
            Type type = new TypeToken<ArrayList<GoodsContentBo>>() {
            }.getType();
            ArrayList<GoodsContentBo> listContents = (ArrayList<GoodsContentBo>) GsonUtils.getInstance().fromJson(artistNewsBo.getContent(), type);
            if (listContents != null) {
                for (int i = 0; i < listContents.size(); i++) {
                    GoodsContentBo item = listContents.get(i);
                    // Stores the whole GoodsContentBo as payload. Type 2 becomes 1007 and any
                    // other type 1009.
                    if (item.getType() == 2) {
                        list_result.add(new NodeBo(1007, id++, String.valueOf(0), item));
                    } else {
                        list_result.add(new NodeBo(1009, id++, String.valueOf(0), item));
                    }
                }
            }
        } catch (Exception e) {
            // On a parse failure only the leading node remains. A failure inside the loop keeps
            // the items added so far.
            e.printStackTrace();
        }
        return list_result;
    }

}
