package com.mirovik.qihang.wenbo.pojo.bo;

/*
 * 朝代
 */
public class DynastyBo {
    /**
     * Both fields are public with no defaults, so either may be null.
     */
    public String text;//朝代文字
    public String value;//朝代key
}
