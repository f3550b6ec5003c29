/*
 * String key names for chat settings such as port, host name, token, goods and brand id.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

public class Const {

    public static final String PORT = "port";
    public static final String HOST_NAME = "host_name";
    public static final String TOKEN = "token";
    public static final String GOODS = "goods";
    public static final String SOCS = "socs";
    public static final String BRAND_ID = "brandId";

}
