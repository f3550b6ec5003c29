package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * 用户背景图
 */
public class UserBackgroundBo {
}
