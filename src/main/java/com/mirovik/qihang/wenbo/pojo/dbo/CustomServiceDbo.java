/*
 * Converts user customization records and their messages into NodeBo lists, through a lazily
 * created singleton. Messages are grouped by their parsed creation time in mMessageMap, a TreeMap
 * held on the instance and ordered by ascending time. convertQuestionNodeList clears the map with
 * resetMessageMap before groupByDate refills it. The map therefore holds only the latest call's
 * messages and is shared by every caller of the singleton.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.blankj.utilcode.util.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo;
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationMessageBo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CustomServiceDbo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The comparator orders keys by ascending millisecond value, so keySet iterates from the
     * oldest time first.
     */
    private TreeMap<Long, List<UserCustomizationMessageBo>> mMessageMap = new TreeMap<>((o1, o2) -> {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, null, CustomServiceDbo.changeQuickRedirect, true, 12136, new Class[]{Long.class, Long.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return new Long(o1).compareTo(new Long(o2));
    });


    private CustomServiceDbo() {

    }

    public static CustomServiceDbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12131, new Class[0], CustomServiceDbo.class);
        if (result.isSupported) {
            return (CustomServiceDbo) result.result;
        }
        return CustomServiceDbo.Holder.mInstance;
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CustomServiceDbo mInstance = new CustomServiceDbo();
    }


    /**
     * Returns null for a null list and an empty list for an empty one; otherwise adds one 1000
     * entry per record, numbered from 1 in input order.
     */
    public ArrayList<NodeBo<String, Object>> convertCustomNodeList(List<UserCustomizationBo> noBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noBo}, this, changeQuickRedirect, false, 12132, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        }
        ArrayList<NodeBo<String, Object>> nodeBoList = new ArrayList<>();
        if (noBo == null) {
            return null;
        }
        if (noBo.size() <= 0) {
            return nodeBoList;
        }

        int index = 1;
        for (UserCustomizationBo bo : noBo) {
            nodeBoList.add(new NodeBo(1000, index, "0", bo));
            index++;
        }


        return nodeBoList;
    }


    public ArrayList<NodeBo<String, Object>> convertQuestionNodeList(List<UserCustomizationMessageBo> noBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noBo}, this, changeQuickRedirect, false, 12133, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        }
        ArrayList<NodeBo<String, Object>> nodeBoList = new ArrayList<>();
        // With no messages, one placeholder message with fixed text is shown as a single 1000
        // entry.
        if (noBo == null||noBo.size()<=0) {
            UserCustomizationMessageBo bo = new UserCustomizationMessageBo();
            bo.setContent("客服将在24小时内跟您电话联系");
            nodeBoList.add(new NodeBo(1000, 1, "0", bo));
            return nodeBoList;
        }


        resetMessageMap();
        TreeMap<Long, List<UserCustomizationMessageBo>> boTreeMap = groupByDate(noBo);
        int index = 1;
        List<UserCustomizationMessageBo> bos;
        UserCustomizationMessageBo other;
        // Each distinct creation time produces a 1001 entry whose message carries that time
        // formatted back to a string, followed by its messages as 1000 entries. index advances
        // only per message, so a header shares the number of the message after it: two times
        // holding 2 and 1 messages give header 1, messages 1 and 2, header 3, message 3.
        for (Long text : boTreeMap.keySet()) {
            // Lists are read from mMessageMap, which is the same map groupByDate returned.
            bos = mMessageMap.get(text);
            other = new UserCustomizationMessageBo();
            other.setCreateTime(TimeUtils.millis2String(text));
            nodeBoList.add(new NodeBo(1001, index, "0", other));
            for (UserCustomizationMessageBo bo : bos) {
                nodeBoList.add(new NodeBo(1000, index, "0", bo));
                index++;
            }
        }


        return nodeBoList;
    }

    /**
     * Keys are the exact parsed milliseconds, so messages are grouped only when their creation
     * strings parse to the same instant, not the same calendar day.
     */
    private TreeMap<Long, List<UserCustomizationMessageBo>> groupByDate(List<UserCustomizationMessageBo> noBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noBo}, this, changeQuickRedirect, false, 12135, new Class[]{List.class}, TreeMap.class);
        if (result.isSupported) {
            return (TreeMap<Long, List<UserCustomizationMessageBo>>) result.result;
        }
        long date;
        List<UserCustomizationMessageBo> bos;
        for (UserCustomizationMessageBo item : noBo) {
            date = TimeUtils.string2Millis(item.getCreateTime());
            bos = mMessageMap.get(date);
            if (bos == null) {
                bos = new ArrayList<>();
            }
            bos.add(item);
            mMessageMap.put(date, bos);
        }

        return mMessageMap;
    }


    /**
     * Clearing is skipped when the map is already empty.
     */
    public void resetMessageMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMessageMap != null && mMessageMap.size() > 0) {
            mMessageMap.clear();
        }
    }

}
