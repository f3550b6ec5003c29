/*
 * Bundles a goods detail view: Data holds the product info, a coupon list, freight data and a
 * recognition report. The outer data field is public with no accessor, while Data's four fields
 * are private with getters and setters.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo;
import com.mirovik.qihang.wenbo.pojo.bo.FreightBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.RecognitionBo;

import java.util.List;

public class GoodsNo extends BaseNo {

    /**
     * It is public and never initialized here, so callers read it directly and must expect null.
     */
    public Data data;

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 商品详情
        private GoodsBo productInfo;
        // 优惠卷
        private List<CouponBo> list;
        // 物流
        private FreightBo freight;
        // 鉴定报告
        private RecognitionBo recognitionInfo;

        public GoodsBo getProductInfo() {
            return productInfo;
        }

        /**
         * Returns the coupons despite the generic name list.
         */
        public List<CouponBo> getList() {
            return list;
        }

        public FreightBo getFreight() {
            return freight;
        }

        public RecognitionBo getRecognitionInfo() {
            return recognitionInfo;
        }

        /**
         * Setters store references as given, with no null checks.
         */
        public void setProductInfo(GoodsBo productInfo) {
            this.productInfo = productInfo;
        }

        public void setList(List<CouponBo> list) {
            this.list = list;
        }

        public void setFreight(FreightBo freight) {
            this.freight = freight;
        }

        public void setRecognitionInfo(RecognitionBo recognitionInfo) {
            this.recognitionInfo = recognitionInfo;
        }
    }

}
