/*
 * Holds a totalPoint value and a list of KeyIntValueItemBo entries in an inner Data object next to
 * the BaseNo fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo;

import java.util.List;

public class QueryMyPointListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * Not summed from list: it holds whatever was set, 0 by default, so it can disagree with
         * the entries.
         */
        private int totalPoint;
        private List<KeyIntValueItemBo> list;

        public int getTotalPoint() {
            return totalPoint;
        }

        public List<KeyIntValueItemBo> getList() {
            return list;
        }

        public void setTotalPoint(int totalPoint) {
            this.totalPoint = totalPoint;
        }

        public void setList(List<KeyIntValueItemBo> list) {
            this.list = list;
        }

        /**
         * Prints both fields, with a null list shown as list=null.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "totalPoint=" + totalPoint +
                    ", list=" + list +
                    '}';
        }
    }

}
