/*
 * Nests three levels: OrderCountNo holds a Data with an id, a num and a Statistic, and the
 * Statistic holds four int counters. Every counter is a primitive int that reads 0 until its
 * setter runs; only the two object references can be null.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class OrderCountNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private int id;
        private int num;
        /**
         * Named data like the outer field, so reaching the counters takes getData().getData().
         */
        private Statistic data;

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public Statistic getData() {
            return data;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setData(Statistic data) {
            this.data = data;
        }
    }

    /**
     * Also a non-static inner class of OrderCountNo rather than of Data, so it is created from an
     * OrderCountNo instance, as in outer.new Statistic().
     */
    public class Statistic {
        private int nonPaymentCount;

        public int getNonPaymentCount() {
            return nonPaymentCount;
        }

        public int getDeliveryCount() {
            return deliveryCount;
        }

        public int getReceivedCount() {
            return receivedCount;
        }

        public int getPayoffCount() {
            return payoffCount;
        }

        public void setNonPaymentCount(int nonPaymentCount) {
            this.nonPaymentCount = nonPaymentCount;
        }

        public void setDeliveryCount(int deliveryCount) {
            this.deliveryCount = deliveryCount;
        }

        public void setReceivedCount(int receivedCount) {
            this.receivedCount = receivedCount;
        }

        public void setPayoffCount(int payoffCount) {
            this.payoffCount = payoffCount;
        }

        /**
         * These three fields are declared after their accessors; Java allows fields to be used
         * before their declaration inside a class body, so the order has no effect.
         */
        private int deliveryCount;
        private int receivedCount;
        private int payoffCount;
    }
}
