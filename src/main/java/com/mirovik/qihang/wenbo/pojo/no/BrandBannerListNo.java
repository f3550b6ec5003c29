/*
 * Adds nothing to BaseNo, so a reply read into it keeps only BaseNo's fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class BrandBannerListNo extends BaseNo {
}
