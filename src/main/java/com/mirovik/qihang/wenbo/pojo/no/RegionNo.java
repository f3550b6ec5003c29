/*
 * Holds a list of RegionBo and an int totalQuantity in an inner Data object beside the BaseNo
 * fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.RegionBo;

import java.util.List;

public class RegionNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private List<RegionBo> list;
        /**
         * Stored separately from list, so it can differ from list.size(); it reads 0 until set.
         */
        private int totalQuantity;

        public List<RegionBo> getList() {
            return list;
        }

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public void setList(List<RegionBo> list) {
            this.list = list;
        }

        public void setTotalQuantity(int totalQuantity) {
            this.totalQuantity = totalQuantity;
        }
    }
}
