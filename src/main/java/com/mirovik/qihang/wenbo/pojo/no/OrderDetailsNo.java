/*
 * Bundles one order's details into an inner Data object under the BaseNo fields: the OrderBo, its
 * address, invoice and freight record, and a nowTime string. The accessors only store and return
 * references, so any of the four objects may be null when absent.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.AddressBo;
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo;
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo;
import com.mirovik.qihang.wenbo.pojo.bo.OrderFreightBo;

public class OrderDetailsNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so outside code needs an enclosing instance, as in outer.new
     * Data().
     */
    public class Data {
        private OrderBo order;
        private AddressBo address;
        private InvoiceBo invoice;
        private OrderFreightBo orderFreight;
        /**
         * Kept as an unparsed String with no format enforced here, so callers must parse it
         * themselves.
         */
        private String nowTime;

        public OrderBo getOrder() {
            return order;
        }

        public AddressBo getAddress() {
            return address;
        }

        public InvoiceBo getInvoice() {
            return invoice;
        }

        public OrderFreightBo getOrderFreight() {
            return orderFreight;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setOrder(OrderBo order) {
            this.order = order;
        }

        public void setAddress(AddressBo address) {
            this.address = address;
        }

        public void setInvoice(InvoiceBo invoice) {
            this.invoice = invoice;
        }

        public void setOrderFreight(OrderFreightBo orderFreight) {
            this.orderFreight = orderFreight;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }
    }

}
