/*
 * Converts saved messages between the stored WBMessage2 form and the Message2Bo form, and builds
 * list helpers on top of the two single-message converters. Stored messages keep redirectUrl as
 * JSON text. That text is parsed into a KeyIntValueItemBo on the way out and serialized back on
 * the way in, where the local time is also stamped. subList uses the Bo-to-stored converter and
 * existInECommerceMessageBoList to keep only incoming messages whose ids are not yet stored. The
 * two sort methods order either form by createTime, oldest first. Every public method first asks
 * the Robust PatchProxy whether a patch replaces it.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.blankj.utilcode.util.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo;
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo;
import com.mirovik.qihang.wenbo.pojo.po.WBMessage2;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 保存的消息转换类 Dbo
 */
public class WBMessage2Dbo {
    /**
     * Hook read by PatchProxy; when it holds a patch for a method here, that patch's result is
     * returned instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static WBMessage2Dbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12308, new Class[0], WBMessage2Dbo.class);
        // When a patch supports this call, its result bypasses the normal body; the same check
        // opens every method below.
        if (proxyResult.isSupported) {
            return (WBMessage2Dbo) proxyResult.result;
        }
        // The JVM initializes Holder once and thread-safely, on the first call that gets past the
        // patch check, so every caller shares this one instance.
        return Holder.mInstance;
    }

    /**
     * Lazy holder: the instance is built while this class is initialized, so nothing is created
     * until getInstance first needs it.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static WBMessage2Dbo mInstance = new WBMessage2Dbo();
    }

    /**
     * Private, so the instance handed out by getInstance is the only one this class creates.
     */
    private WBMessage2Dbo() {

    }

    /**
     * Parses createTime to epoch millis. A null or unparseable time gives Long.MIN_VALUE, so such
     * entries sort before all others.
     */
    private static long parseCreateTime(SimpleDateFormat format, String time) {
        try {
            return format.parse(time).getTime();
        } catch (Exception e) {
            // The trace is printed on every failed parse, and parsing runs once per comparison, so
            // one bad entry can log many times during a single sort.
            e.printStackTrace();
            return Long.MIN_VALUE;
        }
    }

