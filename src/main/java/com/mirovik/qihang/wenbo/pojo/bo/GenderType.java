/*
 * Maps gender codes -1, 0 and 1 to their labels and back. Each lookup scans values() in
 * declaration order and returns the first match, or null if nothing matches. A registered patch
 * gets the first chance to answer.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum GenderType {

  NOT_SET(-1, "未设置"), FEMALE(0, "女"), MALE(1, "男");

  public static ChangeQuickRedirect changeQuickRedirect;
  private int value;
  private String operate;

  GenderType(int value, String operate) {
    this.value = value;
    this.operate = operate;
  }

  /**
   * Example: 0 returns FEMALE's label, while 2 matches no constant and returns null, so callers
   * must handle null.
   */
  public static String getNameByValue(int value) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11831,
        new Class[]{int.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    GenderType[] types = GenderType.values();
    for (GenderType type : types) {
      if (value == type.value) {
        return type.operate;
      }
    }
    return null;
  }

  /**
   * Matches on the exact label through TextUtils.equals, which accepts a null argument. Since no
   * label is null, a null or unknown string returns null.
   */
  public static GenderType getTypeByName(String value) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 11829,
        new Class[]{String.class}, GenderType.class);
    if (result.isSupported) {
      return (GenderType) result.result;
    }
    GenderType[] types = GenderType.values();
    for (GenderType type : types) {
      if (TextUtils.equals(value, type.operate)) {
        return type;
      }
    }
    return null;
  }

  /**
   * Same scan as getNameByValue, but it returns the constant itself; -1 gives NOT_SET rather than
   * null.
   */
  public static GenderType getTypeByValue(int value) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 11830,
        new Class[]{int.class}, GenderType.class);
    if (result.isSupported) {
      return (GenderType) result.result;
    }
    GenderType[] types = GenderType.values();
    for (GenderType type : types) {
      if (value == type.value) {
        return type;
      }
    }
    return null;
  }

  public String getOperate() {
    return operate;
  }

  public int getValue() {
    return value;
  }
}
