package com.mirovik.qihang.wenbo.pojo.no;

/**
 * Dictionary groups of a collection filter, read like the complaint types (data.data).
 */
public class CollectionClassNo extends ComplaintTypeNo {
}
