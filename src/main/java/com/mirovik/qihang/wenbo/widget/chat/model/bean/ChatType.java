/*
 * Integer row types for chat records. Where a kind exists on both sides, the RIGHT_ code is the
 * LEFT_ code plus 1000, so text 1 becomes 1001. Codes in the 2000 range mark system, unknown and
 * evaluation rows.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

/** 消息类型 */
public class ChatType {

  public static final int LEFT_MSG_TXT = 1; // 聊天记录-普通文本
  public static final int LEFT_MSG_IMAGE = 2; // 聊天记录-图片
  /**
   * ChatType uses 3 for video and 5 for voice, while MessageType uses 4 and 3, so the two constant
   * sets cannot stand in for each other.
   */
  public static final int LEFT_MSG_VIDEO = 3; // 聊天记录-视频
  public static final int LEFT_MSG_VOICE = 5; // 聊天记录-语音
  public static final int LEFT_MSG_FILE = 6; // 聊天记录-文件
  public static final int LEFT_MSG_PHONE = 9; // 聊天记录-电话卡片
  public static final int LEFT_MSG_GOODS = 10; // 聊天记录-商品卡片
  public static final int LEFT_MSG_SERVICE = 11; // 聊天记录-小二文本

  public static final int RIGHT_MSG_TXT = 1001;
  public static final int RIGHT_MSG_IMAGE = 1002;
  public static final int RIGHT_MSG_VIDEO = 1003;
  public static final int RIGHT_MSG_VOICE = 1005;
  public static final int RIGHT_MSG_FILE = 1006;
  /**
   * 1011 is LEFT_MSG_SERVICE plus 1000 but belongs to a different card kind, so the plus-1000
   * pairing does not hold here.
   */
  public static final int RIGHT_MSG_MASTER = 1011; // 名师卡片
  public static final int RIGHT_MSG_PHONE = 1009; // 聊天记录-电话卡片
  public static final int RIGHT_MSG_WORK = 1012; // 作品卡片
  public static final int RIGHT_MSG_WORKER = 1013; // 工种卡片
  public static final int RIGHT_MSG_GOODS = 1010; // 聊天记录-商品卡片


  public static final int MSG_SYSTEM = 2003; // 系统消息
  public static final int MSG_UNKNOWN = 2000; // 未知聊天记录类型
  public static final int SERVICE_EVALUATION = 2002; // 评价卡片
}
