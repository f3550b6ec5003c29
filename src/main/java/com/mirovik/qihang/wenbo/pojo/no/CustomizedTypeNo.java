/*
 * Has the same shape as the style holder: a public DataBean with one string value.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class CustomizedTypeNo extends BaseNo{

    public DataBean data;

    public static class DataBean{

        public String value;
    }
}
