/*
 * Holds an evaluation rating code and the user's remark text, set once in the constructor and read
 * through getters.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 用户对客服服务的评价：type is an EvaluationType value, remarks the typed text.
 */
public class Comment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int type;
    private String remarks;

    public Comment(int type, String remarks) {
        this.type = type;
        this.remarks = remarks;
    }

    public int getType() {
        return type;
    }

    public String getRemarks() {
        return remarks;
    }
}