    /**
     * Dbo转Bo
     */
    public Message2Bo convertECommerceMessageBo(WBMessage2 wbMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wbMessage}, this, changeQuickRedirect, false, 12310, new Class[]{WBMessage2.class}, Message2Bo.class);
        if (proxyResult.isSupported) {
            return (Message2Bo) proxyResult.result;
        }
        // A null input gives null rather than an empty Bo, so convertWBCommerceMessageList keeps
        // null entries in its output.
        if (wbMessage == null) {
            return null;
        }

        Message2Bo wbMessageBo = new Message2Bo();

        wbMessageBo.setContent(wbMessage.getContent());
        wbMessageBo.setCoverUrl(wbMessage.getCoverUrl());
        // createTime stays a string here; it is only parsed when a list is sorted.
        wbMessageBo.setCreateTime(wbMessage.getCreateTime());
        wbMessageBo.setId(wbMessage.getId());
        wbMessageBo.setMessageType(wbMessage.getMessageType());
        wbMessageBo.setRedirectType(wbMessage.getRedirectType());
        // The stored redirectUrl is JSON text; it is parsed into a KeyIntValueItemBo here, and
        // convertWBCommerceMessage writes it back with toJson2.
        wbMessageBo.setRedirectUrl(GsonUtils.getInstance().fromJson(wbMessage.getRedirectUrl(), KeyIntValueItemBo.class));
        wbMessageBo.setStatus(wbMessage.getStatus());
        wbMessageBo.setSubtitle(wbMessage.getSubtitle());
        wbMessageBo.setSysId(wbMessage.getSysId());
        wbMessageBo.setTargetType(wbMessage.getTargetType());
        wbMessageBo.setTargetUserId(wbMessage.getTargetUserId());
        wbMessageBo.setTitle(wbMessage.getTitle());
        wbMessageBo.setMetaJson(wbMessage.getMetaJson());
        wbMessageBo.setRedirectUrlMeta(wbMessage.getRedirectUrlMeta());
        return wbMessageBo;
    }

    /**
     * Bo转Dbo
     */
    public WBMessage2 convertWBCommerceMessage(Message2Bo wbMessageBo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wbMessageBo}, this, changeQuickRedirect, false, 12309, new Class[]{Message2Bo.class}, WBMessage2.class);
        if (proxyResult.isSupported) {
            return (WBMessage2) proxyResult.result;
        }
        // A null Bo gives null, not an empty stored record.
        if (wbMessageBo == null) {
            return null;
        }

        WBMessage2 wbMessage = new WBMessage2();

        wbMessage.setContent(wbMessageBo.getContent());
        wbMessage.setCoverUrl(wbMessageBo.getCoverUrl());
        wbMessage.setCreateTime(wbMessageBo.getCreateTime());
        wbMessage.setId(wbMessageBo.getId());
        // Message2Bo has no local time, so it is stamped with the current time on each conversion;
        // converting the same Bo twice may give different values.
        wbMessage.setLocalTime(TimeUtils.getNowString());
        wbMessage.setMessageType(wbMessageBo.getMessageType());
        wbMessage.setRedirectType(wbMessageBo.getRedirectType());
        // The redirect object is written back as JSON text, the same form
        // convertECommerceMessageBo reads.
        wbMessage.setRedirectUrl(GsonUtils.getInstance().toJson2(wbMessageBo.getRedirectUrl()));
        wbMessage.setStatus(wbMessageBo.getStatus());
        wbMessage.setSubtitle(wbMessageBo.getSubtitle());
        wbMessage.setSysId(wbMessageBo.getSysId());
        wbMessage.setTargetType(wbMessageBo.getTargetType());
        wbMessage.setTargetUserId(wbMessageBo.getTargetUserId());
        wbMessage.setTitle(wbMessageBo.getTitle());
        wbMessage.setMetaJson(wbMessageBo.getMetaJson());
        wbMessage.setRedirectUrlMeta(wbMessageBo.getRedirectUrlMeta());
        return wbMessage;
    }

    /**
     * 转换消息列表
     */
    public List<Message2Bo> convertWBCommerceMessageList(List<WBMessage2> result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12311, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<Message2Bo> list = new ArrayList<>();
        // A null input gives a new empty list, never null.
        if (result == null) {
            return list;
        }

        // Each element goes through convertECommerceMessageBo, so a null element stays null at the
        // same position.
        for (WBMessage2 wbMessage : result) {
            list.add(convertECommerceMessageBo(wbMessage));
        }
        return list;
    }

    /**
     * 判断给定的ECommerceMessage是否存在于给定的list中
     */
    public WBMessage2 existInECommerceMessageBoList(List<WBMessage2> result, WBMessage2 ob) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, ob}, this, changeQuickRedirect, false, 12312, new Class[]{List.class, WBMessage2.class}, WBMessage2.class);
        if (proxyResult.isSupported) {
            return (WBMessage2) proxyResult.result;
        }
        // A null or empty list, or a null ob, gives null, the same answer as not found.
        if (result != null && result.size() > 0 && ob != null) {

            for (WBMessage2 o : result) {
                // Ids are compared with equals, and the first match is returned; later entries
                // with the same id are not looked at.
                if (o.getId().equals(ob.getId())) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * 两个list去重
     */
    public LinkedList<WBMessage2> subList(List<WBMessage2> result, List<Message2Bo> obs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, obs}, this, changeQuickRedirect, false, 12313, new Class[]{List.class, List.class}, LinkedList.class);
        if (proxyResult.isSupported) {
            return (LinkedList) proxyResult.result;
        }
        LinkedList<WBMessage2> ops = new LinkedList<>();
        // If either list is null the result is empty, even when obs holds messages.
        if (result == null || obs == null) {
            return ops;
        }

        // Every incoming Bo is converted first, so each kept entry already carries a freshly
        // stamped local time.
        for (Message2Bo ob : obs) {
            ops.add(convertWBCommerceMessage(ob));
        }
        // With nothing stored, every converted message counts as new and all of them are returned.
        if (result.size() <= 0) {
            return ops;
        }

        // Example: obs ids 1, 2, 3 and stored ids 2 give ops 1, 3. Each pass removes at most one
        // ops entry per stored message. The pass runs obs.size() times, so every copy of an id
        // repeated in obs is removed.
        for (int i = 0; i < obs.size(); i++) {
            for (WBMessage2 o : result) {
                ops.remove(existInECommerceMessageBoList(ops, o));
            }
        }
        return ops;
    }

    /**
     * 根据时间排序
     */
    public List<Message2Bo> sortByDate(List<Message2Bo> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12314, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A null list gives a new empty list; otherwise the given list is sorted in place and that
        // same list is returned.
        if (list == null) {
            return new ArrayList<>();
        }
        // The comparator is raw, so Collections.sort calls the Object overload below, which casts
        // both arguments and delegates to the typed overload.
        Collections.sort(list, new Comparator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int compare(Message2Bo r1, Message2Bo r2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{r1, r2}, this, changeQuickRedirect, false, 12316, new Class[]{Message2Bo.class, Message2Bo.class}, int.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // A new formatter is built for each comparison, so no parse state is shared
                // between calls.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Ascending order: if r1 parses to 1000 ms and r2 to 2000 ms, Long.compare returns
                // -1 and r1 comes first. Collections.sort is stable, so equal times, including two
                // unparseable ones, keep their input order.
                return Long.compare(parseCreateTime(format, r1.getCreateTime()), parseCreateTime(format, r2.getCreateTime()));
            }

            @Override
            public int compare(Object obj, Object obj2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 12317, new Class[]{Object.class, Object.class}, int.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // A list element that is not a Message2Bo makes this cast throw
                // ClassCastException.
                return compare((Message2Bo) obj, (Message2Bo) obj2);
            }
        });
        return list;
    }

    /**
     * 根据时间排序
     */
    public List<WBMessage2> sortByDateFromWBMessage2(List<WBMessage2> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12315, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Same null handling and in-place, oldest-first ordering as sortByDate, applied to stored
        // WBMessage2 records.
        if (list == null) {
            return new ArrayList<>();
        }
        Collections.sort(list, new Comparator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int compare(WBMessage2 r1, WBMessage2 r2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{r1, r2}, this, changeQuickRedirect, false, 12318, new Class[]{WBMessage2.class, WBMessage2.class}, int.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Long.compare is used rather than subtracting the millis, so Long.MIN_VALUE for
                // an unparseable time cannot overflow into the wrong sign.
                return Long.compare(parseCreateTime(format, r1.getCreateTime()), parseCreateTime(format, r2.getCreateTime()));
            }

            @Override
            public int compare(Object obj, Object obj2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 12319, new Class[]{Object.class, Object.class}, int.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // A list element that is not a WBMessage2 makes this cast throw
                // ClassCastException.
                return compare((WBMessage2) obj, (WBMessage2) obj2);
            }
        });
        return list;
    }
}
