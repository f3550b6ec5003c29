/*
 * An empty type: it declares no fields, constructors or methods.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class UnreadCountBo {
}
