/*
 * Has no members beyond BaseNo, so only BaseNo's fields are read.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class CreditNo extends BaseNo {
}
