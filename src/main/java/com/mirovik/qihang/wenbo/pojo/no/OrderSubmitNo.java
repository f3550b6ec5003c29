/*
 * Holds a pay amount and an array of strings inside an inner Data object, beside the BaseNo
 * fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class OrderSubmitNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private int payAmount;
        /**
         * The getter returns this array itself, not a copy, so writes into it change this object.
         */
        private String[] list;

        public int getPayAmount() {
            return payAmount;
        }

        public String[] getList() {
            return list;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setList(String[] list) {
            this.list = list;
        }
    }
}
