/*
 * Empty class: no fields, no methods and no superclass besides Object.
 */
package com.mirovik.qihang.wenbo.pojo.po;

public class User {
}
