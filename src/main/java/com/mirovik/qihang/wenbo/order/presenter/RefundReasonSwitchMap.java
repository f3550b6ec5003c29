/*
 * Maps each RefundReasonType ordinal to a branch number, 1 for RETURN_REASON_TYPE and 2 for
 * ONLY_REFUND_TYPE, so a switch can look a constant up by its ordinal; any other constant keeps
 * the array default of 0.
 */
package com.mirovik.qihang.wenbo.order.presenter;

import com.mirovik.qihang.wenbo.pojo.bo.RefundReasonType;

/**
 * RefundReasonType 序号到分支编号的映射
 */
public final class RefundReasonSwitchMap {
    public static final int[] $SwitchMap$com$sdo$qihang$wenbo$pojo$bo$RefundReasonType = new int[RefundReasonType.values().length];

    static {
        $SwitchMap$com$sdo$qihang$wenbo$pojo$bo$RefundReasonType[RefundReasonType.RETURN_REASON_TYPE.ordinal()] = 1;
        $SwitchMap$com$sdo$qihang$wenbo$pojo$bo$RefundReasonType[RefundReasonType.ONLY_REFUND_TYPE.ordinal()] = 2;
    }
}
