/*
 * Wraps a paged document listing: Data pairs an int total with a List of DocumentBo, and the outer
 * class only stores that Data. Data.toString first offers the call to PatchProxy through its
 * static changeQuickRedirect and returns the proxied string when isSupported is true; otherwise it
 * prints documentList and then total.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.DocumentBo;

import java.util.List;

public class UserDocumentListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setData, so getData().getDocumentList() throws NullPointerException on a fresh
     * instance.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set separately from documentList, so it need not match the list's size.
         */
        private int total;
        private List<DocumentBo> documentList;

        public List<DocumentBo> getDocumentList() {
            return documentList;
        }

        public int getTotal() {
            return total;
        }

        public void setDocumentList(List<DocumentBo> documentList) {
            this.documentList = documentList;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12356,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // An unset documentList prints as null rather than throwing.
            return "Data{" +
                    "documentList=" + documentList +
                    ", total=" + total +
                    '}';
        }
    }
}
