/*
 * A reply type that adds no fields to BaseNo's return code and message.
 */
package com.mirovik.qihang.wenbo.pojo.no;

public class AddressInfoNo extends BaseNo {
}
