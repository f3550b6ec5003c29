package com.mirovik.qihang.wenbo.pojo.no;

/**
 * Number of goods in the shopping cart on the server.
 */
public class ShoppingCartAmountNo extends BaseNo {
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
