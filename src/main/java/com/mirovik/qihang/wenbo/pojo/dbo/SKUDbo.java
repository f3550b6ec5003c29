/*
 * Drives the product option picker. It marks each attribute value of each option group as selected
 * (status 1), available (0) or unavailable (-1) by checking which sku ids carry that value,
 * resolves the chosen combination to one SKUBo, builds the row lists the picker shows, and packs
 * chosen skus into JSON request bodies. Callers pass in two maps: one from an attribute value to
 * the sku ids that carry it, and one from a sku id to its SKUBo. The single shared instance keeps
 * no per-call state. All state lives on the caller's SKUOptionBo and SKUAttrBo objects, which
 * these methods change in place. refreshDataByOpSelected works from statuses that
 * loadSkuOptionByOpIndex or an earlier refresh set, and getGoodsSku reads the selections they
 * leave. Each method except the constructor first hands its arguments to PatchProxy.proxy and
 * returns that result instead when it reports isSupported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import android.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsActivityBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.SKUAttrBo;
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo;
import com.mirovik.qihang.wenbo.pojo.bo.SKUOptionBo;
import com.mirovik.qihang.wenbo.pojo.po.Sku;
import com.mirovik.qihang.wenbo.util.IntersectionUtils;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SKUDbo {
    /**
     * Redirect hook handed to every PatchProxy.proxy call in this class; a method's own body runs
     * only when the proxy reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 使用内部类单例模式来保证线程安全
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static SKUDbo mInstance = new SKUDbo();
    }

    /**
     * Reading Holder.mInstance triggers Holder's class initialization on the first call, so the
     * instance is built lazily and exactly once.
     */
    public static SKUDbo getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12262, new Class[0], SKUDbo.class);
        return proxy.isSupported ? (SKUDbo) proxy.result : Holder.mInstance;
    }

    private SKUDbo() {
    }

    /**
     * Prepares freshly loaded option groups: each is tagged as an OPTION row, and its values get
     * statuses from stock alone, while values already at status 1 keep it. The same list object is
     * returned with a cast to ArrayList, so the caller must pass an ArrayList or the cast throws
     * ClassCastException; a null list returns null.
     */
    public ArrayList<SKUOptionBo> loadSkuOptionByOpIndex(List<? extends SKUOptionBo> list, HashMap<String, String[]> hashMap) {
        SKUOptionBo optionBo;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, hashMap}, this, changeQuickRedirect, false, 12263, new Class[]{List.class, HashMap.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        if (list == null) {
            return null;
        }
        Iterator<? extends SKUOptionBo> it = list.iterator();
        while (it.hasNext()) {
            optionBo = it.next();
            // The item type lets later passes, such as getStatusSelectedMap and
            // refreshDataByOpSelected, skip rows that are not option groups.
            optionBo.setItemType(SKUOptionBo.OPTION);
            setStatusBySelfStock(hashMap, optionBo);
        }
        return (ArrayList) list;
    }

    /**
     * Recomputes availability after the user changes the selection in group i. For each other
     * OPTION group it collects the sku-id arrays of the values selected in all groups except the
     * one being evaluated. It then keeps a value available only if that value's skus overlap them.
     * Group i itself is not touched. Example: groups colour(0), size(1) and material(2), with red
     * and L selected and i = 1: group 0 is checked against L's ids alone, and group 2 against the
     * ids red and L share.
     */
    public ArrayList<SKUOptionBo> refreshDataByOpSelected(String str, int i, ArrayList<SKUOptionBo> arrayList, HashMap<String, String[]> hashMap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(i), arrayList, hashMap}, this, changeQuickRedirect, false, 12264, new Class[]{String.class, Integer.TYPE, ArrayList.class, HashMap.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Safe to call before the null check because getStatusSelectedMap returns an empty map for
        // null; each key is a group index and each value is that group's selected attribute value.
        ArrayMap<Integer, String> statusSelectedMap = getStatusSelectedMap(arrayList);
        if (arrayList == null) {
            return null;
        }
        // Every other option group is re-evaluated against the sku ids of the selections in the remaining groups
        for (int index = 0; index < arrayList.size(); index++) {
            // Group i, null rows and non-OPTION rows are skipped.
            if (!(index == i || arrayList.get(index) == null || arrayList.get(index).getItemType() != SKUOptionBo.OPTION)) {
                ArrayList otherSkuIds = new ArrayList();
                for (Map.Entry<Integer, String> entry : statusSelectedMap.entrySet()) {
                    // The evaluated group's own selection is left out so its other values can
                    // still be offered as alternatives; selections whose value has no entry in the
                    // map contribute nothing.
                    if (!(entry == null || entry.getKey().intValue() == index || hashMap == null || hashMap.get(entry.getValue()) == null)) {
                        otherSkuIds.add(hashMap.get(entry.getValue()));
                    }
                }
                // No selection elsewhere, so fall back to plain stock: a value is available if any
                // sku carries it.
                if (otherSkuIds.size() == 0) {
                    setStatusBySelfStock(hashMap, arrayList.get(index));
                } else if (otherSkuIds.size() == 1) {
                    // Exactly one other selection: its sku-id array is used directly.
                    setStatusBySimilarSku(arrayList.get(index).getOptionList(), hashMap, (String[]) otherSkuIds.get(0));
                } else if (otherSkuIds.size() > 1) {
                    // Two or more selections: the arrays are combined by
                    // IntersectionUtils.intersectStrings, and each value is compared against that
                    // result.
                    String[][] skuIdArrays = (String[][]) otherSkuIds.toArray(new String[otherSkuIds.size()][]);
                    setStatusBySimilarSku(arrayList.get(index).getOptionList(), hashMap, IntersectionUtils.intersectStrings(skuIdArrays));
                }
            }
        }
        return arrayList;
    }

    /**
     * Sets status from stock alone. A value whose sku-id array is missing or empty becomes -1, any
     * other becomes 0, and a null map makes every unselected value -1. Values at status 1 are left
     * untouched so a selection survives the refresh. A null group or a null option list is
     * ignored.
     */
    private void setStatusBySelfStock(HashMap<String, String[]> hashMap, SKUOptionBo optionBo) {
        if (!PatchProxy.proxy(new Object[]{hashMap, optionBo}, this, changeQuickRedirect, false, 12266, new Class[]{HashMap.class, SKUOptionBo.class}, Void.TYPE).isSupported) {
            if (!(optionBo == null || optionBo.getOptionList() == null)) {
                for (SKUAttrBo attrBo : optionBo.getOptionList()) {
                    if (attrBo.getStatus() != 1) {
                        if (hashMap == null) {
                            attrBo.setStatus(-1);
                        } else if (hashMap.get(attrBo.getValue()) == null || hashMap.get(attrBo.getValue()).length <= 0) {
                            attrBo.setStatus(-1);
                        } else {
                            attrBo.setStatus(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets status against a set of candidate skus. Each unselected value becomes 0 when its own
     * sku-id array and skuIds share at least one id, and -1 otherwise. Example: value ids [A,B,C]
     * and skuIds [B,D] share B, so the status is 0; against [D] alone it would be -1. A null list
     * is ignored, and a value with no entry, or a null map, gives -1.
     */
    private void setStatusBySimilarSku(List<SKUAttrBo> list, HashMap<String, String[]> hashMap, String[] skuIds) {
        if (!PatchProxy.proxy(new Object[]{list, hashMap, skuIds}, this, changeQuickRedirect, false, 12265, new Class[]{List.class, HashMap.class, String[].class}, Void.TYPE).isSupported) {
            if (list != null) {
                for (SKUAttrBo attrBo : list) {
                    if (attrBo.getStatus() != 1) {
                        if (hashMap == null || hashMap.get(attrBo.getValue()) == null) {
                            attrBo.setStatus(-1);
                        } else {
                            String[] commonSkuIds = IntersectionUtils.intersectStrings(new String[][]{hashMap.get(attrBo.getValue()), skuIds});
                            if (commonSkuIds.length <= 0) {
                                attrBo.setStatus(-1);
                            } else {
                                attrBo.setStatus(0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the current selections as group index to selected value. It takes the first value
     * with status 1 in each OPTION group and stops there, so a group with several status-1 values
     * reports only the first. Groups with no selection get no key, which is how getGoodsSku
     * detects an incomplete choice. A null list gives an empty map, never null.
     */
    public ArrayMap<Integer, String> getStatusSelectedMap(ArrayList<SKUOptionBo> arrayList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 12267, new Class[]{ArrayList.class}, ArrayMap.class);
        if (proxy.isSupported) {
            return (ArrayMap) proxy.result;
        }
        ArrayMap<Integer, String> arrayMap = new ArrayMap<>();
        if (arrayList == null) {
            return arrayMap;
        }
        Iterator<SKUAttrBo> iterator;
        int i = 0;
        while (i < arrayList.size()) {
            if (!(arrayList.get(i) == null || arrayList.get(i).getItemType() != SKUOptionBo.OPTION || arrayList.get(i).getOptionList() == null)) {
                iterator = arrayList.get(i).getOptionList().iterator();
                while (iterator.hasNext()) {
                    SKUAttrBo attrBo = iterator.next();
                    if (attrBo.getStatus() == 1) {
                        arrayMap.put(Integer.valueOf(i), attrBo.getValue());
                        break;
                    }
                }
            }
            i++;
        }
        return arrayMap;
    }

    /**
     * Builds the order-confirm JSON from a list of tree nodes. Only nodes that have item type
     * 1001, are checked, and hold a SKUBo are included. Each becomes a map of skuId, amount and
     * price written as strings, so a null field is written as the text null. Returns null for a
     * null list or when nothing qualifies, rather than an empty JSON array.
     */
    public String packOrderConfirmData(@Nullable ArrayList<NodeBo<String, Object>> arrayList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 12275, new Class[]{ArrayList.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList orderList = new ArrayList();
        if (arrayList == null) {
            return null;
        }
        SKUBo skuBo;
        HashMap hashMap;
        for (NodeBo<String, Object> nodeBo : arrayList) {
            if (nodeBo.getItemType() == 1001 && nodeBo.isChecked() && (nodeBo.getBean() instanceof SKUBo)) {
                skuBo = (SKUBo) nodeBo.getBean();
                hashMap = new HashMap();
                hashMap.put("skuId", "" + skuBo.getSkuId());
                hashMap.put("amount", "" + skuBo.getNum());
                hashMap.put("price", "" + skuBo.getPrice());
                orderList.add(hashMap);
            }
        }
        if (orderList.isEmpty()) {
            return null;
        }
        return GsonUtils.getInstance().toJson2(orderList);
    }

    /**
     * Resolves the selected values to one SKUBo. With one selection it returns the sku of the
     * first id carrying that value. With several it combines the values' sku-id arrays through
     * IntersectionUtils.intersectStrings and returns the sku of the first common id. Null comes
     * back when no id matches or skuMap has no entry for it. Example: red -> [A,B] and L -> [B,C]
     * leave B, so the result is skuMap.get(B).
     */
    private SKUBo findSku(HashMap<String, String[]> hashMap, HashMap<String, SKUBo> skuMap, ArrayMap<Integer, String> arrayMap) {
        String[] skuIds;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hashMap, skuMap, arrayMap}, this, changeQuickRedirect, false, 12269, new Class[]{HashMap.class, HashMap.class, ArrayMap.class}, SKUBo.class);
        if (proxy.isSupported) {
            return (SKUBo) proxy.result;
        } else if (arrayMap.size() == 1) {
            if (hashMap == null) {
                return null;
            }
            skuIds = hashMap.get(arrayMap.valueAt(0));
            if (skuIds == null || skuIds.length <= 0) {
                return null;
            }
            return skuMap.get(skuIds[0]);
        } else {
            ArrayList arrayList = new ArrayList();
            Iterator<Map.Entry<Integer, String>> it = arrayMap.entrySet().iterator();
            while (it.hasNext()) {
                // hashMap must be non-null on this path; getGoodsSku returns before calling here
                // when it is null.
                arrayList.add(hashMap.get(it.next().getValue()));
            }
            String[][] skuIdArrays = (String[][]) arrayList.toArray(new String[arrayList.size()][]);
            skuIds = IntersectionUtils.intersectStrings(skuIdArrays);
            if (skuIds != null && skuIds.length != 0) {
                return skuMap.get(skuIds[0]);
            }
            return null;
        }
    }

    /**
     * Returns the matching sku only when every entry in the list is an OPTION group with a
     * selection, because the selection map must have exactly as many keys as the list has entries.
     * Example: three groups with two selected give a map of size 2, not 3, so the result is null.
     * A null list or a null value map also gives null.
     */
    public SKUBo getGoodsSku(@Nullable ArrayList<SKUOptionBo> arrayList, HashMap<String, String[]> hashMap, HashMap<String, SKUBo> skuMap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList, hashMap, skuMap}, this, changeQuickRedirect, false, 12268, new Class[]{ArrayList.class, HashMap.class, HashMap.class}, SKUBo.class);
        if (proxy.isSupported) {
            return (SKUBo) proxy.result;
        } else if (arrayList == null) {
            return null;
        } else {
            ArrayMap<Integer, String> statusSelectedMap = getStatusSelectedMap(arrayList);
            if (hashMap == null || statusSelectedMap.size() == 0 || statusSelectedMap.size() != arrayList.size()) {
                return null;
            }
            if (statusSelectedMap.size() > 0) {
                return findSku(hashMap, skuMap, statusSelectedMap);
            }
            return null;
        }
    }

    /**
     * Wraps one prepared request map in a one-element list and serialises it, so the body is a
     * JSON array; the map's keys are written as given.
     */
    public String packAddSkuRequest(HashMap<String, String> hashMap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hashMap}, this, changeQuickRedirect, false, 12270, new Class[]{HashMap.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(hashMap);
        return GsonUtils.getInstance().toJson2(arrayList);
    }

    /**
     * Tags each SKUBo with item type 1001 in place and returns the same list; 1001 is also the
     * node type packOrderConfirmData looks for.
     */
    public ArrayList<SKUBo> loadSkuList(ArrayList<SKUBo> arrayList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 12276, new Class[]{ArrayList.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        } else if (arrayList == null) {
            return null;
        } else {
            Iterator<SKUBo> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().setItemType(1001);
            }
            return arrayList;
        }
    }

    /**
     * Builds the picker's row list in display order: a PRODUCT header holding skuBo, one OPTION
     * row per group, then a COUNT row and a PRODUCT_FUNCTION row whose payloads are the integer 0.
     * Returns null when the group list is null.
     */
    @Nullable
    public List<NodeBo<String, Object>> skuOption2Node(ArrayList<SKUOptionBo> arrayList, SKUBo skuBo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList, skuBo}, this, changeQuickRedirect, false, 12277, new Class[]{ArrayList.class, SKUBo.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        } else if (arrayList == null) {
            return null;
        } else {
            ArrayList nodeList = new ArrayList();
            nodeList.add(new NodeBo(SKUOptionBo.PRODUCT, "", "", skuBo));
            Iterator<SKUOptionBo> it = arrayList.iterator();
            while (it.hasNext()) {
                nodeList.add(new NodeBo(SKUOptionBo.OPTION, "", "", it.next()));
            }
            nodeList.add(new NodeBo(SKUOptionBo.COUNT, "", "", Integer.valueOf(0)));
            nodeList.add(new NodeBo(SKUOptionBo.PRODUCT_FUNCTION, "", "", Integer.valueOf(0)));
            return nodeList;
        }
    }

    /**
     * Builds the same rows as skuOption2Node, but adds the COUNT row only when i is 1; any other
     * value leaves the quantity row out.
     */
    @Nullable
    public List<NodeBo<String, Object>> skuOption2NodeWithoutAmount(ArrayList<SKUOptionBo> arrayList, SKUBo skuBo, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList, skuBo, new Integer(i)}, this, changeQuickRedirect, false, 12278, new Class[]{ArrayList.class, SKUBo.class, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        } else if (arrayList == null) {
            return null;
        } else {
            ArrayList nodeList = new ArrayList();
            nodeList.add(new NodeBo(SKUOptionBo.PRODUCT, "", "", skuBo));
            Iterator<SKUOptionBo> it = arrayList.iterator();
            while (it.hasNext()) {
                nodeList.add(new NodeBo(SKUOptionBo.OPTION, "", "", it.next()));
            }
            if (i == 1) {
                nodeList.add(new NodeBo(SKUOptionBo.COUNT, "", "", Integer.valueOf(0)));
            }
            nodeList.add(new NodeBo(SKUOptionBo.PRODUCT_FUNCTION, "", "", Integer.valueOf(0)));
            return nodeList;
        }
    }

    /**
     * Works like skuOption2NodeWithoutAmount, but first records each group's position via
     * setIndex. It also marks as selected (status 1) every value whose value or name equals that
     * of any entry in selectedAttrs, so matching on name alone can mark values in several groups.
     * Statuses are only raised to 1, never cleared, so earlier selections stay. Each group's
     * option list, and each value's value and name, must be non-null.
     */
    public List<NodeBo<String, Object>> skuOption2NodeWithoutAmount2(ArrayList<SKUOptionBo> arrayList, SKUBo skuBo, int i, ArrayList<SKUAttrBo> selectedAttrs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList, skuBo, new Integer(i), selectedAttrs}, this, changeQuickRedirect, false, 12279, new Class[]{ArrayList.class, SKUBo.class, Integer.TYPE, ArrayList.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        } else if (arrayList == null) {
            return null;
        } else {
            ArrayList nodeList = new ArrayList();
            nodeList.add(new NodeBo(SKUOptionBo.PRODUCT, "", "", skuBo));
            int index = 0;
            while (index < arrayList.size()) {
                arrayList.get(index).setIndex(index);
                for (SKUAttrBo attrBo : arrayList.get(index).getOptionList()) {
                    if (selectedAttrs != null) {
                        Iterator<SKUAttrBo> it = selectedAttrs.iterator();
                        while (it.hasNext()) {
                            SKUAttrBo selectedAttr = it.next();
                            if (attrBo.getValue().equals(selectedAttr.getValue()) || attrBo.getName().equals(selectedAttr.getName())) {
                                attrBo.setStatus(1);
                            }
                        }
                    }
                }
                nodeList.add(new NodeBo(SKUOptionBo.OPTION, "", "", arrayList.get(index)));
                index++;
            }
            if (i == 1) {
                nodeList.add(new NodeBo(SKUOptionBo.COUNT, "", "", Integer.valueOf(0)));
            }
            nodeList.add(new NodeBo(SKUOptionBo.PRODUCT_FUNCTION, "", "", Integer.valueOf(0)));
            return nodeList;
        }
    }

    /**
     * Crowd-funding variant with a CROWD_FUNDING header, the OPTION rows, then amount and function
     * rows. The same skuBo object is the payload of all three non-option rows, so a change made
     * through one row shows in the others.
     */
    @Nullable
    public List<NodeBo<String, Object>> crowdFundingSku2Node(ArrayList<SKUOptionBo> arrayList, SKUBo skuBo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList, skuBo}, this, changeQuickRedirect, false, 12280, new Class[]{ArrayList.class, SKUBo.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        } else if (arrayList == null) {
            return null;
        } else {
            ArrayList nodeList = new ArrayList();
            nodeList.add(new NodeBo(SKUOptionBo.CROWD_FUNDING, "", "", skuBo));
            Iterator<SKUOptionBo> it = arrayList.iterator();
            while (it.hasNext()) {
                nodeList.add(new NodeBo(SKUOptionBo.OPTION, "", "", it.next()));
            }
            nodeList.add(new NodeBo(SKUOptionBo.CROWD_FUNDING_AMOUNT, "", "", skuBo));
            nodeList.add(new NodeBo(SKUOptionBo.CROWD_FUNDING_FUNCTION, "", "", skuBo));
            return nodeList;
        }
    }

    /**
     * Parses the activity JSON through GoodsDbo and overwrites the price of every sku in the map
     * with the activity price, changing the SKUBo objects in place. Nothing changes when either
     * argument is null or parsing yields null.
     */
    public void convertPrice2ActPrice(String activityJson, HashMap<String, SKUBo> skuMap) {
        if (!PatchProxy.proxy(new Object[]{activityJson, skuMap}, this, changeQuickRedirect, false, 12281, new Class[]{String.class, HashMap.class}, Void.TYPE).isSupported) {
            if (!(activityJson == null || skuMap == null)) {
                GoodsActivityBo activityBo = GoodsDbo.getInstance().convertGoodsActivityBo(activityJson);
                if (activityBo != null) {
                    for (Map.Entry<String, SKUBo> entry : skuMap.entrySet()) {
                        entry.getValue().setPrice(activityBo.getPrice());
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as convertPrice2ActPrice, but copies the activity's getDiy value
     * into each sku's cover URL.
     */
    public void convertCover2ActCover(String activityJson, HashMap<String, SKUBo> skuMap) {
        if (!PatchProxy.proxy(new Object[]{activityJson, skuMap}, this, changeQuickRedirect, false, 12282, new Class[]{String.class, HashMap.class}, Void.TYPE).isSupported) {
            if (!(activityJson == null || skuMap == null)) {
                GoodsActivityBo activityBo = GoodsDbo.getInstance().convertGoodsActivityBo(activityJson);
                if (activityBo != null) {
                    for (Map.Entry<String, SKUBo> entry : skuMap.entrySet()) {
                        entry.getValue().setCoverUrl(activityBo.getDiy());
                    }
                }
            }
        }
    }

    /**
     * Returns the first non-null SKUBo in the map's iteration order. HashMap order depends on key
     * hashes, not insertion, so which sku becomes the default is not tied to the order skus were
     * added. Returns null for a null or empty map, or when all values are null.
     */
    public SKUBo getDefaultSkuBo(HashMap<String, SKUBo> hashMap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hashMap}, this, changeQuickRedirect, false, 12273, new Class[]{HashMap.class}, SKUBo.class);
        if (proxy.isSupported) {
            return (SKUBo) proxy.result;
        }
        if (!(hashMap == null || hashMap.isEmpty())) {
            for (Map.Entry<String, SKUBo> entry : hashMap.entrySet()) {
                if (!(entry == null || entry.getValue() == null)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Serialises a list of Sku into a JSON array of skuId and num maps with string values. The key
     * here is num, while the order-confirm bodies use amount. The list must be non-null.
     */
    public String packAddSkuRequest(List<Sku> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12271, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        Iterator<Sku> it = list.iterator();
        while (it.hasNext()) {
            Sku sku = it.next();
            HashMap hashMap = new HashMap();
            hashMap.put("skuId", "" + sku.getSkuId());
            hashMap.put("num", "" + sku.getNum());
            arrayList.add(hashMap);
        }
        return GsonUtils.getInstance().toJson2(arrayList);
    }

    /**
     * Single-sku version that returns a one-element JSON array; it returns null when either
     * argument is null, so no partial body is produced.
     */
    @Nullable
    public String packAddSkuRequest(@Nullable Integer skuId, @Nullable Integer num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{skuId, num}, this, changeQuickRedirect, false, 12272, new Class[]{Integer.class, Integer.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (skuId == null || num == null) {
            return null;
        } else {
            ArrayList arrayList = new ArrayList();
            HashMap hashMap = new HashMap();
            hashMap.put("skuId", "" + skuId);
            hashMap.put("num", "" + num);
            arrayList.add(hashMap);
            return GsonUtils.getInstance().toJson2(arrayList);
        }
    }

    /**
     * Single-sku order-confirm body with the same skuId, amount and price keys as the list
     * version, also wrapped in a one-element array; returns null for a null sku.
     */
    public String packOrderConfirmData(SKUBo skuBo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{skuBo}, this, changeQuickRedirect, false, 12274, new Class[]{SKUBo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (skuBo == null) {
            return null;
        } else {
            ArrayList arrayList = new ArrayList();
            HashMap hashMap = new HashMap();
            hashMap.put("skuId", "" + skuBo.getSkuId());
            hashMap.put("amount", "" + skuBo.getNum());
            hashMap.put("price", "" + skuBo.getPrice());
            arrayList.add(hashMap);
            return GsonUtils.getInstance().toJson2(arrayList);
        }
    }
}
