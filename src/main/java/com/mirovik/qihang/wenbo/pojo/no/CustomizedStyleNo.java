/*
 * Carries one string value inside a public DataBean.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class CustomizedStyleNo extends BaseNo{

    public DataBean data;

    public static class DataBean{

        public String value;
    }
}
