package com.mirovik.qihang.wenbo.pojo.no;

/**
 * Reply to a crowd-funding order: data.id is the id of the new order.
 */
public class OrderSubmit2No extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;

        public String getId() {
            return id;
        }
    }
}
