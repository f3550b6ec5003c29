/*
 * Holds an ArrayList of UserInfoBo and a separate int total in an inner Data object under the
 * BaseNo fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

import java.util.ArrayList;

public class RecommendUserListNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private ArrayList<UserInfoBo> list;
        /**
         * Independent of list; for example, a list of 20 users may arrive with a total of 340, and
         * nothing here checks that the two agree.
         */
        private int total;

        public ArrayList<UserInfoBo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(ArrayList<UserInfoBo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "list=" + list +
                    ", total=" + total +
                    '}';
        }
    }

}
