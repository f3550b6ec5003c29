/*
 * Turns one share event into counter calls on CountUtils.instance, chosen by the type code and the
 * share target. Most types first call a per-type counter with id and bid, then a per-type platform
 * counter with id and a platform code. Some types make only one of these two calls, and the pairs
 * 4 and 5, 13 and 14, and 15 and 16 each share a per-type counter. The three-argument overload
 * forwards with an empty bid.
 */
package com.mirovik.qihang.wenbo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Holds only static methods; each of them first goes through PatchProxy.proxy and returns early
 * when the result reports isSupported.
 */
public class ShareStatReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 分享统计事件
     */

    public static void reportShare(SHARE_MEDIA media, String id, String type, String bid) {

        // Platform codes used throughout: QQ gives "1", WEIXIN and WEIXIN_CIRCLE both give "2",
        // and SINA gives "3"; any other SHARE_MEDIA value makes no platform call. A type with no
        // branch below, such as "9", counts nothing.
        if (PatchProxy.proxy(new Object[]{media, id, type, bid}, null, changeQuickRedirect, true, 12769, new Class[]{SHARE_MEDIA.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is counted only when id and type are both "-1"; either one alone still counts. A
        // null id or type throws NullPointerException from these equals calls.
        if (id.equals("-1") && type.equals("-1")) {
            return;
        }
        // Type "1": per-type count with bid, then the platform count.
        if (type.equals("1")) {
            CountUtils.instance.countShareType1(id, bid);
            // A null media throws NullPointerException once a switch on it is reached, after any
            // per-type count above has already run.
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType1Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType1Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType1Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType1Platform(id, "3");
                    break;
            }

        } else if (type.equals("2")) {
            // Type "2" follows the same two-step pattern as type "1", with its own counters.
            CountUtils.instance.countShareType2(id, bid);
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType2Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType2Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType2Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType2Platform(id, "3");
                    break;
            }

        } else if (type.equals("3")) {
            // Type "3" makes no per-type count, only the platform count; types "6", "8", "10",
            // "11", "21" and "22" work the same way.
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType3Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType3Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType3Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType3Platform(id, "3");
                    break;
            }

        } else if (type.equals("4")) {
            // Types "4" and "5" share countShareType4Or5 for the per-type count but keep separate
            // platform counters.
            CountUtils.instance.countShareType4Or5(id, bid);
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType4Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType4Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType4Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType4Platform(id, "3");
                    break;
            }

        } else if (type.equals("5")) {
            // Same shared per-type counter as type "4"; the platform count goes to the type 5
            // counter.
            CountUtils.instance.countShareType4Or5(id, bid);
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType5Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType5Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType5Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType5Platform(id, "3");
                    break;
            }

        } else if (type.equals("6")) {
            // Platform count only, as for type "3".
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType6Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType6Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType6Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType6Platform(id, "3");
                    break;
            }

        } else if (type.equals("7")) {
            // Type "7": per-type count with bid, then the platform count.
            CountUtils.instance.countShareType7(id, bid);
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType7Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType7Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType7Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType7Platform(id, "3");
                    break;
            }

        } else if (type.equals("8")) {
            // Platform count only.
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType8Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType8Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType8Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType8Platform(id, "3");
                    break;
            }

        } else if (type.equals("10")) {
            // Platform count only.
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType10Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType10Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType10Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType10Platform(id, "3");
                    break;

            }
        } else if (type.equals("11")) {
            // Platform count only.
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType11Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType11Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType11Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType11Platform(id, "3");
                    break;
            }

        } else if (type.equals("12")) {
            // Type "12": per-type count with bid, then the platform count.
            CountUtils.instance.countShareType12(id, bid);
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType12Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType12Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType12Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType12Platform(id, "3");
                    break;
            }

        } else if (type.equals("13")) {
            // Types "13" and "14" share this per-type counter.
            CountUtils.instance.countShareType13Or14(id, bid);
            // For this id the per-type count above stands, but the early return skips the platform
            // count.
            if ("auctionlist".equals(id)) {
                return;
            }
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType13Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType13Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType13Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType13Platform(id, "3");
                    break;
            }

        } else if (type.equals("14")) {
            // Same shared counter as type "13" but with no id exception, then the type 14 platform
            // count.
            CountUtils.instance.countShareType13Or14(id, bid);
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType14Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType14Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType14Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType14Platform(id, "3");
                    break;
            }

        } else if (type.equals("15")) {
            // Types "15" and "16" share this per-type counter.
            CountUtils.instance.countShareType15Or16(id, bid);
            // As with type "13", this id stops after the per-type count and gets no platform
            // count.
            if ("artworkcustomlist".equals(id)) {
                return;
            }
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType15Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType15Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType15Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType15Platform(id, "3");
                    break;
            }
        } else if (type.equals("16")) {
            // Shared counter as for type "15", then the type 16 platform count for every id.
            CountUtils.instance.countShareType15Or16(id, bid);
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType16Platform(id, "1");
                    break;
                case WEIXIN:
                    CountUtils.instance.countShareType16Platform(id, "2");
                    break;
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType16Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType16Platform(id, "3");
                    break;
            }
        } else if (type.equals("17")) {
            // Types "17" to "20" make only the per-type count with bid; media is never read, so a
            // null media does not throw for them.
            CountUtils.instance.countShareType17(id, bid);
        } else if (type.equals("18")) {
            CountUtils.instance.countShareType18(id, bid);
        } else if (type.equals("19")) {
            CountUtils.instance.countShareType19(id, bid);
        } else if (type.equals("20")) {
            CountUtils.instance.countShareType20(id, bid);
        } else if (type.equals("21")) {
            // WEIXIN falls through to WEIXIN_CIRCLE, which gives the same "2" code as the separate
            // cases in the branches above.
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType21Platform(id, "1");
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType21Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType21Platform(id, "3");
                    break;
            }
        } else if (type.equals("22")) {
            // Platform count only, with the same fall-through for the two WEIXIN targets.
            switch (media) {
                case QQ:
                    CountUtils.instance.countShareType22Platform(id, "1");
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    CountUtils.instance.countShareType22Platform(id, "2");
                    break;
                case SINA:
                    CountUtils.instance.countShareType22Platform(id, "3");
                    break;
            }
        } else if (type.equals("23")) {
            // Types "23" and "24" make only the per-type count, like "17" to "20".
            CountUtils.instance.countShareType23(id, bid);
        } else if (type.equals("24")) {
            CountUtils.instance.countShareType24(id, bid);
        }
    }


    /**
     * Forwards with bid set to "", so per-type counters receive that value; the platform counters
     * never take a bid.
     */
    public static void reportShare(SHARE_MEDIA media, String id, String type) {
        if (PatchProxy.proxy(new Object[]{media, id, type}, null, changeQuickRedirect, true, 12770, new Class[]{SHARE_MEDIA.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        reportShare(media, id, type, "");
    }



}
