/*
 * Holds the coupons at data.list; both the wrapper and the list stay null unless deserialization
 * sets them, so callers check both levels.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CouponBo;
import java.util.List;

/**
 * A page of coupons.
 */
public class CouponListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<CouponBo> list;

        public List<CouponBo> getList() {
            return list;
        }
    }
}
