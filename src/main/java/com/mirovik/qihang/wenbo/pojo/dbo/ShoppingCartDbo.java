/*
 * Builds the flat node lists behind the shopping-cart screen and reads values back out of them.
 * Each cart group becomes a header node keyed "brandN" followed by goods nodes whose parent key is
 * that header, with an optional block of invalid goods under "invalidHeader". The map and
 * crowd-funding overloads first reshape their input into this form. The cart badge count is kept
 * in SPUtils under one key, and each write to it posts a change event.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.blankj.utilcode.util.SPUtils;
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo;
import com.mirovik.qihang.wenbo.pojo.bo.ShoppingCartBo;
import com.mirovik.qihang.wenbo.pojo.dao.SkuDao;
import com.mirovik.qihang.wenbo.pojo.po.Sku;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import com.mirovik.core.annotations.EventBus;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartDbo {

    private ShoppingCartDbo() {

    }

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * initialisation makes that creation happen once.
     */
    private static class Holder {
        private static ShoppingCartDbo mInstance = new ShoppingCartDbo();
    }

    public static ShoppingCartDbo getInstance() {
        return ShoppingCartDbo.Holder.mInstance;
    }


    public ArrayList<NodeBo<String, Object>> convert2NodeList(List<? extends ShoppingCartBo> cartList, List<? extends SKUBo> skuList) {
        ArrayList list = new ArrayList();
        // Header keys are numbered from 1 in cart order, so two carts give "brand1" and "brand2",
        // and each goods node names its header as parent.
        int bIndex = 1;
        if (cartList != null) {
            for (ShoppingCartBo cartBo : cartList) {
                list.add(new NodeBo(GoodsBo.ITEM_TYPE_BRAND, "brand" + bIndex, "0", cartBo));
                if (cartBo.getSkuList() == null) {
                    // The index still advances for a cart without SKUs, so later headers keep
                    // their position-based numbers.
                    bIndex++;
                    continue;
                }
                for (SKUBo skuBo : cartBo.getSkuList()) {
                    list.add(new NodeBo(GoodsBo.ITEM_TYPE_GOODS, skuBo.getSkuId() + "", "brand" + bIndex, skuBo));
                }
                bIndex++;
            }
        }

        // Invalid goods get a header only when there is at least one of them, and they hang under
        // the fixed key "invalidHeader" rather than under a brand.
        if (skuList != null && skuList.size() > 0) {
            list.add(new NodeBo(GoodsBo.ITEM_TYPE_INVALID_HEADER, "invalidHeader", "0"));
            for (SKUBo skuBo : skuList) {
                list.add(new NodeBo(GoodsBo.ITEM_TYPE_INVALID_GOODS, skuBo.getSkuId() + "", "invalidHeader", skuBo));
            }
        }

        return list;

    }

    public ArrayList<NodeBo<String, Object>> convert2NodeList(Map<String, ? extends List<? extends Sku>> skuMap) {
        return convert2NodeList(skuMap, true);
    }

    /**
     * Returns null for a null map. Otherwise each non-null map value becomes one cart group, in
     * the map's iteration order, and is passed on with no invalid list, so no invalid section is
     * built.
     */
    public ArrayList<NodeBo<String, Object>> convert2NodeList(Map<String, ? extends List<? extends Sku>> skuMap,boolean flag) {
        List<ShoppingCartBo> cartList = new ArrayList();
        if (skuMap == null) {
            return null;
        }

        for (Map.Entry<String, ? extends List<? extends Sku>> entry : skuMap.entrySet()) {
            if (entry == null || entry.getValue() == null) {
                continue;
            }
            ShoppingCartBo shoppingCartBo = new ShoppingCartBo();
            shoppingCartBo.setSkuList(new ArrayList<>());
            List<? extends Sku> brandSkuList = entry.getValue();
            for (int i = 0; i < brandSkuList.size(); i++) {
                try {
                    // Brand id, name and logo come only from the first SKU. If that brand id is
                    // not an integer, the caught exception leaves the name and logo unset and
                    // skips adding that first SKU, while later SKUs are still added.
                    if (i == 0 && brandSkuList.get(i) != null) {
                        shoppingCartBo.setBrandId(Integer.parseInt(brandSkuList.get(i).getBrandId()));
                        shoppingCartBo.setBrandName(brandSkuList.get(i).getBrandName());
                        shoppingCartBo.setLogoUrl(brandSkuList.get(i).getBrandLogo());
                    }
                    shoppingCartBo.getSkuList().add(SkuDao.getInstance().convert2SkuBo(brandSkuList.get(i)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            cartList.add(shoppingCartBo);
        }

        return convert2NodeList(cartList, null,flag);
    }

    /**
     * Uses the same layout as the two-list builder, but with flag false no header nodes are added.
     * Goods nodes still carry "brandN" parent keys because the index keeps advancing.
     */
    public ArrayList<NodeBo<String, Object>> convert2NodeList(List<? extends ShoppingCartBo> cartList, List<? extends SKUBo> skuList,boolean flag) {
        ArrayList list = new ArrayList();
        int bIndex = 1;
        if (cartList != null) {
            for (ShoppingCartBo cartBo : cartList) {
                if(flag) list.add(new NodeBo(GoodsBo.ITEM_TYPE_BRAND, "brand" + bIndex, "0", cartBo));
                if (cartBo.getSkuList() == null) {
                    bIndex++;
                    continue;
                }
                for (SKUBo skuBo : cartBo.getSkuList()) {
                    list.add(new NodeBo(GoodsBo.ITEM_TYPE_GOODS, skuBo.getSkuId() + "", "brand" + bIndex, skuBo));
                }
                bIndex++;
            }
        }

        if (skuList != null && skuList.size() > 0) {
            list.add(new NodeBo(GoodsBo.ITEM_TYPE_INVALID_HEADER, "invalidHeader", "0"));
            for (SKUBo skuBo : skuList) {
                list.add(new NodeBo(GoodsBo.ITEM_TYPE_INVALID_GOODS, skuBo.getSkuId() + "", "invalidHeader", skuBo));
            }
        }

        return list;

    }

    /**
     * Collects checked nodes of item type 1001 that hold an SKUBo into a JSON array of skuId/num
     * string pairs. Both a null list and a list with no matching node return null, never an empty
     * array.
     */
    public String convert2SkuJson(ArrayList<NodeBo<String, Object>> list) {
        ArrayList<Map<String, String>> skuList = new ArrayList<>();

        if (list == null) {
            return null;
        }

        for (NodeBo<String, Object> nodeBo : list) {
            if (nodeBo.getItemType() == 1001 && nodeBo.isChecked() && nodeBo.getBean() instanceof SKUBo) {
                SKUBo skuBo = (SKUBo) nodeBo.getBean();
                HashMap<String, String> map = new HashMap<>();
                map.put("skuId", skuBo.getSkuId() + "");
                map.put("num", skuBo.getNum() + "");
                skuList.add(map);
            }
        }

        if (skuList.isEmpty()) {
            return null;
        }

        return GsonUtils.getInstance().toJson2(skuList);
    }

    /**
     * 失效的Bo集合
     */
    public Collection<NodeBo<String, Object>> getInvalidData(ArrayList<NodeBo<String, Object>> list) {
        // Keeps nodes of item types 1002 and 1003, the same pair isInvalidNode tests, in their
        // original order. A null input gives an empty list, not null.
        ArrayList<NodeBo<String, Object>> invalidList = new ArrayList<>();
        if(list != null){
            for (NodeBo<String, Object> node : list) {
                if (node.getItemType() == 1003 || node.getItemType() == 1002) {
                    invalidList.add(node);
                }
            }
        }

        return invalidList;
    }


    public boolean isInvalidNode(int itemType) {
        return itemType == 1002 || itemType == 1003;
    }

    /**
     * Adds num to the stored count, so a negative num lowers it. A null num counts as 0, and the
     * event is posted even when the count does not change.
     */
    public void updateShoppingCartNum(Integer num) {
        num = (num == null ? 0 : num);
        int shoppingCartNum = SPUtils.getInstance().getInt("sp_shopping_cart_num", 0);
        SPUtils.getInstance().put("sp_shopping_cart_num", shoppingCartNum + num);
        EventBus.post("event_shopping_cart_num_changed");
    }

    /**
     * Replaces the stored count outright instead of adding to it.
     */
    public void writeShoppingCartNum(Integer num) {
        num = (num == null ? 0 : num);
        SPUtils.getInstance().put("sp_shopping_cart_num", num.intValue());
        EventBus.post("event_shopping_cart_num_changed");
    }

    public int readShoppingCartNum() {
        // Negative stored values are reported as 0.
        int num = SPUtils.getInstance().getInt("sp_shopping_cart_num");
        return num >= 0 ? num : 0;
    }

    /**
     * Counts header nodes, meaning item type 1000. Null or empty input gives 0.
     */
    public int getBrandCount(@Nullable ArrayList<NodeBo<String, Object>> dataList) {
        int num = 0;
        if (dataList == null || dataList.isEmpty()) {
            return num;
        }

        for (NodeBo<String, Object> bo : dataList) {
            if (bo.getItemType() == 1000) {
                num ++;
            }
        }

        return num;
    }

    public ArrayList<NodeBo<String, Object>> convert2NodeList(CrowdFundingBo crowdFundingBo) {
        ArrayList list = new ArrayList();
        ShoppingCartBo shoppingCartBo = new ShoppingCartBo();
        // Integer.valueOf throws NumberFormatException for a non-numeric brand id, and nothing
        // here catches it.
        shoppingCartBo.setBrandId(Integer.valueOf(crowdFundingBo.getBrandId()));
        shoppingCartBo.setBrandName(crowdFundingBo.getBrandName());
        shoppingCartBo.setLogoUrl(crowdFundingBo.getBrandLogo());
        // The single header uses key "brand0", and the crowd-funding node below it is keyed by its
        // crowd-funding id.
        list.add(new NodeBo(GoodsBo.ITEM_TYPE_BRAND, "brand0", "0", shoppingCartBo));
        list.add(new NodeBo(GoodsBo.ITEM_TYPE_CROW_FUNDING, crowdFundingBo.getCrowdFundingId(), "brand0", crowdFundingBo));
        return list;
    }
}
