/*
 * Wraps one RefreshCaptchaCodeBo as data next to the BaseNo fields; toString prints it through
 * that object's own toString, or as null when unset.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.RefreshCaptchaCodeBo;

public class RefreshCaptchaCodeNo extends BaseNo {
    private RefreshCaptchaCodeBo data;

    public RefreshCaptchaCodeBo getData() {
        return data;
    }

    public void setData(RefreshCaptchaCodeBo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RefreshCaptchaCodeNo{" +
                "data=" + data +
                '}';
    }
}
