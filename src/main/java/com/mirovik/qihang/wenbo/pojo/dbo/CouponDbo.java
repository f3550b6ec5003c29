/*
 * Orders coupons by their validity value into a flat list with status and item type set, through
 * one shared instance. sortCouponListByDate hands the list to groupByDate, which adds each coupon
 * to mCouponMap under its validity. sortCouponList then walks the keys in ascending order. Because
 * mCouponMap persists across calls, coupons from earlier calls stay in the output until
 * resetGoodsMap clears the map.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo;
import com.mirovik.qihang.wenbo.pojo.bo.CouponType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class CouponDbo {
    /**
     * Keys ascend in natural Integer order; an exception from compareTo makes the two keys compare
     * equal.
     */
    private TreeMap<Integer, List<CouponBo>> mCouponMap = new TreeMap<>((num, num2) -> {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{num, num2}, null, CouponDbo.changeQuickRedirect,
                true, 12102, new Class[]{Integer.class, Integer.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            return num.compareTo(num2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    });

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built on the first getInstance; the private constructor keeps this the only instance.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CouponDbo mInstance = new CouponDbo();
    }

    public static CouponDbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12097, new Class[0],
                CouponDbo.class);
        if (result.isSupported) {
            return (CouponDbo) result.result;
        }
        return Holder.mInstance;
    }

    private CouponDbo() {
    }

    /**
     * Walks the validity groups in ascending key order. The group with validity 1 is preceded by a
     * header CouponBo of type INVALID, and its coupons get INVALIDATE status. Coupons in every
     * other group get UNUSED status and no header. All real coupons get type COUPON. Example:
     * validities 0, 1, 0 for coupons A, B, C give A, C, the header, then B.
     */
    private List<CouponBo> sortCouponList(List<CouponBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12099,
                new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        TreeMap<Integer, List<CouponBo>> groupByDate = groupByDate(list);
        ArrayList<CouponBo> arrayList = new ArrayList<>();
        Set<Integer> keySet = groupByDate.keySet();
        if (keySet == null) {
            return arrayList;
        }
        for (Integer validity : keySet) {
            CouponBo couponBo = new CouponBo();
            couponBo.setValidity(validity.intValue());
            if (validity.intValue() == 1) {
                couponBo.setItemType(CouponBo.INVALID);
                arrayList.add(couponBo);
            } else {
                couponBo.setItemType(CouponBo.COUPON);
            }
            List<CouponBo> sameValidityCoupons = groupByDate.get(validity);
            if (groupByDate == null || sameValidityCoupons == null) {
                break;
            }
            for (CouponBo coupon : sameValidityCoupons) {
                if (validity.intValue() == 1) {
                    coupon.setStatus(CouponType.INVALIDATE.getValue());
                } else {
                    coupon.setStatus(CouponType.UNUSED.getValue());
                }
                coupon.setItemType(CouponBo.COUPON);
                arrayList.add(coupon);
            }
        }
        return arrayList;
    }

    /**
     * Groups by getValidity, appending each coupon to the list for its validity, and returns
     * mCouponMap itself rather than a copy. Coupons with the same validity keep their input order,
     * and a null list returns the map unchanged.
     */
    private TreeMap<Integer, List<CouponBo>> groupByDate(List<CouponBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12100,
                new Class[]{List.class}, TreeMap.class);
        if (result.isSupported) {
            return (TreeMap) result.result;
        }
        if (list == null) {
            return this.mCouponMap;
        }
        for (CouponBo couponBo : list) {
            int validity = couponBo.getValidity();
            List<CouponBo> sameValidityCoupons = this.mCouponMap.get(Integer.valueOf(validity));
            if (sameValidityCoupons == null) {
                sameValidityCoupons = new ArrayList<>();
                sameValidityCoupons.add(couponBo);
            } else {
                sameValidityCoupons.add(couponBo);
            }
            this.mCouponMap.put(Integer.valueOf(validity), sameValidityCoupons);
        }
        return this.mCouponMap;
    }

    /**
     * Clears mCouponMap, so the next sortCouponListByDate sees only its own coupons.
     */
    public void resetGoodsMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12101, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.mCouponMap != null && this.mCouponMap.size() > 0) {
            this.mCouponMap.clear();
        }
    }

    /**
     * Public entry to sortCouponList, so its output also depends on what earlier calls left in
     * mCouponMap.
     */
    public List<CouponBo> sortCouponListByDate(List<CouponBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12098,
                new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return sortCouponList(list);
    }
}
