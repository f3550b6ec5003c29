package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * Requirements of a customization order.
 */
public class CustomRequirementBo {
}
