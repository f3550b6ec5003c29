/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class ArtistHomeBo {
}
