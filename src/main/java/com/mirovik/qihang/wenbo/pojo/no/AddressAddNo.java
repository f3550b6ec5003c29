package com.mirovik.qihang.wenbo.pojo.no;

/**
 * Reply of address/add and invoice/add: data.id is the id of the stored record.
 */
public class AddressAddNo extends BaseNo {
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
