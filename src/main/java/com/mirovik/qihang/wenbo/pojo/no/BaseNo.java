/*
 * Holds the return code and message that the reply types here extend. Check the code before
 * reading a subclass's data.
 */
package com.mirovik.qihang.wenbo.pojo.no;

/**
 * 接口返回结果的公共部分：returnCode 为 0 表示成功，returnMessage 为提示信息
 */
public class BaseNo {

    /**
     * An int defaults to 0, the same value as success, so a reply without this field reads as
     * successful.
     */
    private int returnCode;

    private String returnMessage;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
