package com.mirovik.qihang.wenbo.pojo.no;

/**
 * 返回结果的数据暂时不用
 */
public class EmptyNo extends BaseNo {

}
