/*
 * Holds a list of media on the device as a BaseNo wrapper whose Data object carries a MediaBo
 * list. Only the inner Data overrides toString, and it consults the Robust PatchProxy before
 * building its own text.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo;

import java.util.List;

/**
 * @description 本机媒体列表
 *
 */
public class MediaListNo extends BaseNo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData runs.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it needs an enclosing MediaListNo instance to be created.
     */
    public class Data {

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<MediaBo> list;

        public List<MediaBo> getList() {
            return list;
        }

        public void setList(List<MediaBo> list) {
            this.list = list;
        }

        /**
         * Overridden on Data rather than on MediaListNo, so printing the outer object falls back
         * to whatever BaseNo or Object provides.
         */
        @Override
        public String toString() {
            // If a loaded patch supports this method, its string is returned and the default text
            // below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12332, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // For an empty list this gives Data{list=[]}, and for an unset one Data{list=null}.
            return "Data{" +
                    "list=" + list +
                    '}';
        }
    }
}
