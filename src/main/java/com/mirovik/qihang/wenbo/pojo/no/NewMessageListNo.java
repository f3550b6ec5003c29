/*
 * Holds a list of LiteMessageBo items inside an inner Data object, next to the fields inherited
 * from BaseNo, and prints both levels through toString.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.LiteMessageBo;

import java.util.List;

public class NewMessageListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetNewMessageListNo{" +
                "data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so code outside needs an existing NewMessageListNo to build one
     * with outer.new Data().
     */
    public class Data {
        private List<LiteMessageBo> list;

        public List<LiteMessageBo> getList() {
            return list;
        }

        public void setList(List<LiteMessageBo> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "list=" + list +
                    '}';
        }
    }
}
