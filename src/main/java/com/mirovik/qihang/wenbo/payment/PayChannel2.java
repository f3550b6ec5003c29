/*
 * Common contract for payment channels: start a bill's payment, store its order ids, and read
 * result status strings.
 */
package com.mirovik.qihang.wenbo.payment;

import com.mirovik.qihang.wenbo.pay.model.BillInfo;

public interface PayChannel2 {
    void pay(BillInfo order);

    void setOrderIds(String[] orderIds);

    //结果状态是否为成功
    boolean isSuccess(String resultStatus);

    //结果状态是否为取消
    boolean isCancelled(String resultStatus);
}
