/*
 * Carries the options for requesting an SMS code: an action type and captcha URL and code fields.
 * toString renders all three for logging.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class SendSMSCodeBo {

    /**
     * Written out explicitly but identical to the int default, so an unset action type is 0.
     */
    private int    actionType  = 0;
    private String captchaUrl;
    private String captchaCode;

    public int getActionType() {
        return actionType;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    /**
     * String fields are wrapped in single quotes, so a null captcha prints as 'null' and an empty
     * one as ''.
     */
    @Override
    public String toString() {
        return "SendSMSCodeBo{" +
                "actionType=" + actionType +
                ", captchaUrl='" + captchaUrl + '\'' +
                ", captchaCode='" + captchaCode + '\'' +
                '}';
    }
}
