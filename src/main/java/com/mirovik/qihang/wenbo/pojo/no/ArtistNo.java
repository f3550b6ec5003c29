package com.mirovik.qihang.wenbo.pojo.no;

public class ArtistNo extends BaseNo {
}
