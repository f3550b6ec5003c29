/*
 * Holds brand names plus per-brand model lists, each model having an id and a display text.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

public class PhoneStyleBo {

    public List<String> brands;
    // 与 brands 按下标对应的机型列表
    public List<List<TypesBean>> types;

    public static class TypesBean {
        public String id;
        public String text;
    }
}
