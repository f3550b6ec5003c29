package com.mirovik.qihang.wenbo.pojo.no;

/**
 * Today's check-in: data.num is the number of check-ins.
 */
public class CheckinNo extends BaseNo {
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
