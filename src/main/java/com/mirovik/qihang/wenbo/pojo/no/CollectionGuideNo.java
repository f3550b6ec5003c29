/*
 * Carries the collection guide response: Data holds three BannerBo ArrayLists named category,
 * historyRiver and source, and the outer class adds five public int codes for item kinds.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;

import java.util.ArrayList;

public class CollectionGuideNo extends BaseNo {
    /**
     * Five consecutive codes from 9000 to 9004; each must stay distinct from the others so that a
     * switch on them can tell banner, category, source, title and divider apart.
     */
    public static final int ITEM_TYPE_BANNER = 9000;
    public static final int ITEM_TYPE_CATEGORY = 9001;
    public static final int ITEM_TYPE_SOURCE = 9002;
    public static final int ITEM_TYPE_TITLE = 9003;
    public static final int ITEM_TYPE_DIVIDER = 9004;
    public static ChangeQuickRedirect changeQuickRedirect;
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
         * Declared as ArrayList rather than List, so any value passed to the setters must itself
         * be an ArrayList.
         */
        private ArrayList<BannerBo> category;
        private ArrayList<BannerBo> historyRiver;
        private ArrayList<BannerBo> source;

        public ArrayList<BannerBo> getCategory() {
            return category;
        }

        public ArrayList<BannerBo> getHistoryRiver() {
            return historyRiver;
        }

        public ArrayList<BannerBo> getSource() {
            return source;
        }

        public void setCategory(ArrayList<BannerBo> category) {
            this.category = category;
        }

        public void setHistoryRiver(ArrayList<BannerBo> historyRiver) {
            this.historyRiver = historyRiver;
        }

        public void setSource(ArrayList<BannerBo> source) {
            this.source = source;
        }
    }
}
