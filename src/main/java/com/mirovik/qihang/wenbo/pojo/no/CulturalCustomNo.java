/*
 * Public-field payload holding an int id and an extendData string.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class CulturalCustomNo extends BaseNo {

    public DataBean data;

    public static class DataBean {
        public int id;
        public String extendData;
    }
}
