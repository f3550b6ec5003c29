package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * One entry of a goods' specification JSON.
 */
public class GoodsParameterBo {
}
