package com.mirovik.qihang.wenbo.widget.chat.model.bean;

public class MessageType {
    /**
     * These are not ChatType codes. VIDEO is 4 and VOICE 3 here, while ChatType uses 3 and 5.
     */
    public static final int TEXT = 1; // 文本消息
    public static final int IMAGE = 2; // 图片消息
    public static final int VIDEO = 4; // 视频
    public static final int VOICE = 3; // 声音
    public static final int COMMENT = 0; // 评论
    public static final int PRODUCT = 5; // 商品
    public static final int MASTER = 6; // 名师
    public static final int WORK = 7;  // 作品
    public static final int WORKER = 8;  // 工种
    /**
     * SERVICE and UNKNOW sit outside the 0..8 run.
     */
    public static final int SERVICE = 100; // 小二消息
    public static final int UNKNOW = -1; // 未知
}
