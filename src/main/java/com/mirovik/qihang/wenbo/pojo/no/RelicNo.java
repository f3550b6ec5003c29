package com.mirovik.qihang.wenbo.pojo.no;

public class RelicNo extends BaseNo {
}
