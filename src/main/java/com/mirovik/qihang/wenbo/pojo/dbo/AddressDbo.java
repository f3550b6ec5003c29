/*
 * Keeps one shared instance that reorders an address list so the item flagged as default comes
 * first and the others keep their original order. Each method first calls PatchProxy.proxy and
 * runs its own body only when that result is not supported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 处理与Address相关的接口
 * </pre>
 */
public class AddressDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the Holder instance, which the JVM creates once, when Holder is first accessed.
     */
    public static AddressDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12030,
                new Class[0], AddressDbo.class);
        if (proxyResult.isSupported) {
            return (AddressDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    private AddressDbo() {
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static AddressDbo mInstance = new AddressDbo();
    }

    /**
     * 地址管理 页面 排序地址列表
     */
    public List<AddressBo> sortAddressList(List<AddressBo> src) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 12031,
                new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ArrayList<AddressBo> result = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (src == null) {
            return result;
        }
        if (src.size() <= 0) {
            return result;
        }
        // Index 0 is held for the default address. Each item with getIsDefault() of 1 or more
        // overwrites that slot, so if several items qualify only the last is kept. Example: [A(0),
        // B(1), C(0)] goes [null] → [null, A] → [B, A] → [B, A, C].
        result.add(null);
        for (int i = 0; i < src.size(); i++) {
            if (src.get(i).getIsDefault() >= 1) {
                result.set(0, src.get(i));
            } else {
                result.add(src.get(i));
            }
        }
        // No default was found, so the placeholder is removed and the rest keep their order.
        if (result.get(0) == null) {
            result.remove(0);
        }
        return result;
    }

}
