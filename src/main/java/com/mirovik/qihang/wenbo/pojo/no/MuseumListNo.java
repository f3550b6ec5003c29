/*
 * Holds a page of museums (venues) as a BaseNo wrapper whose Data object carries the MuseumBo
 * list, a list of Integer type codes, the current mode string, roaming points, the venue total,
 * and two flags. The flags have different defaults: isFirstPage starts false and isEnableClick
 * starts true. All values move through plain accessors with no checks.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.MuseumBo;

import java.util.List;

public class MuseumListNo extends BaseNo {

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

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Boxed Integer entries, so an element can be null, and unboxing one into an int would
         * throw a NullPointerException.
         */
        private List<Integer> customizedTypeList;
        private List<MuseumBo> list;
        /**
         * 当前模式
         */
        private String mode;
        /**
         * 漫游积分
         */
        private int pointTotal;
        /**
         * 场馆总数
         */
        private int total;
        /**
         * Defaults to false until setFirstPage(true) is called.
         */
        private boolean isFirstPage;
        /**
         * 场馆是否可解锁
         */
        private boolean isEnableClick = true;


        /**
         * Returns the stored list itself, so edits by the caller change this Data.
         */
        public List<Integer> getCustomizedTypeList() {
            return customizedTypeList;
        }

        public List<MuseumBo> getList() {
            return list;
        }

        public String getMode() {
            return mode;
        }

        public int getPointTotal() {
            return pointTotal;
        }

        public int getTotal() {
            return total;
        }

        /**
         * The field initializer makes this true, so venues count as unlockable until
         * setEnableClick(false) is called.
         */
        public boolean isEnableClick() {
            return isEnableClick;
        }

        public boolean isFirstPage() {
            return isFirstPage;
        }
        public void setCustomizedTypeList(List<Integer> customizedTypeList) {
            this.customizedTypeList = customizedTypeList;
        }
        /**
         * The boolean setters drop the is prefix (setEnableClick, setFirstPage) while the getters
         * keep it, the JavaBean naming for boolean properties.
         */
        public void setEnableClick(boolean enableClick) {
            isEnableClick = enableClick;
        }
        public void setFirstPage(boolean firstPage) {
            isFirstPage = firstPage;
        }
        public void setList(List<MuseumBo> list) {
            this.list = list;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Stores the points total as given; no range is enforced, so a negative value is kept as
         * is.
         */
        public void setPointTotal(int pointTotal) {
            this.pointTotal = pointTotal;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
