package com.mirovik.qihang.wenbo.pojo.no;

/**
 * Payment state of an order: data.num is 1 once it is paid.
 */
public class OrderStatusNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
