/*
 * A Message subclass whose body is a Data holding a single content string, the only payload a
 * system notice carries here. getBody returns null until setBody is called.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 系统消息：会话匹配、会话结束与本地提示
 */
public class SystemMessage extends Message {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data body;

    public Data getBody() {
        return body;
    }

    public void setBody(Data body) {
        this.body = body;
    }

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
