/*
 * Carries two strings, outTradeId and parameter, in an inner Data object beside the BaseNo fields;
 * both stay null until set.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class PreOrderNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private String outTradeId;
        /**
         * Stored as an opaque string that nothing here parses or checks.
         */
        private String parameter;

        public String getOutTradeId() {
            return outTradeId;
        }

        public String getParameter() {
            return parameter;
        }

        public void setOutTradeId(String outTradeId) {
            this.outTradeId = outTradeId;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }
    }
}
