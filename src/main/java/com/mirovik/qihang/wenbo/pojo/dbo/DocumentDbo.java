/*
 * Assigns display type codes to DocumentBo lists in place, through a lazily created singleton. One
 * method forces a given type on every item; the other derives the type from the document type and
 * picture count. Both return the same list they receive, or null for null input.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.DocumentBo;

import androidx.annotation.Nullable;

import java.util.List;

public class DocumentDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DocumentDbo() {

    }

    public static DocumentDbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12137, new Class[0], DocumentDbo.class);
        if (result.isSupported) {
            return (DocumentDbo) result.result;
        }
        return Holder.mInstance;
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static DocumentDbo mInstance = new DocumentDbo();
    }

    /**
     * Overwrites the type of every item with the given value; an empty list comes back unchanged.
     */
    @Nullable
    public List<DocumentBo> changeDocumentType(List<DocumentBo> bo, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bo, new Integer(type)}, this, changeQuickRedirect, false, 12138, new Class[]{List.class, Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (bo == null) {
            return null;
        }
        for (DocumentBo item : bo) {
            item.setType(type);
        }
        return bo;
    }

    /**
     * Document type 1 and any unlisted type map to 1003 when the master data has more than one
     * picture URL, and to 1002 otherwise. Types 21, 23 and 24 map to 1005 and 1004 the same way.
     * For example, a type 21 item with one picture gets 1004, and a type 5 item with three
     * pictures gets 1003.
     */
    @Nullable
    public List<DocumentBo> sortDocumentType(@Nullable List<DocumentBo> bos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bos}, this, changeQuickRedirect, false, 12139, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (bos == null) {
            return null;
        }

        for (DocumentBo item : bos) {
            switch (item.getDocumentType()) {
                case 1:
                    // Missing master data or a missing picture list counts as fewer than two
                    // pictures, so the single-picture code is chosen.
                    if ((item.getMasterData() != null && item.getMasterData().getPicUrls() != null && item.getMasterData().getPicUrls().size() > 1)) {
                        item.setType(1003);
                    } else {
                        item.setType(1002);
                    }
                    break;
                case 21:
                    if ((item.getMasterData() != null && item.getMasterData().getPicUrls() != null && item.getMasterData().getPicUrls().size() > 1)) {
                        item.setType(1005);
                    } else {
                        item.setType(1004);
                    }
                    break;
                case 23:
                case 24:
                    if ((item.getMasterData() != null && item.getMasterData().getPicUrls() != null && item.getMasterData().getPicUrls().size() > 1)) {
                        item.setType(1005);
                    } else {
                        item.setType(1004);
                    }
                    break;
                default:
                    if ((item.getMasterData() != null && item.getMasterData().getPicUrls() != null && item.getMasterData().getPicUrls().size() > 1)) {
                        item.setType(1003);
                    } else {
                        item.setType(1002);
                    }

                    break;
            }
        }
        return bos;
    }
}
