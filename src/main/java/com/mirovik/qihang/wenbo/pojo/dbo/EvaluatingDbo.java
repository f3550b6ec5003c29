/*
 * Prepares data for an order evaluation screen through a lazily created singleton. One method
 * turns an order's SKU lines into EvaluatingBo entries; the other joins the names of checked tags
 * into a comma-separated string.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.lfflowlayout.lib.Tag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.EvaluatingBo;
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo;
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo;

import java.util.ArrayList;
import java.util.List;

public class EvaluatingDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EvaluatingDbo() {

    }

    public static EvaluatingDbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12140, new Class[0], EvaluatingDbo.class);
        if (result.isSupported) {
            return (EvaluatingDbo) result.result;
        }
        return Holder.mInstance;
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static EvaluatingDbo mInstance = new EvaluatingDbo();
    }

    /**
     * Returns an empty list when the order or its detail list is missing. Null SKUs and SKUs whose
     * order status is 4 are left out. Every other SKU becomes an entry that copies the order-level
     * status and ids, with ids turned into strings by concatenation.
     */
    public List<EvaluatingBo> createEvaluationList(OrderBo bo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bo}, this, changeQuickRedirect, false, 12141, new Class[]{OrderBo.class}, List.class);
        if (result.isSupported) {
            return (List<EvaluatingBo>) result.result;
        }
        if (bo == null) {
            return new ArrayList<>();
        }
        if (bo.getOrderDetailList() == null) {
            return new ArrayList<>();
        }
        List<EvaluatingBo> boList = new ArrayList<>();
        EvaluatingBo evaluatingBo;
        for (SKUBo sku : bo.getOrderDetailList()) {
            if (sku != null) {
                if (sku.getOrderStatus() != 4) {
                    evaluatingBo = new EvaluatingBo();
                    evaluatingBo.setOrderStatus(bo.getOrderStatus());
                    evaluatingBo.setOrderDetailId(sku.getDetailOrderId() + "");
                    evaluatingBo.setOrderId(bo.getOrderId() + "");
                    evaluatingBo.setProductId(sku.getProductId() + "");
                    evaluatingBo.setSkuId(sku.getSkuId() + "");
                    evaluatingBo.setSkuName(sku.getSkuName() + "");
                    evaluatingBo.setGoodsBo(sku);
                    boList.add(evaluatingBo);
                }

            }
        }
        return boList;
    }

    /**
     * Returns an empty string for a null list or when no tag is checked. Checked names are joined
     * with commas in list order, so checked tags A and C out of A, B and C give "A,C".
     */
    public String createCauseParams(List<Tag> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12142, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (list == null) {
            return "";
        }
        if (list.size() == 1 && list.get(0).isChecked()) {
            return list.get(0).getName();
        }
        String result = "";
        for (Tag tag : list) {
            if (tag.isChecked()) {
                // An empty result means nothing has been appended yet, so the first checked name
                // goes in without a leading comma.
                if ("".equals(result)) {
                    result = tag.getName();
                } else {
                    result += "," + tag.getName();
                }
            }
        }
        return result;
    }
}
