/*
 * Collects an address, coupon, order config, product subtotal, invoice, logistics fee, cart items,
 * a freight template and a grand total in one inner Data object beside the BaseNo fields. No
 * method relates the two price fields to each other or to the product list, and each value is
 * stored exactly as given.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.AddressBo;
import com.mirovik.qihang.wenbo.pojo.bo.CouponBo;
import com.mirovik.qihang.wenbo.pojo.bo.FreightBo;
import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo;
import com.mirovik.qihang.wenbo.pojo.bo.LogisticsFeeBo;
import com.mirovik.qihang.wenbo.pojo.bo.OrderConfigBo;
import com.mirovik.qihang.wenbo.pojo.bo.ShoppingCartBo;

import java.util.ArrayList;

public class OrderConfirmNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so an instance outside this class needs an enclosing
     * OrderConfirmNo, as in outer.new Data().
     */
    public class Data {
        private AddressBo address;
        private CouponBo coupon;
        private OrderConfigBo orderCfg;
        /**
         * Both price fields, this one and totalPrice, are plain longs that start at 0; neither is
         * computed here from productList or the fees.
         */
        private long productTotalPrice;
        private InvoiceBo invoice;
        private LogisticsFeeBo logisticsFee;
        /**
         * Declared as ArrayList rather than List, so setProductList accepts only an ArrayList or a
         * subclass of it.
         */
        private ArrayList<ShoppingCartBo> productList;
        private FreightBo freightTempalte;
        private long totalPrice;

        public AddressBo getAddress() {
            return address;
        }

        public CouponBo getCoupon() {
            return coupon;
        }

        public OrderConfigBo getOrderCfg() {
            return orderCfg;
        }

        public long getProductTotalPrice() {
            return productTotalPrice;
        }

        public InvoiceBo getInvoice() {
            return invoice;
        }

        public LogisticsFeeBo getLogisticsFee() {
            return logisticsFee;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * object's contents.
         */
        public ArrayList<ShoppingCartBo> getProductList() {
            return productList;
        }

        public FreightBo getFreightTempalte() {
            return freightTempalte;
        }

        public long getTotalPrice() {
            return totalPrice;
        }

        public void setAddress(AddressBo address) {
            this.address = address;
        }

        public void setCoupon(CouponBo coupon) {
            this.coupon = coupon;
        }

        public void setOrderCfg(OrderConfigBo orderCfg) {
            this.orderCfg = orderCfg;
        }

        public void setProductTotalPrice(long productTotalPrice) {
            this.productTotalPrice = productTotalPrice;
        }

        public void setInvoice(InvoiceBo invoice) {
            this.invoice = invoice;
        }

        public void setLogisticsFee(LogisticsFeeBo logisticsFee) {
            this.logisticsFee = logisticsFee;
        }

        public void setProductList(ArrayList<ShoppingCartBo> productList) {
            this.productList = productList;
        }

        public void setFreightTempalte(FreightBo freightTempalte) {
            this.freightTempalte = freightTempalte;
        }

        public void setTotalPrice(long totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
