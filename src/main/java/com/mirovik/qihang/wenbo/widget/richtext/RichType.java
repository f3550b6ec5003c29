package com.mirovik.qihang.wenbo.widget.richtext;

/**
 * Kinds of marked-up text in a rich text, each with the link scheme the span builders give its
 * matches (Linkify puts the scheme in front of the matched text).
 */
public enum RichType {
    /**
     * 话题 #话题#
     */
    TOPIC(1, "topic:"),
    /**
     * 提及 @昵称
     */
    MENTION(2, "mention:"),
    /**
     * 网址；跳转地址在 ":url" 和一个分隔符之后
     */
    WEB_URL(4, "web:url:"),
    /**
     * 加粗 **文字**
     */
    BOLD(5, "bold:"),
    /**
     * 斜体 *文字*
     */
    ITALIC(6, "italic:"),
    /**
     * 强调色 `文字`
     */
    CODE(7, "code:");

    private final int value;
    private final String itemName;

    RichType(int value, String itemName) {
        this.value = value;
        this.itemName = itemName;
    }

    /**
     * The scheme of the type with this value, or "" for an unknown value.
     */
    public static String getItemNameByValue(int value) {
        for (RichType type : values()) {
            if (type.value == value) {
                return type.itemName;
            }
        }
        return "";
    }
}
