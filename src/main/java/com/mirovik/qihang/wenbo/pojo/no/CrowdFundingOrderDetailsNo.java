/*
 * Carries one crowdfunding order's detail: Data pairs the order itself, a
 * CrowdFundingOrderDetailsBo, with a separate AddressBo.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo;
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingOrderDetailsBo;

/** 众筹订单详情No */
public class CrowdFundingOrderDetailsNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stored beside the order rather than inside it, so callers read no.getData().getAddress()
         * and no.getData().getOrder() independently; either may be null, and the setters store
         * references without copying.
         */
        private AddressBo address;
        private CrowdFundingOrderDetailsBo order;

        public AddressBo getAddress() {
            return address;
        }

        public CrowdFundingOrderDetailsBo getOrder() {
            return order;
        }

        public void setAddress(AddressBo address) {
            this.address = address;
        }

        public void setOrder(CrowdFundingOrderDetailsBo order) {
            this.order = order;
        }
    }
}
