package com.mirovik.qihang.wenbo.pojo.no;

public class MaterialNo extends BaseNo {
}
