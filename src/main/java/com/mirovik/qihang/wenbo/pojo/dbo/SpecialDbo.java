/*
 * Keeps a date-keyed goods map ordered newest first, and turns special lists into flat node lists
 * where each node is a child of "0" keyed by its 1-based position.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.GoodsWithViewBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class SpecialDbo {

    private SpecialDbo() {

    }

    /**
     * Keys are "yyyy-MM-dd" strings. Because the comparator returns 0 when parsing fails, the
     * TreeMap treats such a key as equal to the key it is compared with, so a put can replace that
     * existing entry.
     */
    private TreeMap<String, List<GoodsWithViewBo>> mGoodsMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            //按日期倒序排列，日期大的排在前面，解析失败时视为相等
            Date dt1;
            Date dt2;
            try {
                // A new formatter is built on every comparison, so no SimpleDateFormat instance is
                // shared between calls.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                dt1 = df.parse(a);
                dt2 = df.parse(b);

                return dt2.compareTo(dt1);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return 0;
        }
    });

    private static class Holder {
        private static SpecialDbo mInstance = new SpecialDbo();
    }

    public static SpecialDbo getInstance() {
        return Holder.mInstance;
    }

    /**
     * Returns null for null input and a new empty list for empty input. Otherwise it builds item
     * type 1012 nodes keyed 1, 2, 3 and so on.
     */
    public ArrayList<NodeBo<String, Object>> convertSeriesSpecialNodeList(List<SpecialBo> specialList) {
        ArrayList list = new ArrayList();
        if (specialList == null) {
            return null;
        }

        if (specialList.size() <= 0) {
            return list;
        }

        int i = 1;

        for (SpecialBo bo : specialList) {
            list.add(new NodeBo(1012, i, "0", bo));
            ++i;
        }

        return list;
    }

    /**
     * Works like the series version, but with item type 1018.
     */
    public ArrayList<NodeBo<String, Object>> convertSearchSeriesSpecialNodeList(List<SpecialBo> specialList) {
        ArrayList list = new ArrayList();
        if (specialList == null) {
            return null;
        }

        if (specialList.size() <= 0) {
            return list;
        }

        int i = 1;

        for (SpecialBo bo : specialList) {
            list.add(new NodeBo(1018, i, "0", bo));
            ++i;
        }

        return list;
    }
}
