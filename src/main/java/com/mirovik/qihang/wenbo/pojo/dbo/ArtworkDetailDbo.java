/*
 * Wraps an artwork detail response as a one-element NodeBo list, using a single instance created
 * on demand. Its method defers to PatchProxy.proxy whenever that result is supported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.ArtworkDetailBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;

import java.util.ArrayList;

public class ArtworkDetailDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the Holder instance, which is created once, when Holder is first accessed.
     */
    public static ArtworkDetailDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12064,
                new Class[0], ArtworkDetailDbo.class);
        if (proxyResult.isSupported) {
            return (ArtworkDetailDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    private ArtworkDetailDbo() {
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ArtworkDetailDbo mInstance = new ArtworkDetailDbo();
    }

    /**
     * 将详情数据包装为节点列表
     *
     * @param data 返回的详情数据
     * @return 节点列表
     */
    public ArrayList<NodeBo<String, Object>> analysisCommentCount(ArtworkDetailBo data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12065,
                new Class[]{ArtworkDetailBo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }

        // The list always holds exactly one node with code 1005 carrying data unchanged, even when
        // data is null. Nothing inside data is read or counted here.
        ArrayList<NodeBo<String, Object>> mArrayList = new ArrayList<>();
        mArrayList.add(new NodeBo<>(1005,
                "", "0", data));
        return mArrayList;
    }
}
