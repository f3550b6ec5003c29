/*
 * Satisfaction ratings, each with a label. The value runs from 0 (not rated) to 5 (very satisfied)
 * and equals each constant's ordinal, so it rises with satisfaction.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

public enum EvaluationType {
  NONE(0,"未评价"),
  VERY_DISSATISFIED(1, "及其不满意"),
  DISSATISFIED(2, "不满意"),
  SO(3, "一般"),
  SATISFIED(4, "满意"),
  VERY_SATISFIED(5, "十分满意");

  public static ChangeQuickRedirect changeQuickRedirect;

  private int value;
  private String content;

  EvaluationType(int value, String content) {
    this.value = value;
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public int getValue() {
    return value;
  }
}
