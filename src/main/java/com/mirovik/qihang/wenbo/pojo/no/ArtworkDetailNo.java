package com.mirovik.qihang.wenbo.pojo.no;

public class ArtworkDetailNo extends BaseNo {
}
