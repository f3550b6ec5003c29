/*
 * Reads the RefundBo from data.data; both levels stay null unless a deserializer fills them, so
 * callers check getData first.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.RefundBo;

/**
 * Progress of a refund or exchange.
 */
public class RefundProgressNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private RefundBo data;

        public RefundBo getData() {
            return data;
        }
    }
}
