/*
 * Reads the order's LogisticsBo from data.logistics; no setter exists, so both getters return null
 * until a deserializer assigns the fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.LogisticsBo;

/**
 * The logistics of an order.
 */
public class LogisticsNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private LogisticsBo logistics;

        public LogisticsBo getLogistics() {
            return logistics;
        }
    }
}
