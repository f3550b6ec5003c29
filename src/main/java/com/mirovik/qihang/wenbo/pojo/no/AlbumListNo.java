package com.mirovik.qihang.wenbo.pojo.no;

public class AlbumListNo extends BaseNo {
}
