package com.mirovik.qihang.wenbo.pojo.no;

/**
 * Address of the chat server: data.result is the url the chat socket connects to.
 */
public class AddressNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
