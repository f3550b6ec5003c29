/*
 * Prepares comment objects for display in place. Each Comment3Bo gets an item type according to
 * whether its picture field parses to any images, and its vote value is divided by ten. The class
 * is reached through one shared instance, and convertVoteValue first defers to PatchProxy.proxy
 * when that call reports isSupported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.Comment3Bo;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class Comment3Dbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static Comment3Dbo mInstance = new Comment3Dbo();
    }

    public static Comment3Dbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12095, new Class[0],
                Comment3Dbo.class);
        if (result.isSupported) {
            return (Comment3Dbo) result.result;
        }
        return Holder.mInstance;
    }

    private Comment3Dbo() {
    }

    @Nullable
    public List<Comment3Bo> convertVoteValue(@Nullable List<Comment3Bo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12096,
                new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (list == null) {
            return null;
        }
        for (Comment3Bo comment3Bo : list) {
            // Only the count of parsed images matters: a null result or none gives type 1000, one
            // or more gives 10001.
            List json2ImageBoList = MediaDbo.getInstance().json2ImageBoList(comment3Bo.getPicUrls());
            if (json2ImageBoList == null || json2ImageBoList.size() <= 0) {
                comment3Bo.setItemType(1000);
            } else {
                comment3Bo.setItemType(10001);
            }
            comment3Bo.setVoteValue(comment3Bo.getVoteValue() / 10);
        }
        return list;
    }
}
