package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * The metaJson of an order message: status is a MessageStatusType value.
 */
public class MessageStatusBo {
    private int status;

    public int getStatus() {
        return status;
    }
}
