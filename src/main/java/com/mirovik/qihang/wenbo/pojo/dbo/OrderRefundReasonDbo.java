/*
 * Prepares data for after-sales and refund screens. It filters detail items down to those with
 * after-sales activity, filters the list of refund reasons by whether unconditional return is
 * supported, and joins chosen detail order ids into a comma-separated string. One lazily created
 * instance is shared by all callers.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import android.text.SpannableStringBuilder;

import com.blankj.utilcode.util.SpanUtils;
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo;
import com.mirovik.qihang.wenbo.pojo.bo.OrderServiceType;
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo;
import com.mirovik.qihang.wenbo.pojo.bo.UnconditionalReturnTypeType;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundReasonDbo {

    public static OrderRefundReasonDbo getInstance() {
        return Holder.mInstance;
    }

    private static class Holder {
        private static OrderRefundReasonDbo mInstance = new OrderRefundReasonDbo();
    }

    private OrderRefundReasonDbo() {

    }

    /**
     * Keeps items in their input order and drops those whose service was never applied for or was
     * cancelled. A null input list throws.
     */
    public List<SKUBo> getAfterSaleList(List<SKUBo> data) {
        List<SKUBo> mAfterSaleList = new ArrayList<>();
        for (SKUBo bo : data) {
            if (bo.getServiceStatus() == OrderServiceType.SERVICE_NOT_APPLY.getValue()
                    || bo.getServiceStatus() == OrderServiceType.SERVICE_CANCEL.getValue()) {
            } else {
                mAfterSaleList.add(bo);
            }
        }
        return mAfterSaleList;
    }

    /**
     * When unconditional refund is supported, the caller's own list is returned unchanged. When it
     * is not supported, entries whose dict value is "1" are dropped. Any other flag value gives an
     * empty list.
     */
    public List<DictionaryBo> sortUnconditionalReturnList(int canUnconditionalRefund, List<DictionaryBo> list) {
        List<DictionaryBo> reasons = new ArrayList<>();
        if (canUnconditionalRefund == UnconditionalReturnTypeType.SUPPORT.getValue()) {
            return list;
        } else {
            for (DictionaryBo bo : list) {
                if (!bo.getDictValue().equals("1")
                        && canUnconditionalRefund == UnconditionalReturnTypeType.NONSUPPORT
                        .getValue()) {
                    reasons.add(bo);
                }
            }
        }
        return reasons;
    }

    /**
     * Joins the detail ids of the first chooseNumber items with commas, so ids a, b, c with
     * chooseNumber 2 give "a,b". chooseNumber must not exceed the list size. A non-positive count
     * or an empty or null list returns an empty string.
     */
    public String getAfterSaleIdsByNumber(List<SKUBo> data, int chooseNumber) {
        SpannableStringBuilder sb = new SpanUtils().create();
        String ids = "";
        if (chooseNumber > 0 && data != null && data.size() > 0) {
            for (int index = 0; index < chooseNumber; index++) {
                if (index == chooseNumber - 1) {
                    ids = data.get(index).getDetailOrderId();
                    sb.append(ids);
                } else {
                    ids = data.get(index).getDetailOrderId();
                    sb.append(ids);
                    sb.append(",");
                }
            }
            ids = sb.toString();
        }
        return ids;
    }


}
