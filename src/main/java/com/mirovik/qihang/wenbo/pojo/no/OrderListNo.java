/*
 * Holds a list of OrderBo, a totalCount and a nowTime string inside an inner Data object, beside
 * the BaseNo fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.OrderBo;

import java.util.List;

public class OrderListNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private List<OrderBo> list;
        /**
         * Set independently of list, so it need not equal list.size(); for example, a list of 10
         * orders can come with a totalCount of 57.
         */
        private int totalCount;
        private String nowTime;

        public List<OrderBo> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setList(List<OrderBo> list) {
            this.list = list;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }
    }
}
