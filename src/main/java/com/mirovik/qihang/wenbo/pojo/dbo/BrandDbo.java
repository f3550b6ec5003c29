/*
 * Parses a JSON array string into a list of GoodsContentBo rich-content entries, using a shared
 * single instance. The method first defers to PatchProxy.proxy when that result is supported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsContentBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 品牌相关数据处理
 * </pre>
 */
public class BrandDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the Holder instance, which is created once, when Holder is first accessed.
     */
    public static BrandDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12073,
                new Class[0], BrandDbo.class);
        if (proxyResult.isSupported) {
            return (BrandDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    private BrandDbo() {
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static BrandDbo mInstance = new BrandDbo();
    }

    /**
     * json 数据转换为richContentBo
     *
     * @param src json 数据
     * @return ArrayList<GoodsContentBo>
     */
    public ArrayList<GoodsContentBo> json2RichContentList(String src) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 12074,
                new Class[]{String.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<GoodsContentBo> mCustomList = null;
        try {
            // The anonymous TypeToken subclass keeps the generic element type at run time. A plain
            // ArrayList.class could not carry it because of erasure.
            Type listType = new TypeToken<ArrayList<GoodsContentBo>>() {
            }.getType();
            // Any exception during parsing, such as malformed JSON, is swallowed and leaves the
            // result null, so callers must handle a null list.
            mCustomList = (ArrayList<GoodsContentBo>) GsonUtils.getInstance().fromJson(src, listType);
        } catch (Exception ignored) {

        }
        return mCustomList;
    }


}
