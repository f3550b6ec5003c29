/*
 * Wraps a list of PlazaCategoryBo in an inner Data object, with toString on both levels so that
 * printing the outer object shows the list contents.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo;

import java.util.List;

public class PlazaCategoryNo  extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PlazaCategoryNo{" +
                "data=" + data +
                '}';
    }

    public class Data {
        private List<PlazaCategoryBo> list;

        public List<PlazaCategoryBo> getList() {
            return list;
        }

        public void setList(List<PlazaCategoryBo> list) {
            this.list = list;
        }

        /**
         * An unset list prints as list=null; otherwise the text comes from the list's own
         * toString.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "list=" + list +
                    '}';
        }
    }
}
