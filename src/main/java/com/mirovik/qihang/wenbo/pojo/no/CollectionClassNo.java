package com.mirovik.qihang.wenbo.pojo.no;

public class CollectionClassNo extends BaseNo {
}
