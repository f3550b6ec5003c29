/*
 * Carries a count and a list of OfflineMsgBo entries inside an inner Data object, next to the
 * fields inherited from BaseNo.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.OfflineMsgBo;

import java.util.List;

public class OfflineMsgListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Data declares no toString, so a set Data prints in the default class-name-and-hash form,
        // and an unset one prints as null.
        return "Get{" +
                "data=" + data +
                '}';
    }

    public class Data {
        /**
         * Stored apart from the list and never derived from it, so it can differ from list.size();
         * it stays 0 until set.
         */
        private int total;
        private List<OfflineMsgBo> list;

        public List<OfflineMsgBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<OfflineMsgBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
