/*
 * Socket command codes for the chat. Agent-side codes are in the 2xxx range, user-side codes in
 * 1xxx and system pushes in 3xxx, and most requests have a response code 100 higher (2102 pairs
 * with 2202). Each constant holds a code and a description. The static lookups translate between
 * code, description and constant by scanning values() in declaration order. Two predicates sort
 * codes into chat messages and session events.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 客服端操作枚举类
 */
public enum Command {
    CMD_2100(2100, "客服上线"),
    CMD_2200(2200, "客服上线响应（无需处理）"),

    CMD_2101(2101, "客服设置状态(忙碌、在线、离线)"),
    CMD_2201(2201, "客服设置状态响应（无需处理）"),

    CMD_2102(2102, "客服发送消息"),
    CMD_2202(2202, "客服发送消息响应（无需处理）"),

    CMD_2103(2103, "客服主动关闭会话 "),
    CMD_2203(2203, "客服主动关闭会话响应（用户端需处理）"),

    CMD_2104(2104, "客服推送评价消息  "),
    CMD_2204(2204, "客服推送评价消息响应（无需处理）"),

    CMD_2105(2105, "客服正在输入消息"),
    CMD_2205(2205, "客服正在输入消息响应（无需处理） "),

    CMD_2199(2199, "客服心跳消息（无需处理）"),
    CMD_2299(2299, "客服心跳消息响应（无需处理）"),


    CMD_1100(1100, "用户排队上线"),
    CMD_1200(1200, "用户排队响应（用户需处理）"),

    CMD_1101(1101, "用户发送消息"),
    CMD_1201(1201, "用户发送消息响应（无需处理）"),

    CMD_1103(1103, "用户主动关闭会话"),
    CMD_1203(1203, "用户主动关闭会话响应"),

    CMD_1104(1104, "用户提交评价消息 "),
    CMD_1204(1204, "用户提交评价消息响应（无需处理）"),

    CMD_1105(1105, "用户正在输入消息"),
    CMD_1205(1205, "用户正在输入消息响应（无需处理）"),

    CMD_1206(1206, "用户重新发起上线请求，失败回调"),

    CMD_1199(1199, "用户心跳消息（无需处理）"),
    CMD_1299(1299, "用户心跳消息响应（无需处理）"),

    CMD_1300(1300, "无客服响应..."),

    CMD_3100(3100, "会话匹配成功，推送给用户（用户端处理）"),
    CMD_3101(3101, "会话匹配成功，推送给客服（客服需处理）"),
    CMD_3199(3199, "系统逻辑错误嘛，推送给双端");

    /**
     * The field is changeable through setCmd, and enum constants are shared singletons, so a
     * change is seen by every caller and by the lookups below.
     */
    private int cmd;

    private String content;

    /**
     * PatchProxy.proxy reads this hook at the start of each lookup; when a hot patch claims the
     * call, its result is returned instead of the loop.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Command(int cmd, String content) {
        this.cmd = cmd;
        this.content = content;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Matches the exact description, trailing spaces included. "客服发送消息" gives 2102, while
     * "客服主动关闭会话" without its trailing space gives 0, as does null or any unknown text.
     */
    public static int getCmdByContent(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content},
                null, changeQuickRedirect, true, 13692,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Command[] commands = Command.values();
        for (Command c : commands) {
            if (TextUtils.equals(content, c.content)) {
                return c.cmd;
            }

        }
        return 0;
    }

    /**
     * Returns null for an undefined code such as 9999.
     */
    public static String getContentByCmd(int cmd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmd},
                null, changeQuickRedirect, true, 13693,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Command[] commands = Command.values();
        for (Command c : commands) {
            if (cmd == c.cmd) {
                return c.content;
            }
        }
        return null;
    }

    /**
     * Returns the first constant whose code matches, or null, so callers must check before
     * dereferencing.
     */
    public static Command getCommandByCmd(int cmd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmd},
                null, changeQuickRedirect, true, 13694,
                new Class[]{int.class}, Command.class);
        if (result.isSupported) {
            return (Command) result.result;
        }
        Command[] commands = Command.values();
        for (Command c : commands) {
            if (cmd == c.cmd) {
                return c;
            }
        }
        return null;
    }

    /**
     * True only for sent messages and evaluations from either side (1101, 1104, 2102, 2104); their
     * response codes such as 1201 give false.
     */
    public static boolean isMessage(int cmd) {
        return cmd == CMD_1101.cmd || cmd == CMD_1104.cmd ||
                cmd == CMD_2102.cmd || cmd == CMD_2104.cmd;

    }

    /**
     * Covers the match push to the user and the agent's session close with its response; 3101 and
     * 3199 give false.
     */
    public static boolean isSystemMessage(int cmd) {
        return cmd == CMD_3100.cmd || cmd == CMD_2103.cmd
                || cmd == CMD_2203.cmd;
    }

}
