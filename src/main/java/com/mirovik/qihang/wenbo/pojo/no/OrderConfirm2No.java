/*
 * Groups an address, order config, invoice, logistics fee, crowdfunding details and a total price
 * into one inner Data object under the BaseNo fields. Each accessor only reads or writes one
 * field, and nothing here checks or combines the values.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.google.gson.annotations.SerializedName;
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo;
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo;
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo;
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsFeeBo;
import com.mirovik.qihang.wenbo.pojo.bo.OrderConfigBo;

public class OrderConfirm2No extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so constructing it outside this class takes an enclosing instance,
     * as in outer.new Data().
     */
    public class Data {
        private AddressBo address;
        private OrderConfigBo orderCfg;
        private InvoiceBo invoice;
        private LogisticsFeeBo logisticsFee;
        /**
         * Gson reads and writes this field under the lowercase JSON key crowdfunding instead of
         * the Java name crowdFunding, so renaming the field alone keeps the JSON mapping intact.
         */
        @SerializedName("crowdfunding")
        private CrowdFundingBo crowdFunding;
        /**
         * Kept as its own value rather than summed from the other parts; it is a long and reads 0
         * until set.
         */
        private long totalPrice;

        public AddressBo getAddress() {
            return address;
        }

        public OrderConfigBo getOrderCfg() {
            return orderCfg;
        }

        public InvoiceBo getInvoice() {
            return invoice;
        }

        public LogisticsFeeBo getLogisticsFee() {
            return logisticsFee;
        }

        public CrowdFundingBo getCrowdFunding() {
            return crowdFunding;
        }

        public long getTotalPrice() {
            return totalPrice;
        }

        public void setAddress(AddressBo address) {
            this.address = address;
        }

        public void setOrderCfg(OrderConfigBo orderCfg) {
            this.orderCfg = orderCfg;
        }

        public void setInvoice(InvoiceBo invoice) {
            this.invoice = invoice;
        }

        public void setLogisticsFee(LogisticsFeeBo logisticsFee) {
            this.logisticsFee = logisticsFee;
        }

        public void setCrowdFunding(CrowdFundingBo crowdFunding) {
            this.crowdFunding = crowdFunding;
        }

        public void setTotalPrice(long totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
