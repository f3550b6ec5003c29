/*
 * Declares nothing beyond BaseNo; only BaseNo's fields come through.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class StickerNo extends BaseNo {
}
