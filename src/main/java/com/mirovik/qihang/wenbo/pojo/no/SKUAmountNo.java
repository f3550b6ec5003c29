/*
 * Adds no members, so a reply read into it keeps only BaseNo's fields.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class SKUAmountNo extends BaseNo {
}
